package player.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Places RightSideScrollbar's thumb: a thumb of the given height that travels from the top of the
 * container to its bottom as the list scrolls from its first item to its end.
 */
object ScrollbarHelpers {

    /**
     * Returns the thumb's height and its offset from the top, both in pixels. The list's full
     * height is estimated from the average size of the visible items; a list that fits in the
     * container keeps the thumb at the top.
     */
    fun calculateScrollBarParams(
        lazyListState: LazyListState,
        contentHeightPx: Int,
        density: Density,
        scrollbarHeightDp: Dp,
    ): Pair<Float, Float> {
        val layoutInfo = lazyListState.layoutInfo
        val visible = layoutInfo.visibleItemsInfo
        val thumbPx = with(density) { scrollbarHeightDp.toPx() }.coerceAtMost(contentHeightPx.toFloat())
        if (visible.isEmpty()) return thumbPx to 0f
        val averageItemPx = visible.sumOf { it.size }.toFloat() / visible.size
        val totalPx = averageItemPx * layoutInfo.totalItemsCount
        val scrollablePx = totalPx - contentHeightPx
        if (scrollablePx <= 0f) return thumbPx to 0f
        val scrolledPx = lazyListState.firstVisibleItemIndex * averageItemPx +
            lazyListState.firstVisibleItemScrollOffset
        val fraction = (scrolledPx / scrollablePx).coerceIn(0f, 1f)
        return thumbPx to fraction * (contentHeightPx - thumbPx)
    }
}
