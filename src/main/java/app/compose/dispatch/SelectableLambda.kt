/*
 * Picks one of three behaviours from mode each time it is called with one argument. The first
 * constructor fixes mode at 2 and takes a PositionProvider; the second takes a nullable function
 * and a mode chosen by the caller. Modes 0 and 2 cast the argument to SemanticsScope and write to
 * it, while mode 1 ignores the argument and may pass an event to the handler.
 */
package app.compose.dispatch

import app.compose.state.CursorTarget
import event.NegativeEvent
import event.PositiveEvent
import app.home.AnchorKind
import selection.HandleInfo
import selection.HandleInfoKey
import selection.PositionProvider
import semantics.SemanticsScope
import semantics.disabled
import semantics.onClick
import semantics.setRole
import semantics.setToggleableState
import state.ToggleStates

/**
 * Callback whose behaviour depends on [mode]: 0 applies toggle semantics, 1 forwards an
 * event to [selectionHandler], any other value publishes selection handle info.
 */
class SelectableLambda : (Any?) -> Unit {
    /**
     * Values 0 and 1 pick their own branches. Every other value, including the 2 set by the first
     * constructor, publishes handle info.
     */
    val mode: Int
    /**
     * Holds either a PositionProvider or a nullable function, and invoke casts it by mode, so mode
     * and handler type must agree.
     */
    val selectionHandler: Any?
    val selected: Boolean
    val left: Boolean

    constructor(
        selectionHandler: PositionProvider,
        selected: Boolean,
        left: Boolean,
    ) {
        this.mode = 2
        this.selectionHandler = selectionHandler
        this.selected = selected
        this.left = left
    }

    constructor(
        selected: Boolean,
        left: Boolean,
        selectionHandler: Function1<*, *>?,
        mode: Int,
    ) {
        this.mode = mode
        this.selected = selected
        this.left = left
        this.selectionHandler = selectionHandler
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // The cast is to a non-null type, so mode 0 needs a non-null handler.
                val handler = selectionHandler as Function1<Any?, Any?>
                val scope = arg as SemanticsScope
                scope.setRole(2)
                scope.setToggleableState(ToggleStates.of(selected))
                scope.onClick(null, ToggleClickAction(0, selected, handler))
                // When left is false, the node is marked disabled after its click action is set.
                if (!left) {
                    scope.disabled()
                }
            }
            1 -> {
                val handler = selectionHandler as Function1<Any?, Any?>?
                if (selected) {
                    // Nothing is sent while selected is false. Left picks PositiveEvent over
                    // NegativeEvent, and a null handler is skipped.
                    if (left) {
                        handler?.invoke(PositiveEvent)
                    } else {
                        handler?.invoke(NegativeEvent)
                    }
                }
            }
            else -> {
                val provider = selectionHandler as PositionProvider
                val scope = arg as SemanticsScope
                val position: Long = provider.provide()
                // Selected picks the start or end target and left picks the anchor side. The mask
                // clears the top bit of each 32-bit half of position before the comparison.
                scope.set(
                    HandleInfoKey,
                    HandleInfo(
                        if (selected) CursorTarget.SelectionStart else CursorTarget.SelectionEnd,
                        position,
                        if (left) AnchorKind.Left else AnchorKind.Right,
                        // visible unless the position holds the "unspecified" marker
                        (0x7fffffff7fffffffL and position) != 9205357640488583168L,
                    ),
                )
            }
        }
    }
}
