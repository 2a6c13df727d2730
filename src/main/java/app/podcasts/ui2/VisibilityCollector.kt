/*
 * Wraps a suspend call that passes the swipe state and the current playing flag to
 * updateSwipeState. The flag is read at call time, and every kind takes the same path.
 */
package app.podcasts.ui2

import androidx.compose.runtime.MutableState
import app.ui.swipe.SwipeDismissState
import kotlinx.coroutines.CoroutineScope

class VisibilityCollector(
    val swipeState: SwipeDismissState,
    val isPlayingState: MutableState<Boolean>,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> updateSwipeState(swipeState, isPlayingState.value)
            else -> updateSwipeState(swipeState, isPlayingState.value)
        }
    }
}
