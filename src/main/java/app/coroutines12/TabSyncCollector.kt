package app.coroutines12

import androidx.compose.runtime.State
import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the pager to the selected tab when it is not the current page.
 */
suspend fun PagerState.SyncTabPager(tabGesture: State<Int>) {
    // Skips the scroll when the pager is already on the selected page.
    if (tabGesture.value != currentPage) {
        this.animateScrollToPage(tabGesture.value)
    }
}
