/*
 * Slides and resizes a tab indicator toward a TabPosition, animating left edge and width with one
 * shared 250 ms tween. The indicator is pinned to bottom-start before it is shifted and sized.
 */
package tabs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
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

val tabIndicatorAnimationSpec: TweenSpec<Dp> = tween(
    durationMillis = 250,
    easing = FastOutSlowInEasing
)

fun Modifier.tabIndicatorOffset(
    currentTabPosition: TabPosition,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffset"
        value = currentTabPosition
    }
) {
    // Both animations share one spec so they finish together. composed gives each use site its own
    // animation state.
    val currentTabWidth by animateDpAsState(
        targetValue = Dp(currentTabPosition.width),
        animationSpec = tabIndicatorAnimationSpec,
    )
    val indicatorOffset by animateDpAsState(
        targetValue = Dp(currentTabPosition.left),
        animationSpec = tabIndicatorAnimationSpec,
    )
    // The offset lambda converts the animated Dp to whole pixels at placement time.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset { IntOffset(x = indicatorOffset.roundToPx(), y = 0) }
        .width(currentTabWidth)
}
