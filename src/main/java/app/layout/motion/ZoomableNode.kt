/*
 * Modifier node that makes its content zoomable. It hands pointer input to a delegated
 * SuspendingPointerNode that runs a PointerGestureBlock bound to this node, and it forwards
 * pointer events and invalidation to that delegate unchanged. On each measure it passes the
 * measured content size to its ZoomState so the zoom bounds are recomputed before the content is
 * placed.
 */
package app.layout.motion

import geometry.OffsetValue
import gestures.PointerGestureBlock

import layout.DisposableItem
import layout.Measurable
import layout.MeasureScope

import node.DelegatingModifierNode
import app.ui.node.MeasureScopeDelegate
import node.MeasuringNode

import app.coldstart.DispatchLambda

import pointer.DaoHolderO
import pointer.PointerEventData
import pointer.PointerPass
import pointer.SuspendingPointerNode

import unit.IntSize
import unit.toSize

class ZoomableNode(
    var zoomState: ZoomState,
    var allowZoom: Boolean,
    var scrollGesturePropagation: ZoomMode,
    var onTap: Function1<Any?, Any?>,
    var onDoubleTap: suspend (OffsetValue) -> Unit
) : DelegatingModifierNode(), MeasureScopeDelegate, MeasuringNode {

    /**
     * Null means no double tap is waiting, and ResetLambda kind 0 sets it back to null.
     */
    var doubleTapPending: Boolean? = null

    var canScroll: Boolean = true

    var contentSize: Long = 0L

    // Pointer input is handled by a delegated pointer node running the gesture block.
    val pointerHandler: SuspendingPointerNode =
        SuspendingPointerNode(null, null, null, DaoHolderO).also {
            it.pointerInputHandler = PointerGestureBlock(this, null, 11)
            // Registers the pointer node as a delegate of this node so that it takes part in this
            // node's work.
            delegate(it)
        }

    override fun measureContent(pointerEvent: PointerEventData, pointerEventPass: PointerPass, bounds: Long) {
        pointerHandler.measureContent(pointerEvent, pointerEventPass, bounds)
    }

    override fun invalidate() {
        pointerHandler.invalidate()
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Long
    ): DisposableItem {
        val placeable = measurable.measure(
            constraints
        )
        contentSize = toSize(IntSize(placeable.measuredWidth, placeable.measuredHeight))
        zoomState.apply {
            // layoutSize has to be set before updateBounds so that the bounds use the newly
            // measured size.
            layoutSize = contentSize
            updateBounds()
        }
        return layout(
            placeable.width,
            placeable.height,
            DispatchLambda(5, placeable, this@ZoomableNode)
        )
    }
}
