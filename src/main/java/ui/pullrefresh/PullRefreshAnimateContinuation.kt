/*
 * Animates a pull-refresh offset to a target, storing each frame's value in the state, and
 * suspends until done.
 */
package ui.pullrefresh

import androidx.compose.animation.core.animate

internal suspend fun animateOffsetTo(state: PullRefreshState, target: Float) {
    animate(
        state.offset.floatValue,
        targetValue = target,
    ) { offset, _ ->
        state.offset.floatValue = offset
    }
}
