/*
 * Runs one of three actions on the UI state, chosen by kind. Kind 0 returns a copy of the state
 * filled from remote config, feature flags and the variant use case. Kind 1 restarts the view
 * model's pending job when the sections have loaded and some are live. Any other kind records a
 * screen and sends a page-view event. Only kind 0 returns a state and the others return Unit, so
 * the view model casts kind 0 to a reducer in init and kind 1 to a side-effect callback in
 * onResume.
 */
package app.insider2

import app.analytics.event.PageViewEvent
import analytics.info.NavigationInfo
import app.analytics.model.ScreenAnalytics2
import app.analytics.screen.AnalyticsScreen
import app.compose.ui.SuspendStateMachine
import app.continuation3.DefaultFlagParam
import app.continuation3.StickyFlagParam
import media.MediaUtils
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.launch

class ActionRunnable(private val viewModel: CymeDexViewModel, private val kind: Int) : Function1<CymeDexUiState, Any> {
    override fun invoke(state: CymeDexUiState): Any {
        // The kind is fixed when the object is built; any value other than 0 or 1 falls through to
        // the analytics branch.
        return when (kind) {
            0 -> {
                val faqLink = viewModel.remoteConfig.getString(RemoteConfigKey.INSIDER_FAQ_LINK_TO_HELP_PAGE)
                val sponsorship = viewModel.useCases.flags.isEnabled(DefaultFlagParam(RemoteConfigKey.INSIDER_SPONSORSHIP_ENABLED))
                val variant = viewModel.useCases.variant.get()
                // The sticky flag is read with true as its second argument, the same form the view
                // model's init check uses.
                val unifiedPlayer = viewModel.useCases.stickyFlags.isEnabled(StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true))
                return state.copy(
                    helpPageUrl = faqLink,
                    showSponsorship = sponsorship,
                    featuredEventVariant = variant,
                    isUnifiedPlayerEnabled = unifiedPlayer
                )
            }
            1 -> {
                // Nothing happens unless sections are in SuccessState; any other sections state
                // returns Unit at once.
                val state2 = state.sectionsState as? SuccessState ?: return Unit
                val sections = state2.sections
                // The map is an identity step, so the list holds the same section objects that
                // passed the live filter.
                val liveSections = sections.asSequence().filter { it.isLive() }.map { it }.toList()
                // With no live section the existing pending job is not touched, so any job already
                // running keeps running.
                if (liveSections.isEmpty()) return Unit
                // Cancelling before relaunching means this path never leaves two of its jobs
                // running; the new job receives both the live subset and the full section list.
                viewModel.pendingJob?.cancel()
                viewModel.pendingJob = viewModel.viewModelScope.launch(block = SuspendStateMachine(viewModel, liveSections, sections, null, 11))
                return Unit
            }
            else -> {
                val screen = AnalyticsScreen.FOR_YOU_ALL_TOPICS
                viewModel.screenManager.trackScreen("video_insider", "video")
                val insiderInfo = state.insiderContentCollectionInfo
                // screenAnalytics stays null when the state has no collection info; otherwise the
                // title and type are each mapped only when present.
                val screenAnalytics = insiderInfo?.let { collection ->
                    val formattedSection = collection.title?.let { MediaUtils.formatSection(it) }
                    val fixedContentType = collection.type?.let { type ->
                        if (type == "masthead") type else MediaUtils.snakeToPascalCase(type)
                    }
                    ScreenAnalytics2("", "", contentType = fixedContentType, section = formattedSection)
                }
                // The navigation info pairs the screen manager's previous and current page with
                // the collection id, which may be null.
                val analyticsEvent = PageViewEvent(
                    screenAnalytics,
                    NavigationInfo(
                        viewModel.screenManager.previousPage,
                        viewModel.screenManager.currentPage,
                        state.insiderContentCollectionInfo?.id
                    )
                )
                viewModel.analytics.trackEvent(analyticsEvent, null)
                return Unit
            }
        }
    }
}
