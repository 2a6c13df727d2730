/*
 * Builds a HeroPagerState for a carousel pager. It tracks whether the user is dragging the pager
 * in a saveable flag, and offers a callback that animates one page forward. The returned state
 * carries both a stable lambda that reads the live flag and the flag's value at this composition.
 */
package app.carousel

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.launch

@Composable
fun rememberHeroPagerState(
    pagerState: PagerState
): HeroPagerState {
    val scope = rememberCoroutineScope()
    // The flag is saveable, so it survives recreation. LaunchedEffect copies isDragged into it
    // after composition, so it lags the drag state by one frame.
    val isSwipeActiveOnCurrentVideo = rememberSaveable { mutableStateOf(false) }
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    LaunchedEffect(isDragged) {
        isSwipeActiveOnCurrentVideo.value = isDragged
    }
    // Keying the remember on scope and pagerState keeps the callback's identity stable across
    // recompositions. It always targets currentPage + 1 as read when the callback is invoked.
    val onScrollToNextPage: () -> Unit = remember(scope, pagerState) {
        { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } }
    }
    // The provider reads the flag when called, not when composed, so holders see the latest drag
    // state.
    val isSwipeActiveProvider = remember(isSwipeActiveOnCurrentVideo) { { isSwipeActiveOnCurrentVideo.value } }
    return HeroPagerState(
        onScrollToNextPage,
        isSwipeActiveProvider,
        isSwipeActiveOnCurrentVideo.value,
    )
}
