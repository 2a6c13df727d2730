/*
 * Creates and remembers a PullRefreshState, converting the Dp threshold and refreshing offset to
 * pixels with the current density. The object is built once per coroutine scope, and the latest
 * refreshing flag and pixel values are copied into it after each composition. onRefresh goes
 * through rememberUpdatedState, so the newest lambda is used.
 */
package ui.pullrefresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun rememberPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshThreshold: Dp = FlingConstants.DEFAULT_MIN_VELOCITY.dp,
    refreshingOffset: Dp = FlingConstants.DEFAULT_MAX_VELOCITY.dp,
): PullRefreshState {
    // Zero or negative thresholds are rejected because progress divides by the threshold.
    require(refreshThreshold > 0.dp) { "The refresh trigger must be greater than zero!" }
    val scope = rememberCoroutineScope()
    val onRefreshState = rememberUpdatedState(onRefresh)
    val refreshThresholdPx: Float
    val refreshingOffsetPx: Float
    with(LocalDensity.current) {
        refreshThresholdPx = refreshThreshold.toPx()
        refreshingOffsetPx = refreshingOffset.toPx()
    }

    // Keyed only on scope, so the pixel values here apply only at creation; later changes arrive
    // through the SideEffect below.
    val state = remember(scope) {
        PullRefreshState(scope, onRefreshState, refreshingOffsetPx, refreshThresholdPx)
    }

    // Push the latest values into the state after each successful composition.
    SideEffect {
        state.refreshing.value = refreshing
        state.refreshThreshold.floatValue = refreshThresholdPx
        state.refreshingOffset.floatValue = refreshingOffsetPx
    }

    return state
}
