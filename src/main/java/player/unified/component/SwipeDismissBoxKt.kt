package player.unified.component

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

/**
 * Full-size box whose content can be dragged vertically through nested scrolling and swiped away,
 * handing [onDismiss] to its nested-scroll connection.
 */
@Composable
fun SwipeDismissBox(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    isModalOpen: Boolean = true,
    onModalVisibilityChanged: ((Boolean) -> Unit)? = {},
    content: @Composable BoxScope.() -> Unit,
) {
    val context = LocalView.current
    val density = LocalDensity.current
    val screenHeightPx =
        with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    // Dismiss threshold is 35% of the screen height in pixels. For example, a 2000px screen gives
    // 700px.
    val thresholdPx = screenHeightPx * 0.35f
    val flingDistancePx = with(density) { 800.dp.toPx() }

    // Wrapped in updated state so the connection and the effect read the latest
    // values without being rebuilt.
    val isModalOpenState = rememberUpdatedState(isModalOpen)
    val onDismissState = rememberUpdatedState(onDismiss)
    val modalCallbackState = rememberUpdatedState(onModalVisibilityChanged)
    val offsetYPx = remember { mutableFloatStateOf(0f) }

    val isAtRest = offsetYPx.floatValue == 0f
    // Keyed on the rest flag, so the callback fires once on the first composition (with true) and
    // then only when the box leaves or returns to offset 0, not on every drag frame.
    LaunchedEffect(isAtRest) {
        modalCallbackState.value?.invoke(isAtRest)
    }

    // Rebuilt when the pixel sizes or context change; onDismiss is read through updated state.
    val dismissNestedScrollConnection = remember(thresholdPx, flingDistancePx, screenHeightPx, context) {
        DismissNestedScrollConnection(
            isModalOpenState,
            offsetYPx,
            thresholdPx,
            flingDistancePx,
            screenHeightPx,
            context,
            { onDismissState.value() }
        )
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(dismissNestedScrollConnection)
            // Offsets only the drawn layer, not the layout.
            .graphicsLayer { translationY = offsetYPx.floatValue },
    ) {
        content()
    }
}
