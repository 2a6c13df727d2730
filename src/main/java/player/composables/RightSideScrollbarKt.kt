/*
 * Draws a vertical scrollbar thumb pinned to the top-right corner of a box, sized and positioned
 * from a LazyListState. The thumb's height and offset come in pixels from
 * ScrollbarHelpers.calculateScrollBarParams. That call runs inside derivedStateOf, so it is
 * recomputed when the list layout it reads changes. The result is converted to Dp with the current
 * density before drawing. When the container height is zero or no items are visible, no thumb is
 * drawn.
 */
package player.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.ui.theme.AppTheme

@Composable
fun RightSideScrollbar(
    listState: LazyListState,
    modifier: Modifier = Modifier,
    width: Dp = AppTheme.dimen.scrollbar.width,
    height: Dp = AppTheme.dimen.scrollbar.height,
    color: Color = AppTheme.colors.scrollbar.thumb
) {
    // Size of the scrollbar container, updated whenever it is laid out
    var listSize by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current

    val scrollbarOffset = remember(listState, listSize) {
        derivedStateOf {
            // Both guards must hold before the helper is called. On the first composition listSize
            // is still IntSize.Zero, so the result starts as null.
            if (listSize.height > 0 && listState.layoutInfo.visibleItemsInfo.isNotEmpty()) {
                ScrollbarHelpers.calculateScrollBarParams(
                    lazyListState = listState,
                    contentHeightPx = listSize.height,
                    density = density,
                    scrollbarHeightDp = height,
                )
            } else {
                null
            }
        }
    }
    Box(
        modifier = modifier.onSizeChanged { size ->
            listSize = size
        },
        contentAlignment = Alignment.TopEnd,
    ) {
        // The pair is in pixels. The destructured height shadows the Dp parameter, and the offset
        // moves the thumb down from the top edge set by the TopEnd alignment.
        scrollbarOffset.value?.let { (height, offset) ->
            Box(
                modifier = Modifier
                    .width(width)
                    .offset(y = with(density) { offset.toDp() })
                    .height(with(density) { height.toDp() })
                    .clip(RoundedCornerShape(AppTheme.dimen.scrollbar.cornerRadius))
                    .background(color = color),
            )
        }
    }
}
