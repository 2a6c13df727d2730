package app.compose.motion

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that runs one of the [ScrollController]'s suspending
 * operations, selected by [kind].
 */
class ScrollLoopCoroutine(
    private val scrollStateRef: ScrollController,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 0 runs the controller's scroll. Every other value stops scrolling, so an unexpected
     * kind never starts one.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            0 -> ScrollController.scroll(scrollStateRef)
            else -> scrollStateRef.stopScroll()
        }
    }
}
