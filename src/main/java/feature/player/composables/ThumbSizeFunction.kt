/*
 * Serves as the zero-argument function that derivedStateOf calls. Each call rereads the list
 * layout and the shared track size, so the result follows scrolling. It returns null when the list
 * has no items or none are laid out, the track has no height, or the list cannot scroll.
 */
package feature.player.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

// Computes the scrollbar thumb height and offset from the list layout and the track size
class ThumbSizeFunction(
    val listState: LazyListState,
    val viewportSize: Ref.ObjectRef<IntSize>,
    val density: Density,
    val height: Dp
) : () -> ThumbSizeInfo? {
    override fun invoke(): ThumbSizeInfo? {
        val layoutInfo = listState.layoutInfo
        val totalItems = layoutInfo.totalItemsCount
        val visibleItems = layoutInfo.visibleItemsInfo
        return if (totalItems != 0 && visibleItems.isNotEmpty() && viewportSize.element.height != 0 && (listState.canScrollForward || listState.canScrollBackward)) {
            val firstVisibleIndex = visibleItems.first().index
            val visibleItemCount = visibleItems.size
            // Example: 100 items, 10 visible, first index 45 gives 45/90 = 0.5. maxOf(1, …) avoids
            // dividing by zero when every item is visible.
            val scrollFraction = firstVisibleIndex.toFloat() / maxOf(1, totalItems - visibleItemCount)
            val trackHeight = viewportSize.element.height.toFloat()
            // The thumb takes the visible share of the track, but never less than the minimum
            // height: 10 of 100 items on an 800px track gives 80px.
            val thumbHeight = maxOf(visibleItemCount.toFloat() / totalItems * trackHeight, with(density) { height.toPx() })
            val maxOffset = maxOf(0f, trackHeight - thumbHeight)
            // With that 80px thumb, maxOffset is 720, so a fraction of 0.5 places the thumb at
            // 360px; coerceIn keeps it inside the track.
            val thumbOffset = (scrollFraction * maxOffset).coerceIn(0f, maxOffset)
            ThumbSizeInfo(heightPx = thumbHeight, offsetPx = thumbOffset)
        } else null
    }
}
