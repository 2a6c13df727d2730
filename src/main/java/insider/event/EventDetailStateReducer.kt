/*
 * A function over EventDetailUiState whose action code, fixed at construction, selects one branch.
 * Only code 4 produces a value: a copy of the state with the help-page link and sponsorship flag
 * filled in. Every other code returns Unit and works through side effects on the view model:
 * loading the event, tracking analytics, or sending share and gift effects. Branches reuse one
 * another by building new reducers. Code 0 applies code 4 inside updateState, and the share and
 * gift branches run codes 2 and 1 through withState so the analytics event is logged before the
 * effect is sent.
 */
package insider.event

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.analytics.event.GiftArticleEvent
import app.analytics.event.PageViewEvent
import app.analytics.event.ShareArticleEvent
import analytics.info.NavigationInfo
import analytics.mapping.ContentInfoMapper
import app.continuation3.DefaultFlagParam
import app.coroutines.CoroutineLauncher
import app.text.TitleEncoder
import timber.log.Timber

/**
 * Handle the EventDetailState change
 */
class EventDetailStateReducer(
    private val viewModel: EventDetailViewModel,
    private val action: Int
) : (EventDetailUiState) -> Any {
    /**
     * Callers that need a new state must cast the result, which succeeds only for action 4.
     */
    override fun invoke(state: EventDetailUiState): Any {
        when (action) {
            0 -> {
                // load the event once an id or a link is known
                if (state.eventId != null || state.eventUrl != null) {
                    // The cast holds because action 4 returns a copied EventDetailUiState.
                    viewModel.updateState { EventDetailStateReducer(viewModel, 4)(this) as EventDetailUiState }
                    viewModel.setErrorVisible(false)
                    // The event loads asynchronously in the view model's coroutine scope, after
                    // the config values are applied and the error is hidden.
                    CoroutineLauncher.launch(viewModel.coroutineScope) {
                        viewModel.loadEvent()
                    }
                }
            }
            1 -> {
                // log article_gift_start event when gift button clicked
                val giftEvent = GiftArticleEvent(
                    "article_gift_start",
                    viewModel.buildPlaybackParams(state),
                    viewModel.buildTrackingParams(state),
                    null
                )
                viewModel.analyticsRepository.trackEvent(giftEvent, null)
            }
            2 -> {
                // log article share event when share button clicked
                val shareEvent = ShareArticleEvent(
                    viewModel.buildPlaybackParams(state),
                    viewModel.buildTrackingParams(state),
                    null,
                    null
                )
                viewModel.analyticsRepository.trackEvent(shareEvent, null)
            }
            3 -> {
                // log pageview event when Insider Event has loaded
                val screenTracker = viewModel.screenManager
                // The screen is updated before screenName and previousScreenName are read, so the
                // navigation info reflects this page.
                screenTracker.updateScreen(FULL_EPISODE_SCREEN, screenTracker.currentSource)
                val navigationInfo = NavigationInfo(
                    screenTracker.screenName,
                    screenTracker.previousScreenName,
                    state.eventPosition?.let { it + 1 },
                    state.eventCollectionPosition?.let { it + 1 }
                )
                // Content info is null when the view model has no content metadata.
                val contentInfo = viewModel.contentMetadata?.let {
                    ContentInfoMapper.toContentInfo(it, state.origin)
                }
                // only non-empty query values are sent, and no map at all when none is left
                val queryParams = state.queryParams
                    .filter { (_, value) -> !value.isNullOrEmpty() }
                    .takeIf { it.isNotEmpty() }
                    ?.mapNotNull { (key, value) -> value?.let { key to it } }
                    ?.toMap()
                    ?.takeIf { it.isNotEmpty() }
                // For query params {a=x, b="", c=null} the event gets {a=x}; if only b and c were
                // present, it gets null.
                val pageViewEvent = PageViewEvent(contentInfo, navigationInfo, queryParams)
                viewModel.analyticsRepository.trackEvent(pageViewEvent, null)
                // Playback start is marked only after the page view is tracked.
                viewModel.setState(MarkPlaybackStart(0))
            }
            4 -> {
                // Both values are read from remote config on every call, so re-running this action
                // picks up changed settings.
                return state.copy(
                    helpPageUrl = viewModel.remoteConfigService.getString(RemoteConfigKey.INSIDER_FAQ_LINK_TO_HELP_PAGE),
                    showSponsorship = viewModel.eventDetailUseCases.featureFlags.isEnabled(
                        DefaultFlagParam(RemoteConfigKey.INSIDER_SPONSORSHIP_ENABLED)
                    )
                )
            }
            5 -> {
                // Event is null unless the state is EventSuccess, which makes the link empty and
                // leads to the debug-log branch.
                val event = (state.eventState as? EventSuccess)?.event
                val shareLink = event?.shareLink ?: ""
                if (shareLink.isNotEmpty()) {
                    // Runs action 2 on the current state to track the share before the share
                    // effect is sent.
                    viewModel.withState(EventDetailStateReducer(viewModel, 2))
                    val share = ShareInsiderEpisodeLink(
                        TitleEncoder.encodeTitle(event?.title),
                        shareLink
                    )
                    // The effect is sent from a coroutine in the view model's scope, not inside
                    // this call.
                    CoroutineLauncher.launch(viewModel.coroutineScope) {
                        viewModel.sendEffect(share)
                    }
                } else {
                    Timber.tag("EventDetailViewModel")
                    Timber.d("Share link is empty")
                }
            }
            else -> {
                // Covers every action other than 0–5. It mirrors the share branch but tracks the
                // gift start and sends a GiftInsiderEpisode that also carries playback and
                // tracking params.
                val event = (state.eventState as? EventSuccess)?.event
                val shareLink = event?.shareLink ?: ""
                if (shareLink.isNotEmpty()) {
                    viewModel.withState(EventDetailStateReducer(viewModel, 1))
                    val gift = GiftInsiderEpisode(
                        episodeName = TitleEncoder.encodeTitle(event?.title),
                        giftLink = shareLink,
                        playbackParams = viewModel.buildPlaybackParams(state),
                        trackingParams = viewModel.buildTrackingParams(state)
                    )
                    CoroutineLauncher.launch(viewModel.coroutineScope) {
                        viewModel.sendEffect(gift)
                    }
                } else {
                    Timber.tag("EventDetailViewModel")
                    Timber.d("Share link is empty")
                }
            }
        }
        // Every branch except action 4 ends here.
        return Unit
    }

    companion object {
        /**
         * Screen name set when the page-view branch tracks the loaded event.
         */
        private const val FULL_EPISODE_SCREEN = "video_insider_episode"
    }
}
