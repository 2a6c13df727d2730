/*
 * Sends analytics event 0, animates the player to the negated offset, then clears the visible and
 * expanded flags, waits 100 ms, clears the hidden flag, and waits 300 ms more before calling
 * onFinished.
 */
package app.swipe

import analytics.AnalyticsHolder
import analytics.AnalyticsSink
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import player.PlayerStateHolder

class QueueRevealAction(
    private val controller: AnalyticsHolder,
    private val player: PlayerStateHolder,
    private val offset: Float,
    private val onFinished: () -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val hiddenState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        (controller as AnalyticsSink).send(0)
        player.animateTo(-offset)
        visibleState.value = false
        expandedState.value = false
        // Let the hide transitions run before finishing.
        delay(100L)
        hiddenState.value = false
        delay(300L)
        onFinished()
    }
}
