/*
 * Connects pointer gestures and layout to an ImageViewerState for a zoomable element. Pointer
 * events go through a delegated suspending pointer-input node. While the node is enabled and
 * active, each transform event launches a coroutine that either ends the gesture or consumes moved
 * pointers and sends the centroid and pan to zoomState. Each measure pass copies the child size
 * into zoomState and recomputes its bounds. When the node is enabled, the child is placed in a
 * graphics layer whose size is recorded as well.
 */
package zoom

import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastForEach
import kotlinx.coroutines.launch

/**
 * The constructor values are vars read when an event or measure pass happens, so reassigning one
 * affects the next event or layout without recreating the node.
 */
class ZoomableNode(
    var zoomState: ImageViewerState,
    var isEnabled: Boolean,
    var scrollGesturePropagation: ScrollGesturePropagation,
    var onTap: (Offset) -> Unit,
    var onDoubleTap: suspend (Offset) -> Unit,
) : DelegatingNode(), PointerInputModifierNode, LayoutModifierNode {

    /**
     * Events reach zoomState only while both this flag and isEnabled are true.
     */
    var isActive: Boolean = true

    /**
     * Last measured child size, which is also written to zoomState.size.
     */
    private var measuredSize: Size = Size.Zero
    var tapPending: Boolean? = null

    private val pointerInput = delegate(
        SuspendingPointerInputModifierNode {
            transformGestures(enabled = zoomState.isVerticalDrag) { event, pan ->
                if (isEnabled && isActive) {
                    // The launched coroutines are not awaited, so the gesture callback returns at
                    // once and a state update can finish after later events arrive.
                    coroutineScope.launch {
                        // With useCurrent = true, the centroid averages the current positions of
                        // pressed pointers rather than their previous positions.
                        val centroid = event.calculateCentroid(useCurrent = true)
                        val changes = event.changes

                        // A closing event ends the gesture and skips all consumption for that
                        // event.
                        if (event.isClosing) {
                            zoomState.onGestureEnd { /* Unused */ }
                        } else {
                            val containsPressed = changes.fastAny { it.pressed }
                            // Reads changes[0], so at least one change must be present. For
                            // example, with a 100×100 size and no padding, a first pointer at x =
                            // 120 is out of bounds and can't start consumption.
                            val canConsume = !changes[0].isOutOfBounds(size, extendedTouchPadding)
                            // Consumes only while a pointer is down and zooming is allowed, and
                            // only if the first change is inside the padded bounds or a gesture
                            // is already in progress. A gesture that has started keeps consuming.
                            if (containsPressed && zoomState.zoomable && (canConsume || zoomState.isGestureInProgress)) {
                                // Only changes that moved are marked consumed, so other handlers
                                // that check consumption ignore that movement.
                                changes.fastForEach { if (it.positionChanged()) it.consume() }
                                zoomState.updateGesturePositions(centroid, pan)
                            }
                        }
                    }
                }
            }
        },
    )

    /**
     * Every pass is forwarded to the delegated suspending node, which runs the gesture block.
     */
    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        pointerInput.onPointerEvent(pointerEvent, pass, bounds)
    }

    override fun onCancelPointerInput() {
        pointerInput.onCancelPointerInput()
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Converts integer pixels to a float Size, so for example 300×200 becomes Size(300f,
        // 200f).
        measuredSize = IntSize(placeable.measuredWidth, placeable.measuredHeight).toSize()
        zoomState.size = measuredSize
        // size is set first so that the bounds are computed from the new measurement.
        zoomState.calculateBounds()
        return layout(placeable.width, placeable.height) {
            // Only the enabled path updates layerSize from the layer scope. The disabled path
            // places the child directly and leaves layerSize as it was.
            if (isEnabled) {
                placeable.placeRelativeWithLayer(x = 0, y = 0) {
                    zoomState.layerSize = size
                }
            } else {
                placeable.place(x = 0, y = 0)
            }
        }
    }

}
