/*
 * Runs one of four pager moves as a suspending function, chosen by kind: jump to the page, snap to
 * it once the pager's scroll dependencies are ready, or animate to it. The secondary constructor
 * uses kind 3, which jumps only when the pager is not already on that page.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lifecycle3

import androidx.compose.foundation.pager.PagerState

class PagerScrollCoroutine(
    private val pagerState: PagerState,
    private val page: Int,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    constructor(page: Int, pagerState: PagerState) : this(pagerState, page, 3)

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                pagerState.scrollToPage(page)
            }

            1 -> {
                pagerState.awaitScrollDependencies()
                val pageOffsetFraction = 0.0
                require(-0.5 <= pageOffsetFraction && pageOffsetFraction <= 0.5) {
                    "pageOffsetFraction 0.0 is not within the range -0.5 to 0.5"
                }
                // Snaps with zero offset to the page clamped into the pager's range, forcing a
                // remeasure.
                pagerState.snapToItem(pagerState.coerceInPageRange(page), 0.0f, forceRemeasure = true)
            }

            2 -> {
                pagerState.animateScrollToPage(page)
            }

            else -> {
                if (page != pagerState.currentPage) {
                    pagerState.scrollToPage(page)
                }
            }
        }
    }
}
