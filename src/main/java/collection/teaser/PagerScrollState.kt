/*
 * Binds a pager's scroll state and hero pager state to a caller-supplied coroutine scope.
 */
package collection.teaser

import app.carousel.HeroPagerState
import kl.g0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class PagerScrollState(
    val idPager: String,
    val scrollStatePager: g0,
    val heroPagerState: HeroPagerState
) : CollectionScrollState(idPager, scrollStatePager) {
    override fun bindScope(coroutineScope: CoroutineScope) {
        // The four helpers run in this order inside one launched coroutine, each called on the
        // outer scope rather than the launched one.
        coroutineScope.launch {
            coroutineScope.setupProgressIndicator(heroPagerState)
            coroutineScope.doPauseAutoscrollWhileDragging(scrollStatePager)
            coroutineScope.doScrollToNextHeroCoveragePage(scrollStatePager)
            coroutineScope.doAutoscrollDelay(scrollStatePager, heroPagerState)
        }
    }
}
