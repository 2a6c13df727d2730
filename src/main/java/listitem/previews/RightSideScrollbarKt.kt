/*
 * Draws a vertical scrollbar thumb for a LazyListState along the right edge of its own box. The
 * box records its measured size in viewportSize. That size and the list state key a
 * derivedStateOf, which turns the list's layout info into a ScrollbarThumb with a pixel size and
 * offset, or null when nothing needs scrolling. The thumb is converted to dp and drawn as a
 * clipped, coloured box, so the height it uses is this box's own measured height, not the list's.
 */
package listitem.previews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.theme.ThemeAccessor

@Composable
fun RightSideScrollbar(
    listState: LazyListState,
    modifier: Modifier = Modifier,
    width: Dp = ThemeAccessor.dimen.scrollbar.width,
    minThumbSize: Dp = ThemeAccessor.dimen.scrollbar.minThumbSize,
    color: Color = ThemeAccessor.colors.ui.scrollbar
) {
    val viewportSize = remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    // Keying remember on viewportSize.value rebuilds the derived state after each resize.
    // Scrolling only re-runs the derived block, because that block reads layoutInfo.
    val thumb = remember(listState, viewportSize.value) {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItems = layoutInfo.totalItemsCount
            val visibleItems = layoutInfo.visibleItemsInfo.size
            val viewportHeight = viewportSize.value.height.toFloat()
            // Returning null hides the thumb for an empty list or when every item fits. It also
            // keeps the offset's divisor, totalItems - visibleItems, above zero.
            if (totalItems == 0 || visibleItems >= totalItems) {
                null
            } else {
                // Thumb height follows the visible share of the list, but never below the minimum size
                val thumbSize = maxOf(
                    viewportHeight * visibleItems / totalItems,
                    with(density) { minThumbSize.toPx() }
                )
                // The position follows the first visible item's index, not the pixel scroll, so
                // the thumb moves in whole-item steps. Example: a 1000 px viewport with 100 items,
                // 10 of them visible, gives a 100 px thumb if the minimum is smaller. A first
                // index of 45 then gives 900 * 45 / 90 = 450 px.
                val thumbOffset = (viewportHeight - thumbSize) *
                    listState.firstVisibleItemIndex / (totalItems - visibleItems)
                ScrollbarThumb(size = thumbSize, offset = thumbOffset)
            }
        }
    }

    Box(
        modifier = modifier.onSizeChanged { viewportSize.value = it },
        contentAlignment = Alignment.TopEnd
    ) {
        // TopEnd alignment pins the thumb to the right edge, and the offset moves it down from the
        // top.
        thumb.value?.let { thumbValue ->
            val offsetDp = with(density) { thumbValue.offset.toDp() }
            val sizeDp = with(density) { thumbValue.size.toDp() }

            Box(
                modifier = Modifier
                    .width(width)
                    .offset(y = offsetDp)
                    .height(sizeDp)
                    .clip(RoundedCornerShape(ThemeAccessor.dimen.scrollbar.cornerRadius))
                    .background(color, shape = RectangleShape)
            )
        }
    }
}
