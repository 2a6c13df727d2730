/*
 * Wraps content in a full-screen box that shifts vertically by a shared pixel offset, and hooks a
 * nested-scroll connection into the box so scroll gestures can move or dismiss it. Thresholds are
 * derived from screen height and density, then handed to the connection along with the same offset
 * state the graphics layer reads. Whenever the content leaves or returns to its resting position,
 * onSwiped is told which.
 */
package player.chapters

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp

@Composable
fun SwipeDismissBox(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onSwiped: (Boolean) -> Unit = {},
    content: @Composable BoxScope.() -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val screenHeightPx = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }

    // For example, a 2000 px tall screen gives a 700 px dismiss distance.
    val dismissThresholdPx = screenHeightPx * 0.35f

    // Velocity threshold in px
    val velocityThreshold = with(density) { 800.dp.toPx() }

    // Wrapped as updated state so the remembered connection and effect always read the latest
    // values without being rebuilt.
    val enabledState = rememberUpdatedState(enabled)
    val onSwipedState = rememberUpdatedState(onSwiped)
    val onDismissState = rememberUpdatedState(onDismiss)
    val offsetState = remember { mutableFloatStateOf(0f) }
    // True while the content rests at its original position
    val expanded = offsetState.floatValue == 0f

    // Runs once on entry with true, then again only when the resting state flips.
    LaunchedEffect(expanded) {
        onSwipedState.value(expanded)
    }

    // Rebuilt when the thresholds or view change; onDismiss is read through updated state.
    val nestedScrollConnection = remember(dismissThresholdPx, velocityThreshold, screenHeightPx, view) {
        DismissNestedScrollConnection(
            enabledState = enabledState,
            offsetState = offsetState,
            dismissThreshold = dismissThresholdPx,
            velocityThreshold = velocityThreshold,
            screenHeight = screenHeightPx,
            view = view,
            onDismiss = { onDismissState.value() }
        )
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .graphicsLayer {
                // Reading the offset inside the layer block means offset changes redraw the layer
                // instead of recomposing the content.
                translationY = offsetState.floatValue
            }
    ) {
        content()
    }
}
