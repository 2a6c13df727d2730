/*
 * Handles one drag step of a selection handle. It adds the step's offset to a running total, moves
 * the handle to the base position plus that total, and then recomputes the selection. The dragged
 * end comes from mapping the current handle index through the line layout, while the other end is
 * kept from the editor's current selection. The adjusted range is written back unless it would
 * turn a non-collapsed selection into a collapsed one.
 */
package selection

import callbacks.SharedCallback
import common.SelectionAdjustments
import geometry.OffsetValue
import gestures.GestureChange
import kotlin.jvm.internal.Ref
import textlayout.SelectionRange
import toolbar.DragHandle

class SelectionDragCallback(
    private val offsetRef: Ref.LongRef,
    private val owner: AdSession,
    private val textLayout: DragHandle,
    private val baseOffsetRef: Ref.LongRef,
    private val isStartHandle: Boolean,
) : Function2<GestureChange, OffsetValue, Unit> {

    override fun invoke(focus: GestureChange, offset: OffsetValue) {
        // The running total grows before the layout check, so a step taken while no layout is
        // available still counts toward later positions.
        offsetRef.element = OffsetValue.plus_MK_Hz9U(offsetRef.element, offset.packedValue)
        val layoutState = owner.layoutState
        val editorState = owner.editorState
        // Without a layout result the step ends here, and neither the handle nor the selection
        // changes.
        val layoutResult = layoutState.layoutResult() ?: return
        val baseOffset = layoutResult.lineLayout
        val adjustedPosition = OffsetValue.plus_MK_Hz9U(baseOffsetRef.element, offsetRef.element)
        owner.moveHandle(textLayout, adjustedPosition)
        // The selection range is packed as start in the high 32 bits and end in the low 32 bits.
        val startOffset = if (isStartHandle) {
            baseOffset.mapOffset(owner.currentHandleIndex())
        } else {
            val range = editorState.currentValue()
            val value = range.selection
            // For example, a packed value of 0x0000000300000007 keeps start 3 here, or keeps end 7
            // when the start handle is dragged.
            val startPacked = (value shr 32).toInt()
            startPacked
        }
        val endOffset = if (isStartHandle) {
            val range = editorState.currentValue()
            val value = range.selection
            val endPacked = (value and 0xFFFFFFFFL).toInt()
            endPacked
        } else {
            baseOffset.mapOffset(owner.currentHandleIndex())
        }
        val previousSelection = editorState.currentValue().selection
        val handleAdjusted = owner.adjustSelection(
            editorState.currentValue(),
            startOffset,
            endOffset,
            isStartHandle,
            SelectionAdjustments.standard,
            false,
            false,
            SharedCallback(9),
        )
        // If the previous selection spans 3 to 7 and the adjusted one collapses at 5, the update
        // is skipped; a collapsed previous selection always accepts the new range.
        if (SelectionRange.isCollapsed(previousSelection) || !SelectionRange.isCollapsed(handleAdjusted)) {
            editorState.updateSelection(handleAdjusted)
        }
    }
}
