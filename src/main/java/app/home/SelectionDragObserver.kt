/*
 * Turns selection-handle drag gestures into updates on one of two selection holders: variant 0
 * drives a ChannelState and variant 1 a DragLambda. The callbacks share drag state kept on the
 * holder. onDown (for ChannelState) or onStart (for DragLambda) records the handle's begin
 * position and zeroes a running total. invokeDrag then adds each delta to that total and asks the
 * holder to move the selection. The end callbacks clear the dragged handle and show the toolbar
 * again. startHandle decides whether the selection's start or end anchor is moved.
 */
package app.home

import app.compose.state.CursorTarget
import app.compose.state.TextDragObserver
import errors.ErrorReporter
import geometry.ColorState
import selection.SelectionLambdas
import util.AppendUtil

/** Handle drag observer: [variant] 0 drives a [ChannelState], any other value a [DragLambda]. */
class SelectionDragObserver : TextDragObserver {
    /**
     * Selects the holder type: 0 means target is a ChannelState, and the other constructor sets 1,
     * meaning a DragLambda; every callback casts target by this value.
     */
    @JvmField
    val variant: Int

    /**
     * The holder being driven, cast on each call; if it did not match variant the cast would throw
     * ClassCastException.
     */
    @JvmField
    val target: Any

    /**
     * True drags the selection's start anchor and reports SelectionStart; false drags the end
     * anchor and reports SelectionEnd.
     */
    @JvmField
    val startHandle: Boolean

    constructor(manager: DragLambda, startHandle: Boolean) {
        variant = 1
        target = manager
        this.startHandle = startHandle
    }

    constructor(startHandle: Boolean, selectionState: ChannelState) {
        variant = 0
        this.startHandle = startHandle
        target = selectionState
    }

    /**
     * For ChannelState only, records the dragged handle's current position in the container's
     * local coordinates as dragBeginPosition, so invokeDrag starts from the handle rather than
     * from the touch point. A missing selection or an unspecified handle position just returns.
     * Unlike in onStart, a missing selectable or missing layout coordinates is treated as a broken
     * invariant and thrown through ErrorReporter. The DragLambda form does nothing here.
     */
    override fun onDown(point: Long, playerState: PlayBillboardCallback?) {
        when (variant) {
            0 -> {
                val selectionState = target as ChannelState
                if (selectionState.activeSelection() == null) return
                // 获取被拖动的拖动锚点内容
                val selectionValue = selectionState.currentSelection()!!
                val currentAnchor = if (startHandle) selectionValue.start else selectionValue.end
                val anchorSelectable = selectionState.selectionRegistrar.selectableMap.get(currentAnchor.selectableId)
                    ?: ErrorReporter.throwIllegalState("SelectionRegistrar should contain the current selection's selectableIds")
                // 获取被拖动的拖动锚点文本对应的layoutCoordinates
                val layoutCoordinates = anchorSelectable.layoutCoordinates()
                    ?: ErrorReporter.throwIllegalState("Current selectable should have layout coordinates.")
                val anchorLayoutCoordinates = layoutCoordinates

                val handlePositionInRoot =
                    selectionValue.let {
                        anchorSelectable.handlePosition(it, startHandle)
                    }

                // Both coordinates NaN: the position is unspecified
                if ((handlePositionInRoot and 0x7fffffff7fffffffL) == 0x7fc000007fc00000L) return

                val adjustedPosition = ChapterState.adjustedCoordinates(handlePositionInRoot)
                // localPositionOf maps the adjusted handle position from the anchor text's layout
                // coordinates into the container's, the same space in which the begin position and
                // later drag totals are kept.
                val position = selectionState.requireContainerCoordinates().localPositionOf(
                    anchorLayoutCoordinates,
                    adjustedPosition
                )

                AppendUtil.setPosition(selectionState.dragBeginPosition, position)
                // Zeroing the total here keeps leftover distance from an earlier drag out of this
                // one.
                AppendUtil.setPosition(selectionState.dragTotalDistance, 0L)
            }
            else -> return
        }
    }

    /**
     * Ends a drag. ChannelState has its toolbar flag set and refreshed before the dragged handle
     * and drag position are cleared. DragLambda clears both and then calls updateFloatingToolbar
     * with true.
     */
    override fun onUp() {
        when (variant) {
            0 -> {
                val selectionState = target as ChannelState
                selectionState.showToolbar = true
                selectionState.updateSelectionToolbar()
                selectionState.draggingHandle.value = null
                selectionState.currentDragPosition.value = null
            }
            else -> {
                val manager = target as DragLambda
                manager.draggingHandle.value = null
                manager.currentDragPosition.value = null
                manager.updateFloatingToolbar(true)
            }
        }
    }

    /**
     * Marks which handle is being dragged and where, and hides the toolbar while it moves. For
     * ChannelState, each missing piece (handle position, selection, selectable, layout
     * coordinates) returns before anything changes, so no handle is marked as dragging. For
     * DragLambda the begin position is captured here, through the layout result's toInnerPosition,
     * instead of in onDown.
     */
    override fun onStart() {
        when (variant) {
            0 -> {
                val selectionState = target as ChannelState
                val handlePosition = if (startHandle) {
                    selectionState.startHandlePosition.value
                } else {
                    selectionState.endHandlePosition.value
                }
                if (handlePosition == null) return

                val selectionValue = selectionState.currentSelection() ?: return
                val currentAnchor = if (startHandle) {
                    selectionValue.start
                } else {
                    selectionValue.end
                }

                val anchorSelectable = selectionState.selectableFor(currentAnchor)
                    ?: return
                val layoutCoordinates = anchorSelectable.layoutCoordinates()
                    ?: return
                val anchorLayoutCoordinates = layoutCoordinates

                val handlePositionInRoot =
                    selectionValue.let {
                        anchorSelectable.handlePosition(it, startHandle)
                    }

                // Both coordinates NaN: the position is unspecified
                if ((handlePositionInRoot and 0x7fffffff7fffffffL) == 0x7fc000007fc00000L) return

                val adjustedPosition = ChapterState.adjustedCoordinates(handlePositionInRoot)
                val position = selectionState.requireContainerCoordinates().localPositionOf(
                    anchorLayoutCoordinates,
                    adjustedPosition
                )

                selectionState.currentDragPosition.value = ColorState(position)
                selectionState.draggingHandle.value = if (startHandle) {
                    CursorTarget.SelectionStart
                } else {
                    CursorTarget.SelectionEnd
                }

                // showToolbar is set before updateSelectionToolbar so the refresh sees the flag
                // already turned off.
                selectionState.showToolbar = false
                selectionState.updateSelectionToolbar()
            }
            else -> {
                val manager = target as DragLambda
                // draggingHandle is set before the null checks below, so it stays set even when
                // state or its layout result is missing and the rest is skipped.
                manager.draggingHandle.value = if (startHandle) {
                    CursorTarget.SelectionStart
                } else {
                    CursorTarget.SelectionEnd
                }
                val adjustedPosition = ChapterState.adjustedCoordinates(manager.handlePosition(startHandle))
                val state = manager.state ?: return
                val layoutResult = state.layoutResult() ?: return
                // The begin position and the published drag position start at the same point, and
                // the total is reset so invokeDrag measures from here.
                manager.dragBeginPosition = layoutResult.toInnerPosition(adjustedPosition)
                manager.currentDragPosition.value = ColorState(manager.dragBeginPosition)
                manager.dragTotalDistance = 0L
                // previousDragOffset is reset to -1 at the start of every drag.
                manager.previousDragOffset = -1
                // state is read again rather than reusing the value checked above, and dragStarted
                // is set only when it is non-null.
                val currentState = manager.state
                if (currentState != null) {
                    currentState.dragStarted.value = true
                }
                manager.updateFloatingToolbar(false)
            }
        }
    }

    /**
     * Adds each movement delta to a running total and asks the holder to move the handle to the
     * begin position plus that total.
     */
    override fun invokeDrag(delta: Long) {
        when (variant) {
            0 -> {
                val selectionState = target as ChannelState
                // Despite their names, startHandleState holds the drag's begin position and
                // endHandleState the running total.
                val startHandleState = selectionState.dragBeginPosition
                val endHandleState = selectionState.dragTotalDistance
                if (selectionState.activeSelection() != null) {
                    endHandleState.value = ColorState(ColorState.plus(endHandleState.value.packedValue, delta))
                    val newPosition = ColorState.plus(
                        startHandleState.value.packedValue,
                        endHandleState.value.packedValue
                    )
                    // When updateSelection returns true, the begin point moves to newPosition and
                    // the total resets to zero, so later deltas build up from the accepted spot.
                    // When it returns false, the total keeps growing from the old begin point, so
                    // small moves add up until one is accepted.
                    if (selectionState.updateSelection(
                            newPosition,
                            startHandleState.value.packedValue,
                            startHandle, PlayBillboardCallbacks.dragAdjustment
                        )
                    ) {
                        startHandleState.value = ColorState(newPosition)
                        endHandleState.value = ColorState(0L)
                    }
                }
            }
            else -> {
                val manager = target as DragLambda
                // Here the total and begin position are plain fields, and their sum is published
                // as currentDragPosition before updateSelection reads the position back through
                // dragPosition().
                manager.dragTotalDistance = ColorState.plus(manager.dragTotalDistance, delta)
                val position = ColorState.plus(manager.dragBeginPosition, manager.dragTotalDistance)
                manager.currentDragPosition.value = ColorState(position)
                val value = manager.currentValue()
                // The !! assumes dragPosition() is non-null right after currentDragPosition was
                // set above.
                val dragPosition = manager.dragPosition()!!
                DragLambda.updateSelection(
                    manager,
                    value,
                    dragPosition.packedValue,
                    false,
                    startHandle,
                    PlayBillboardCallbacks.dragAdjustment,
                    true,
                    SelectionLambdas(9)
                )
                // Passes false, as onStart does; onUp and invokeUp pass true.
                manager.updateFloatingToolbar(false)
            }
        }
    }

    /**
     * Runs the same steps as onUp for both holders.
     */
    override fun invokeUp() {
        when (variant) {
            0 -> {
                val selectionState = target as ChannelState
                selectionState.showToolbar = true
                selectionState.updateSelectionToolbar()
                selectionState.draggingHandle.value = null
                selectionState.currentDragPosition.value = null
            }
            else -> {
                val manager = target as DragLambda
                manager.draggingHandle.value = null
                manager.currentDragPosition.value = null
                manager.updateFloatingToolbar(true)
            }
        }
    }

    /**
     * Cancel restores only the ChannelState form; the DragLambda form returns without clearing its
     * dragged handle or drag position.
     */
    override fun onCancel() {
        when (variant) {
            0 -> {
                val selectionState = target as ChannelState
                selectionState.showToolbar = true
                selectionState.updateSelectionToolbar()
                selectionState.draggingHandle.value = null
                selectionState.currentDragPosition.value = null
            }
            else -> return
        }
    }
}
