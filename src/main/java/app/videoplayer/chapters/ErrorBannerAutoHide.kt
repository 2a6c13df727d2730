package app.videoplayer.chapters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay
import app.functional.a0_2

/**
 * Scrolls [pagerState] to [errorPageIndex] while [isErrorBannerVisible] is set, then after a short
 * delay calls [a0_2.a] on [onDismiss], ignoring an [IllegalStateException] from it.
 * Does nothing when the index is negative or [isShowingError] is already set.
 */
private suspend fun errorBannerAutoHide(
    errorPageIndex: Int,
    pagerState: LazyListState,
    onDismiss: a0_2,
    isShowingError: State<Boolean>,
    isErrorBannerVisible: MutableState<Boolean>
) {
    if (errorPageIndex < 0 || isShowingError.value) return
    try {
        isErrorBannerVisible.value = true
        pagerState.f(errorPageIndex, 0)
    } finally {
        // Cleared in finally so the banner flag drops even when the scroll throws or the coroutine
        // is cancelled.
        isErrorBannerVisible.value = false
    }
    delay(300L)
    // Only IllegalStateException is swallowed; other exceptions propagate.
    try { onDismiss.a() } catch (_: IllegalStateException) {}
}
