/*
 * updateKind 0 returns a copy of the state in which only the item with queueItemId is selected.
 * Any other kind leaves the state unchanged, sends AudioSleepTimerSetEvent carrying queueItemId,
 * the current page name and the previous page, and returns Unit.
 */
package app.player.ui2

import app.analytics.AnalyticsTracker
import analytics.events3.AudioSleepTimerSetEvent
import app.analytics.info.NavigationInfo
import app.navigation.NavigationTracker

class QueueEntryUpdater(
    val viewModel: AudioPlayerViewModel,
    val queueItemId: String,
    val updateKind: Int
) : (PlayerState) -> Any {
    override fun invoke(obj: PlayerState): Any {
        when (updateKind) {
            0 -> {
                // At most one item ends up selected. With ids a, b, c and queueItemId b, only b is
                // selected. If no id matches, none are.
                val changed = obj.queue.items.map { it.copy(isSelected = it.id == queueItemId) }
                return obj.copy(queue = obj.queue.copy(items = changed))
            }

            else -> {
                val currentPlayerBase = obj.currentItemId
                // When there is no current item, the event carries an empty page name.
                val currentPlayer = if (currentPlayerBase != null) viewModel.pageNameFor(currentPlayerBase) else ""

                val event = AudioSleepTimerSetEvent(
                    queueItemId,
                    NavigationInfo(
                        currentPlayer,
                        (viewModel.navigationTracker as NavigationTracker).previousPage
                    )
                )

                (viewModel.analyticsTracker as AnalyticsTracker).track(event, null)
                return Unit
            }
        }
    }
}
