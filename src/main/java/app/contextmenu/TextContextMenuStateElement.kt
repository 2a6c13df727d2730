/*
 * Builds and updates a TextContextMenuStateNode from a shared menu state and three callbacks.
 * Equality and hashing use all four by reference. On update, the node is rebound to the current
 * state object and reports its attachment status.
 */
package app.contextmenu

import androidx.compose.ui.platform.InspectorInfo
import ff1.i_2
import app.ui.node.z0_2

internal class TextContextMenuStateElement(
    private val state: TextContextMenuState,
    callback: Function1<*, *>,
    private val onShow: Function1<*, *>?,
    private val onHide: Function1<*, *>
) : z0_2<TextContextMenuStateNode>() {

    /**
     * The argument is stored as i_2 and cast back to Function1 for the node. The cast throws
     * ClassCastException if the argument is not an i_2.
     */
    private val callback: i_2 = callback as i_2

    override fun create(): TextContextMenuStateNode =
        TextContextMenuStateNode(state, callback as Function1<*, *>, onShow, onHide)

    override fun equals(other: Any?): Boolean =
        this === other ||
        (other is TextContextMenuStateElement &&
                state === other.state &&
                callback === other.callback &&
                onShow === other.onShow &&
                onHide === other.onHide)

    /**
     * Uses the same fields that equals compares. A null onShow contributes 0.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + callback.hashCode()
        result = 31 * result + (onShow?.hashCode() ?: 0)
        result = 31 * result + onHide.hashCode()
        return result
    }

    override fun InspectorInfo.inspectableProperties() {}

    override fun update(node: TextContextMenuStateNode) {
        val newState = state
        val oldState = node.state

        // Detach the previous state from the node and bind the current one to it
        oldState.node = null
        node.state = newState
        newState.node = node

        // A state swapped in while the node is detached is marked Detached rather than Attached.
        node.state.attachState = if (node.isAttached) {
            NodeAttachState.Attached
        } else {
            NodeAttachState.Detached
        }

        node.callback = callback
        node.onShow = onShow
        node.onHide = onHide
    }
}
