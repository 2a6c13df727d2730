/*
 * Holds four player actions chosen by actionId and run against the current PlayerState. Action 1
 * returns a new state. The other actions return Unit and only have side effects (state posts,
 * tracking, coroutines), so callers must check the result type.
 */
package app.player.ui2

import app.analytics.AnalyticsTracker
import app.navigation.NavigationTracker
import app.analytics.screen.ScreenViewEvent
import app.common.StateTransition
import kotlinx.coroutines.launch

class QueueStateReducer(
    val viewModel: AudioPlayerViewModel,
    val forceReload: Boolean,
    val actionId: Int
) : (PlayerState) -> Any
{
    override fun invoke(obj: PlayerState): Any {
        when (actionId) {
            0 -> {
                val trackingInfo = viewModel.navigationTracker
                // In mode 1, action 0 does nothing: no state post and no tracking.
                if (obj.mode == 1) {
                    return Unit
                }
                viewModel.setState(StateUpdate(12))
                if (forceReload) {
                    val tracker = trackingInfo as NavigationTracker
                    // Only when the current page is "large_player" is the previous page and
                    // section restored, followed by a screen view event.
                    if (tracker.currentPage == "large_player") {
                        val previousPage = tracker.previousPage
                        val previousSection = tracker.previousSection
                        tracker.onPageChanged(previousPage, previousSection)

                        (viewModel.analyticsTracker as AnalyticsTracker).track(ScreenViewEvent(), null)
                    }
                }
                return Unit
            }

            1 -> {
                // forceReload is used as the value itself. true marks every queue item active, and
                // false marks them all inactive.
                val changed = obj.queue.items.map { it.copy(isActive = forceReload) }
                val queue = obj.queue
                return obj.copy(
                    queue = QueueState(queue.header, queue.source, changed)
                )
            }

            2 -> {
                if (obj.mode == 2) {
                    return Unit
                }
                viewModel.setState(StateTransition(8, viewModel, obj))
                // Logs the page change and a screen view only when the large player is not already
                // shown, so it is not logged twice.
                if (!viewModel.isLargePlayerShown()) {
                    (viewModel.navigationTracker as NavigationTracker).onPageChanged("large_player", "player")
                    (viewModel.analyticsTracker as AnalyticsTracker).track(ScreenViewEvent(), null)
                }
                if (forceReload) {
                    viewModel.reload()
                }
                return Unit
            }

            else -> {
                if (obj.mode == 0) {
                    return Unit
                }
                val needsReset = viewModel.needsReset()
                val scope = viewModel.scope
                // The reset and its coroutine are started before the reload is launched. The reset
                // block runs on the scope's default context, and the reload runs on
                // viewModel.dispatcher.
                if (needsReset) {
                    viewModel.reset()
                    scope.launch(block = PlayerResetBlock(viewModel, null, 1))
                }
                viewModel.setState(StateUpdate(9))
                scope.launch(viewModel.dispatcher, block = QueueReloadBlock(viewModel, forceReload, null))
                return Unit
            }
        }
    }
}
