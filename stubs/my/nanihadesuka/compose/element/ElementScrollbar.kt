/*
 * Stand-in for the LazyColumnScrollbar library's scrollbar element (which no registry serves): a
 * thumb along the end (vertical) or bottom (horizontal) edge of the space it fills, sized and placed
 * by its controller, in the selected colour while dragged; dragging it scrolls the content. It draws
 * nothing when there is nothing to scroll.
 */
package my.nanihadesuka.compose.element

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import my.nanihadesuka.compose.ScrollbarSettings
import my.nanihadesuka.compose.controller.ScrollStateController

@Composable
fun ElementScrollbar(
    orientation: Orientation,
    adapter: ScrollStateController,
    modifier: Modifier = Modifier,
    style: ScrollbarSettings = ScrollbarSettings.Default,
    callback: (@Composable (Float, Boolean) -> Unit)? = null,
) {
    if (!adapter.isScrollable) return
    val vertical = orientation == Orientation.Vertical
    var dragging by remember { mutableStateOf(false) }
    BoxWithConstraints(modifier.fillMaxSize()) {
        val track = if (vertical) maxHeight else maxWidth
        val trackPx = with(LocalDensity.current) { track.toPx() }
        val dragState = rememberDraggableState { delta -> if (trackPx > 0f) adapter.dragBy(delta / trackPx) }
        val thumb = Modifier
            .align(if (vertical) Alignment.TopEnd else Alignment.BottomStart)
            .offset(
                x = if (vertical) 0.dp else track * adapter.thumbOffset,
                y = if (vertical) track * adapter.thumbOffset else 0.dp,
            )
            .padding(
                end = if (vertical) style.scrollbarPadding else 0.dp,
                bottom = if (vertical) 0.dp else style.scrollbarPadding,
            )
            .size(
                width = if (vertical) style.thumbThickness else track * adapter.thumbSize,
                height = if (vertical) track * adapter.thumbSize else style.thumbThickness,
            )
            .background(if (dragging) style.thumbSelectedColor else style.thumbUnselectedColor, CircleShape)
            .draggable(
                state = dragState,
                orientation = orientation,
                onDragStarted = { dragging = true },
                onDragStopped = { dragging = false },
            )
        Box(thumb)
        callback?.invoke(adapter.thumbOffset, dragging)
    }
}
