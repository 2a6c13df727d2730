/*
 * Modifier helpers for Compose screens: two report how much of an element is on screen, one widens
 * content past its parent's horizontal padding, and one debounces clicks. Both visibility helpers
 * compute their result inside an onGloballyPositioned callback, so they run again after every
 * layout placement. isVisible checks height only, while onVisibilityChange compares areas against
 * a fixed viewport. rememberDebouncedClick keeps its own remembered state and shares nothing with
 * the modifiers.
 */
package app.liskov.htmltext

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Calls onVisibilityChange after every placement, not only when the result flips, so callers get
 * repeated values. For example, height 200 with 150 inside the window gives 75, which is true for
 * a threshold of 50.
 */
fun Modifier.isVisible(threshold: Int, onVisibilityChange: (Boolean) -> Unit): Modifier = composed {
    // Keyed on both arguments, so a new callback lambda is built only when the threshold or the
    // listener changes.
    val isVisible = remember(threshold, onVisibilityChange) {
        { layoutCoordinates: LayoutCoordinates ->
            val height = layoutCoordinates.size.height
            // Percentage of the element's height that is currently laid out inside the window
            val visiblePercentage =
                if (height > 0) (layoutCoordinates.boundsInWindow().height / height * 100).toInt() else 0
            onVisibilityChange(visiblePercentage >= threshold)
        }
    }
    Modifier.onGloballyPositioned(isVisible)
}

/**
 * Lets a child fill the parent's width plus the given padding on both sides while still reporting
 * the parent's width.
 */
fun Modifier.removeParentHorizontalPadding(horizontalPadding: Dp): Modifier = layout { measurable, constraints ->
    val paddingPx = horizontalPadding.toPx().roundToInt()
    // For example, a maxWidth of 300 and 16px of padding allow the child up to 332px.
    val widthConstraint = constraints.maxWidth + 2 * paddingPx
    // Only maxWidth is widened; minWidth and the height constraints are passed on unchanged.
    val placeable = measurable.measure(constraints.copy(maxWidth = widthConstraint))

    // Reports the original maxWidth so the parent still lays out as if the child fit inside its
    // padding.
    layout(constraints.maxWidth, placeable.height) {
        // The negative x offset moves the wider child left by one padding, so it overhangs equally
        // on both sides.
        placeable.place(-paddingPx, 0)
    }
}

/**
 * Reports which fraction of the element's bounds lies inside the viewport.
 */
@Stable
fun Modifier.onVisibilityChange(
    density: Density,
    configuration: Configuration,
    minWidthSize: Dp,
    maxWidthSize: Dp,
    onVisibilityPercentageChanged: (Float) -> Unit
) =
    onGloballyPositioned { coordinates ->
        with(density) {

            // Viewport rectangle at the origin, using minWidthSize as its width and maxWidthSize
            // as its height, both in pixels.
            val viewPortBound = Rect(
                0F, 0F,
                minWidthSize.toPx(),
                maxWidthSize.toPx()
            )
            val screenBound = Rect(
                0F, 0F,
                configuration.screenWidthDp.dp.toPx(),
                configuration.screenHeightDp.dp.toPx()
            )
            // Clamps the viewport to the physical screen size from the configuration.
            val bounds = viewPortBound.intersect(screenBound)
            // Root coordinates are used, so the viewport is treated as starting at the root's
            // top-left corner.
            val itemBounds = coordinates.boundsInRoot()

            val intersection = itemBounds.intersect(bounds)
            val itemArea = itemBounds.width * itemBounds.height
            // Rect.intersect returns a negative-sized rect when there is no overlap, so the
            // isEmpty check keeps the area from going negative.
            val visibleArea = if (intersection.isEmpty) 0F else intersection.width * intersection.height
            // The fraction runs from 0 to 1. For example, a 100x200 item with a 100x50 part inside
            // gives 5000 / 20000 = 0.25. A zero-area item reports 0.
            onVisibilityPercentageChanged(if (itemArea > 0F) visibleArea / itemArea else 0F)
        }
    }

/**
 * Returns a click handler that ignores clicks arriving within [debounceMillis] of the last accepted one.
 */
@Composable
fun rememberDebouncedClick(
    debounceMillis: Long = 500L,
    onClick: () -> Unit
): () -> Unit {
    // Starts at 0, so the first click is always accepted because the current epoch time is far
    // past any debounce window.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // The handler reads the latest onClick through this state, so it need not be rebuilt on each
    // recomposition.
    val currentOnClick = rememberUpdatedState(onClick)
    // Rebuilt only when debounceMillis changes. lastClickTime is remembered separately, so it
    // survives that rebuild.
    return remember(debounceMillis) {
        {
            val now = System.currentTimeMillis()
            // Rejected clicks do not move the timestamp, so the window counts from the last
            // accepted click. With an accepted click at 1000 ms, a click at 1300 is ignored and
            // one at 1500 runs.
            if (now - lastClickTime.longValue >= debounceMillis) {
                lastClickTime.longValue = now
                currentOnClick.value()
            }
        }
    }
}
