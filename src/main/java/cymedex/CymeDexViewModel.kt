/*
 * Runs the insider hub screen as a Mavericks view model. At construction it reads two remote
 * config flags. When the insider feature is on and the global launch flag is off, it starts
 * loading calendar status, a network watcher and an events collector, and each of these writes
 * into CymeDexUiState through setState. The hosting screen's lifecycle callbacks close the
 * remind-me dialog on pause and refresh FAQs and calendar status on resume, but only once the
 * first loads are done. Errors show as a no-internet alert whose close button navigates back, and
 * one-off events go out through a shared flow the screen collects.
 */
package cymedex

import analytics.AnalyticsRepository
import analytics.events4.SponsorshipClickEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.info.EventDetail
import app.article.ui.StringResourceProvider
import app.broadcast.BrirarixVideoData
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.dialog.AlertDialogManager
import app.dialog.ActionButton as DialogButton
import app.dialog.ErrorDialog as AlertDialogModel
import app.error.ContentType as AnalyticsScreen
import app.error.DisplayError as DialogAnalyticsData
import app.error.ErrorCode as ErrorType
import app.foryou.SponsorshipSource
import app.insider.ui.EventUiModel as ChapterEvent
import app.insider.ui.InsiderSectionUiModel
import app.event.EventLiveStatus
import app.event.EventType
import app.logging4.SubscriberRegistry.logger as ErrorLogger
import app.navigation.state.ScreenManager
import app.remoteconfig.FlagParam as FeatureFlagParams
import app.remoteconfig.StickyFlagParam as BooleanConfigParams
import app.remoteconfig3.RemoteConfigService as RemoteConfigSource
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import sdk.error.SdkBaseException as ErrorAnalyticsData
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CymeDexViewModel(
    cymeDexState: CymeDexUiState,
    private val cymeDexUseCases: CymeDexUseCases,
    private val stringResourceProvider: StringResourceProvider,
    private val alertDialogManager: AlertDialogManager,
    private val analyticsRepository: AnalyticsRepository,
    private val remoteConfigService: RemoteConfigSource,
    private val screenManager: ScreenManager,
) : MavericksViewModel<CymeDexUiState>(cymeDexState), DefaultLifecycleObserver {

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped rather than kept for a later collector.
     */
    private val eventChannel = MutableSharedFlow<CymeDexEvent>()
    val eventFlow: SharedFlow<CymeDexEvent> = eventChannel.asSharedFlow()
    /**
     * Holds the running calendar status collection so that a later loadCalendarFeature call can
     * cancel it before starting another.
     */
    private var calendarJob: Job? = null
    private var pendingJob: Job? = null
    override fun onCleared() {
        super.onCleared()
        pendingJob?.cancel(null)

        pendingJob = null
    }
    init {
        val isInsiderEnabled = cymeDexUseCases.isFeatureEnabledUseCase(
            FeatureFlagParams(RemoteConfigKey.INSIDER_ENABLED)
        )
        // Nothing below runs unless the insider flag is on and the global launch flag reads false;
        // otherwise the state keeps its initial values.
        if (isInsiderEnabled &&
            !cymeDexUseCases.getBooleanConfigUseCase(
                BooleanConfigParams(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true)
            )
        ) {
            loadCalendarFeature(false)

            viewModelScope.launch {
                cymeDexUseCases.observeNetworkAvailability().collect { isAvailable ->
                    if (!isAvailable && shouldShowNetworkError()) {
                        showNetworkErrorDialog()
                    }
                }
            }

            // Setting isLoading here also makes onResume skip its refresh until the first events
            // emission clears the flag.
            setState {
                copy(isLoading = true, isError = false)
            }

            // Attaches the video data of every event once the events arrive.
            pendingJob = viewModelScope.launch {
                cymeDexUseCases.observeInsiderSections()
                    .catch { error ->
                        ErrorLogger.logError(error, "Failed to load the Insider events")
                        setState { copy(isLoading = false, isError = true, sectionsState = ErrorState(error)) }
                    }
                    .collect { sections ->
                    val events = sections.flatMap { it.events }
                    val videoData = fetchBrirarixDataForEvents(events)
                    setState {
                        copy(isLoading = false, events = events, brirarixData = videoData, sectionsState = SuccessState(orderedSections(sections)))
                    }
                }
            }
        }
    }

    companion object Factory : MavericksViewModelFactory<CymeDexViewModel, CymeDexUiState> {
        override fun create(viewModelContext: ViewModelContext, state: CymeDexUiState): CymeDexViewModel? {
            // The instance comes from the application's graph (app/di2/viewmodels/VideoViewModels.kt),
            // which supplies the constructor dependencies.
            return HiltMavericksViewModelFactory<CymeDexViewModel, CymeDexUiState>(CymeDexViewModel::class.java)
                .create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): CymeDexUiState {
            return CymeDexUiState()
        }
    }

    // Emits a one-off event to the screen.
    private fun sendEvent(event: CymeDexEvent) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    private suspend fun fetchBrirarixDataForEvents(events: List<ChapterEvent>): Map<String, BrirarixVideoData?> {
        // A LinkedHashMap keeps entries in the order of the events list, and an event with a
        // repeated id overwrites the earlier entry.
        val result = LinkedHashMap<String, BrirarixVideoData?>()
        for (event in events) {
            val id = event.id
            result[id] = fetchBrirarixData(event)
        }
        return result
    }

    private suspend fun shouldShowNetworkError(): Boolean {
        // awaitState returns the state after any queued setState calls have been applied, so an
        // error recorded just before is seen here.
        val state = awaitState()
        return state.sectionsState is ErrorState || state.isError
    }

    private fun showNetworkErrorDialog() {
        val analyticsData = DialogAnalyticsData(
            AnalyticsScreen.INSIDER_HUB,
            ErrorAnalyticsData(ErrorType.NETWORK_OFFLINE, null, null, null),
        )
        val title = stringResourceProvider.getString(R.string.error_dialog_title_no_internet)
        val message = stringResourceProvider.getString(R.string.video_network_error_dialog_message)
        val closeButton = DialogButton(
            stringResourceProvider.getString(R.string.error_dialog_action_close),
            null,
        ) { sendEvent(NavigateBack) }
        // The plain lambda only dismisses the dialog and leaves the user on the hub, whereas the
        // close button also navigates back.
        val dialog = AlertDialogModel(
            displayError = analyticsData,
            text = message,
            title = title,
            onDismissRequest = { alertDialogManager.dismiss() },
            alertDialogButton = closeButton,
            testTag = null,
        )
        alertDialogManager.show(dialog)
    }

    suspend fun fetchBrirarixData(event: ChapterEvent): BrirarixVideoData? {
        // An event without a video returns null with no request. An exception from the use case is
        // logged and also becomes null, so one failing video never stops the others in
        // fetchBrirarixDataForEvents.
        val id = event.video?.id ?: return null
        return try {
            cymeDexUseCases.fetchBrirarixDataUseCase(BrirarixDataParams(id))
        } catch (e: Exception) {
            ErrorLogger.logError(e, "Failed to fetch Brirarix data for video $id")
            null
        }
    }
    fun loadCalendarFeature(forceRefresh: Boolean) {
        // Cancelling the previous collection means only one calendar flow writes
        // calendarActivationUiState at a time. The catch below turns an upstream failure into the
        // network dialog and ends that collection.
        calendarJob?.takeIf { it.isActive }?.cancel()
        calendarJob = viewModelScope.launch {
            cymeDexUseCases.calendarStatusUseCase(forceRefresh)
                .catch { showNetworkErrorDialog() }
                .collect { results ->
                    setState {
                        copy(
                            calendarActivationUiState = InsiderCalendarActivationUiState.remember(
                                results, stringResourceProvider
                            )
                        )
                    }
                }
        }
        val isFeatureEnabled = cymeDexUseCases.isFeatureEnabledUseCase(
            FeatureFlagParams(RemoteConfigKey.INSIDER_CALENDER_FEATURE_ENABLED)
        )
        // This update is queued after the collection is launched, so it usually marks upcoming
        // events as Loading and records the calendar flag before the first calendar result is
        // applied.
        setState {
            copy(
                isCalenderDisplayed = isFeatureEnabled,
                insiderUpcomingEventsUiState = InsiderUpcomingEventsUiState.Loading
            )
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        setState {
            copy(isShowRemindMeDialog = false)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        withState {
            // No refresh happens while either loading flag is set. A failed FAQ result leaves the
            // existing faqs in state unchanged.
            if (!it.isLoading && !it.isInitialLoading) {
                viewModelScope.launch {
                    cymeDexUseCases.getInsiderFaqUseCase(type = "hub", forceRefresh = true)
                        .onSuccess { faqs ->
                            setState {
                                copy(insiderFaq = faqs)
                            }
                        }
                }
                loadCalendarFeature(true)
            }
        }
    }

    /**
     * Pull to refresh: the spinner shows, and after a short pause the calendar status and the hub's
     * events are read again; the spinner goes once the events are back (or failed).
     */
    /**
     * The collection that opened the Insider page (from the video tab's selection result), or
     * null: kept as the collection info that the hub's analytics read.
     */
    fun setExtra(info: InsiderContentCollectionInfo?) {
        setState { copy(insiderContentCollectionInfo = info) }
    }

    fun refreshCymeDex() {
        setState { copy(isRefreshing = true) }
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch {
            delay(250)
            loadCalendarFeature(true)
            reloadEvents()
        }
    }

    /** The retry of the hub's error page: the hub loads its events again. */
    fun reloadCymeDex() {
        setState { copy(isLoading = true, isError = false) }
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch { reloadEvents() }
    }

    private suspend fun reloadEvents() {
        cymeDexUseCases.observeInsiderSections()
            .catch { error ->
                ErrorLogger.logError(error, "Failed to load the Insider events")
                setState { copy(isLoading = false, isRefreshing = false, isError = true, sectionsState = ErrorState(error)) }
            }
            .collect { sections ->
                val events = sections.flatMap { it.events }
                val videoData = fetchBrirarixDataForEvents(events)
                setState { copy(isLoading = false, isRefreshing = false, isError = false, events = events, brirarixData = videoData, sectionsState = SuccessState(orderedSections(sections))) }
            }
    }

    /**
     * The feed's sections as the hub shows them, in the feed's order: a show section leaves out
     * its live and preroll events (the featured section shows those), starts with its latest
     * replay, then lists its events by status (upcoming first), replays newest first and the
     * others by start time. Other sections keep their events as they come.
     */
    private fun orderedSections(sections: List<InsiderSectionUiModel>): ArrayList<InsiderSectionUiModel> =
        sections.mapTo(ArrayList()) { section ->
            if (section.type != EventType.SHOW) return@mapTo section
            val shown = section.events.filterNot { it.liveStatus == EventLiveStatus.LIVE || it.liveStatus == EventLiveStatus.PREROLL }
            val leadReplay = shown.filter { it.liveStatus == EventLiveStatus.REPLAY }.maxByOrNull { it.startTimeInMs }
            val ordered = shown.groupBy { it.liveStatus }.toSortedMap().flatMap { (status, byStatus) ->
                if (status == EventLiveStatus.REPLAY) byStatus.sortedByDescending { it.startTimeInMs } else byStatus.sortedBy { it.startTimeInMs }
            }
            val withLead = if (leadReplay != null) listOf(leadReplay) + ordered.filter { it.id != leadReplay.id } else ordered
            section.copy(events = ArrayList(withLead))
        }

    /** An event of the hub was tapped: its detail opens ([rowPosition] is its section's position). */
    fun onEventItemClicked(event: ChapterEvent, eventPosition: Int, rowPosition: Int) {
        sendEvent(NavigateToEventDetail(event, eventPosition, rowPosition))
    }

    /** The play button of an event was tapped: its video plays. */
    fun onEventItemPlayClick(event: ChapterEvent, eventPosition: Int) {
        sendEvent(PlayVideo(event, eventPosition))
    }

    /** The hub's snackbar went away (dismissed, timed out or its action taken). */
    fun onSnackbarDismissed(result: SnackbarResult) {
        setState { copy(snackBarState = null) }
    }

    /** A question of the FAQ was opened or closed: each opened question is recorded once. */
    fun onFaqItemClicked(isExpanded: Boolean, index: Int) {
        if (isExpanded) setState { copy(trackedFaqOpenedIndex = trackedFaqOpenedIndex + index) }
    }

    /** The sponsor's banner was tapped (the caller opens the sponsor's page). */
    fun onSponsorshipBannerClicked(sponsorName: String) {
        analyticsRepository.trackEvent(SponsorshipClickEvent(EventDetail(sponsorName), SponsorshipSource.CMS, null))
    }

    /** The sponsor's banner came into view: it counts as seen once. */
    fun onSponsorshipBannerViewed(sponsorName: String) {
        setState { if (sponsorshipViewed) this else copy(sponsorshipViewed = true) }
    }
}
