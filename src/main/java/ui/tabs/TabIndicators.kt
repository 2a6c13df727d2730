/*
 * Builds a modifier that draws a tab indicator along the bottom of the row. It animates the
 * indicator's position to the current tab's left edge and its size to that tab's width. Both
 * animations share one spec.
 */
package ui.tabs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.TabPosition
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

val indicatorAnimationSpec = tween<Dp>(durationMillis = 250, easing = FastOutSlowInEasing)

fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffset"
        value = currentTabPosition
    }
) {
    val currentTabWidth by animateDpAsState(
        targetValue = currentTabPosition.width,
        animationSpec = indicatorAnimationSpec,
    )
    val indicatorOffset by animateDpAsState(
        targetValue = currentTabPosition.left,
        animationSpec = indicatorAnimationSpec,
    )
    // Order matters here. fillMaxWidth plus bottom-start wrapping anchors the indicator at the
    // row's left edge, so the x offset is measured from there. The offset lambda reads the
    // animated value at placement, and width then sizes the indicator.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset { IntOffset(indicatorOffset.roundToPx(), 0) }
        .width(currentTabWidth)
}
