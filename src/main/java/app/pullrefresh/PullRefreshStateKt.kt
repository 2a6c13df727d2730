/*
 * Builds and remembers a PullRefreshState, converting the Dp sizes to pixels with the current
 * density. The state is created once. After every successful composition, a branch-0
 * SideEffectAction pushes the latest refreshing flag and pixel sizes into it.
 */
package app.pullrefresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
@Composable
fun rememberPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshThreshold: Dp = PullRefreshDefaults.RefreshThreshold,
    refreshingOffset: Dp = PullRefreshDefaults.RefreshingOffset
): PullRefreshState {
    // This throws IllegalArgumentException for a zero or negative threshold; a zero value would
    // make progress divide by zero.
    require(refreshThreshold > 0.dp) { "The refresh trigger must be greater than zero!" }

    val scope = rememberCoroutineScope()
    // Keeps the newest onRefresh lambda visible to the remembered state without recreating the
    // state.
    val onRefreshState = rememberUpdatedState(onRefresh)

    val thresholdPx = Ref.FloatRef()
    val refreshingOffsetPx = Ref.FloatRef()
    val density = LocalDensity.current
    thresholdPx.element = with(density) { refreshThreshold.toPx() }
    refreshingOffsetPx.element = with(density) { refreshingOffset.toPx() }

    // Keyed only on scope, so later threshold or offset changes reach the state through the side
    // effect, not by rebuilding it.
    val state = remember(scope) {
        PullRefreshState(scope, onRefreshState, refreshingOffsetPx.element, thresholdPx.element)
    }

    // A new action is built only when the state, flag or pixel sizes change, but SideEffect still
    // runs the current action after every composition.
    val effect = remember(state, refreshing, thresholdPx.element, refreshingOffsetPx.element) {
        SideEffectAction(0, state, thresholdPx, refreshingOffsetPx, refreshing)
    }
    SideEffect(effect as () -> Unit)

    return state
}
