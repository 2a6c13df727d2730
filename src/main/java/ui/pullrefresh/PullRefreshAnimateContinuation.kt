package ui.pullrefresh

import animation.PullRefreshAnimator

/**
 * Writes each animated value into state.offset, so progress follows the animation.
 */
internal suspend fun animateOffsetTo(state: PullRefreshState, target: Float) {
    PullRefreshAnimator.animate(
        state.offset.floatValue,
        finalValue = target,
    ) { offset, _ ->
        state.offset.floatValue = offset
    }
}
