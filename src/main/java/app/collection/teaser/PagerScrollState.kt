/*
 * Advances a pager by one page on each startScrolling call, launched on the given scope, and wraps
 * from the last page back to page 0.
 */
package app.collection.teaser

import app.carousel2.HeroPagerState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class PagerScrollState(
    val idPager: String,
    val scrollStatePager: PagerState,
    val heroPagerState: HeroPagerState,
) : ScrollStateHolder(idPager, scrollStatePager) {

    override fun startScrolling(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // Nothing moves while the pager is scrolling or the hero pager state reports user
            // interaction.
            if (!scrollStatePager.isScrollInProgress && !heroPagerState.userInteraction) {
                // With 3 pages, page 2 jumps without animation to page 0, while page 1 animates to
                // page 2.
                if (scrollStatePager.currentPage == scrollStatePager.pageCount - 1) {
                    scrollStatePager.scrollToPage(0)
                } else {
                    scrollStatePager.animateScrollToPage(scrollStatePager.currentPage + 1)
                }
            }
        }
    }
}
