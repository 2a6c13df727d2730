/*
 * Holds the event detail screen's state in a Mavericks view model and turns the screen's actions
 * into state updates, analytics events or one-off effects on uiEvents. Work starts through
 * runOnInit at construction, again on resume when resumePending is set, and through
 * restartPlaybackJob, which keeps a single playbackJob. The view model also observes the lifecycle
 * to track isResumed. Its companion builds the first state from the fragment's arguments and
 * creates instances through the Hilt factory.
 */
package insider.event

import app.analytics.event.GiftArticleEvent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics4.AnalyticsRepository
import app.coroutines11.StringResourceProvider
import app.di.viewmodel.HiltMavericksViewModelFactory as HiltViewModelFactory
import app.event.BroadcastType
import app.event.Event
import app.event.EventDetailResult
import app.event.withEvent
import app.event.BrirarixEventDetails
import app.featured.EventDetailUseCases
import app.insider.tracking.toInsiderContentInfo
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker
import app.remoteconfig3.RemoteConfigService
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import app.video.home.CollectionIdParam
import app.video.home.ItemIdParam
import analytics.info.ContentInfo
import analytics.info.NavigationInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarResult
import analytics.events4.SponsorshipClickEvent
import app.analytics.info.EventDetail as SponsorDetail
import app.foryou.SponsorshipSource

class EventDetailViewModel @AssistedInject constructor(
    @Assisted eventDetailUiState: EventDetailUiState,
    val eventDetailUseCases: EventDetailUseCases,
    val analyticsRepository: AnalyticsRepository,
    val remoteConfigService: RemoteConfigService,
    val screenManager: ScreenManager,
    val stringResourceProvider: StringResourceProvider,
) : ArticleScope<EventDetailUiState>(eventDetailUiState), DefaultLifecycleObserver {

    /**
     * Holds the job started by restartPlaybackJob. An active one is cancelled before being
     * replaced, and the field is set to null in onCleared.
     */
    var playbackJob: Job? = null
    var collectionJob: Job? = null

    /**
     * No replay is configured, so an effect emitted while nothing collects is not delivered to a
     * later collector.
     */
    val uiEvents = MutableSharedFlow<EventUiBase>()
    /**
     * Refers to the same mutable instance as uiEvents, not a read-only view, so holders of it can
     * emit too.
     */
    val uiEventsFlow: MutableSharedFlow<EventUiBase> = uiEvents

    /**
     * Volatile so a write on one thread is seen by reads on others. While it is null,
     * buildPlaybackParams returns null and onResume skips its step.
     */
    @Volatile
    var currentPlayback: Event? = null

    /**
     * Checked in onResume; the resume step runs only when this is set and a current playback
     * exists.
     */
    var resumePending = false
    /**
     * True between onResume and onPause.
     */
    var isResumed = false

    init {
        // Passes AddIconContent with index 0 to runOnInit at construction; onResume passes index
        // 3.
        runOnInit(AddIconContent(this, 0))
    }

    fun restartPlaybackJob(forceRefresh: Boolean) {
        val job = playbackJob
        // Only an active job is cancelled and a finished one is simply replaced, so at most one
        // job started here runs at a time.
        if (job != null && job.isActive) {
            playbackJob?.cancel()
            playbackJob = null
        }
        // forceRefresh goes to the launched block. retry passes false after resetting to the
        // initial state, while refreshEventDetail passes true and leaves the shown event in place.
        playbackJob = viewModelScope.launch(
            block = ArcAnimationUtil(this, forceRefresh, null),
        )
    }

    fun buildPlaybackParams(state: EventDetailUiState): ContentInfo? {
        // Without a current playback there is no content info, so the gift event and gift sheet
        // receive null.
        val playback = currentPlayback ?: return null
        // The content info follows the state's collection type, with the section cleared and the
        // title taken from the playback.
        return playback
            .toInsiderContentInfo(state.eventCollectionType)
            .copy(
                contentTitle = currentPlayback?.title.toString(),
                contentSection = null,
            )
    }

    fun buildTrackingParams(state: EventDetailUiState): NavigationInfo {
        // The screen manager must be a TabsScreenTracker, or the cast throws.
        val tracker = screenManager as TabsScreenTracker
        // Positions are stored from zero and reported from one: eventPosition 0 gives
        // contentPosition 1, and null stays null.
        return NavigationInfo(
            contentSource = tracker.lastDomain,
            previousPage = tracker.previousPage,
            collectionPosition = state.eventCollectionPosition?.plus(1),
            contentPosition = state.eventPosition?.plus(1),
        )
    }

    override fun onCleared() {
        super.onCleared()
        // The playback and job references are dropped after the base class has cleared.
        currentPlayback = null
        playbackJob = null
        collectionJob = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isResumed = true
        // resumePending is not cleared here, so each later resume repeats the step while it stays
        // set.
        if (resumePending) {
            currentPlayback?.let {
                runOnInit(AddIconContent(this, 3))
            }
        }
    }

    /** Sets the state from the work this view model launches (EventDetailWork.kt). */
    internal fun updateState(reducer: EventDetailUiState.() -> EventDetailUiState) = setState(reducer)

    /** The error page's retry (the fragment's onRetry): the event loads again, from the loading state. */
    fun retry() {
        updateState { copy(eventState = InitialEventState) }
        restartPlaybackJob(false)
    }

    /** The route's reload of an event that failed to load: the same as [retry]. */
    fun reloadEventDetail() = retry()

    /** Pull to refresh: the event loads again while the shown one stays. */
    fun refreshEventDetail() = restartPlaybackJob(true)

    /**
     * The share button: the shown event's share link goes out as a ShareInsiderEpisodeLink effect;
     * an event without a share link shares nothing.
     */
    fun onShareInsiderVideoLink() = withState { state ->
        val event = (state.eventState as? EventSuccess)?.event ?: return@withState
        val link = event.getShareLink()
        if (link.isEmpty()) return@withState
        // emit suspends, so it runs in a launched coroutine, because the withState block itself
        // cannot suspend.
        viewModelScope.launch { uiEvents.emit(ShareInsiderEpisodeLink(event.title, link)) }
    }

    /**
     * The gift button: the gift sheet opens for the shown event, its share link as the gift link
     * (article_gift_start is tracked first); an event without a share link gifts nothing.
     */
    fun onGiftEpisode() = withState { state ->
        val event = (state.eventState as? EventSuccess)?.event ?: return@withState
        val link = event.getShareLink()
        if (link.isEmpty()) return@withState
        // Tracking goes out before the state changes; the same params are built again for the
        // sheet data.
        analyticsRepository.trackEvent(GiftArticleEvent("article_gift_start", buildPlaybackParams(state), buildTrackingParams(state), null))
        updateState { copy(giftingSheetData = GiftInsiderEpisode(event.title, link, buildPlaybackParams(state), buildTrackingParams(state))) }
    }

    /** The gift sheet closed: the state offers no gift, so the fragment does not show it again. */
    fun onGiftingSheetDismissed() {
        updateState { copy(giftingSheetData = null) }
    }

    /** The snackbar went (timed out, dismissed or its action taken). */
    @Suppress("UNUSED_PARAMETER")
    fun onSnackbarDismissed(result: SnackbarResult) {
        updateState { copy(snackbarState = null) }
    }

    /** The sponsorship banner came into view; it counts as seen once. */
    @Suppress("UNUSED_PARAMETER")
    fun onSponsorshipBannerViewed(sponsorName: String) {
        // A banner already marked as viewed keeps the same state object instead of a copy.
        updateState { if (sponsorshipViewed) this else copy(sponsorshipViewed = true) }
    }

    /** The sponsorship banner was tapped (the route opens its link in the browser). */
    fun onSponsorshipBannerClicked(sponsorName: String) {
        analyticsRepository.trackEvent(SponsorshipClickEvent(SponsorDetail(sponsorName), SponsorshipSource.CMS, null))
    }

    /** An FAQ entry opened or closed: each entry that was opened is noted once. */
    fun onFaqItemClicked(isExpanded: Boolean, index: Int) {
        // Closing an entry changes nothing.
        if (!isExpanded) return
        // Example: opening entry 2, closing it and opening it again adds 2 only the first time.
        updateState { if (index in trackedFaqOpenedIndex) this else copy(trackedFaqOpenedIndex = trackedFaqOpenedIndex + index) }
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        // Pairs with onResume, so isResumed is false while the screen is paused.
        isResumed = false
    }

    /**
     * Acts as the Mavericks factory: create hands instance building to the Hilt factory, and
     * initialState reads the fragment's arguments.
     */
    companion object : ViewModelFactory<EventDetailViewModel, EventDetailUiState> {
        private val hiltFactory = HiltViewModelFactory<EventDetailViewModel, EventDetailUiState>(EventDetailViewModel::class.java)

        // Only VOD events get playback progress; the event is dropped when it has no progress details.
        private suspend fun applyPlaybackInfo(
            viewModel: EventDetailViewModel,
            event: EventDetailResult,
        ): EventDetailResult {
            val currentEvent = event.event
            // A null event also has no VOD broadcast type, so it returns unchanged here.
            if (currentEvent?.broadcastType != BroadcastType.VOD) return event
            val video = currentEvent?.video ?: return event

            // Progress is loaded by the video's id through the time info use case.
            val playbackInfo = viewModel.eventDetailUseCases.timeInfoUseCase.loadTimeInfo(CollectionIdParam(video.id))
            // The existing details are replaced wholesale, not merged, with isBrirarixVideoEnabled
            // set to true.
            val updatedEvent = currentEvent.takeIf { it.brirarixEventDetails != null }?.copy(
                brirarixEventDetails = BrirarixEventDetails(
                    progressMs = playbackInfo.progressMs,
                    videoPercentCompleted = playbackInfo.percentage,
                    trackRemainingDurationText = playbackInfo.trackRemainingDurationText,
                    watchCompleted = playbackInfo.watchCompleted,
                    isBrirarixVideoEnabled = true,
                ),
            )
            return event.withEvent(updatedEvent)
        }

        private suspend fun updateResumePosition(
            viewModel: EventDetailViewModel,
            event: EventDetailResult,
        ): EventDetailResult {
            val currentEvent = event.event ?: return event
            val video = currentEvent.video ?: return event
            val videoId = video.id

            // An event without a video, without a video id, or with a live video comes back
            // unchanged. Otherwise, the duration field is replaced with the buffer ratio from the
            // use case, converted to a Long and then to a string.
            return if (videoId == null || video.isLive) {
                event
            } else {
                event.withEvent(
                    currentEvent.copy(
                        duration = viewModel.eventDetailUseCases.bufferRatioUseCase.computeBufferRatio(ItemIdParam(videoId)).toLong().toString(),
                    ),
                )
            }
        }

        private suspend fun hasNoPlayableContent(
            viewModel: EventDetailViewModel,
        ): Boolean {
            // Suspends until the current state is available; returns true while the event is in an
            // error state or a refresh is running.
            val state = viewModel.awaitState()
            return state.eventState is ErrorState || state.isRefreshing
        }

        override fun create(
            viewModelContext: ViewModelContext,
            state: EventDetailUiState,
        ): EventDetailViewModel? {
            // The Hilt factory's result is cast to this type and may be null.
            return hiltFactory.create(viewModelContext, state) as EventDetailViewModel?
        }

        override fun initialState(viewModelContext: ViewModelContext): EventDetailUiState {
            // The context must be a fragment context, or the cast throws. When the fragment has no
            // arguments, the context's args are used if they are a Bundle.
            val arguments = (viewModelContext as FragmentViewModelContext).fragment.arguments
                ?: viewModelContext.args as? Bundle
            // Bundle.getInt returns 0 for a missing key, so positions are null only when there are
            // no arguments at all. Each query parameter key maps to its string value, or to an
            // empty string when that value is missing or not a string, and no bundle gives an
            // empty map. The back action is matched by its value string, and a missing or unknown
            // one falls back to CLOSE.
            return EventDetailUiState(
                eventId = arguments?.getString("event_id"),
                eventSlug = arguments?.getString("event_slug"),
                eventPosition = arguments?.getInt("event_position"),
                eventCollectionPosition = arguments?.getInt("event_collection_position"),
                eventCollectionType = arguments?.getString("event_collection_type"),
                queryParams = arguments?.getBundle("query_params")?.let { bundle ->
                    bundle.keySet()?.associateWith { bundle.getString(it).orEmpty() }
                    }
                    ?: emptyMap(),
                backActionType = arguments?.getString("back_action_type")?.let { actionType ->
                    BackActionType.entries.firstOrNull { it.value == actionType }
                    } ?: BackActionType.CLOSE,
            )
        }
    }
}
