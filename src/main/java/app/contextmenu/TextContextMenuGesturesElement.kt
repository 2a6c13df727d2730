/*
 * Creates a TextContextMenuGesturesNode holding an optional pre-show callback and hands later
 * callbacks to that existing node. Equality compares the callback by reference, so two elements
 * that both hold null compare equal.
 */
package app.contextmenu

import androidx.compose.ui.platform.InspectorInfo
import app.ui.node.z0_2

internal class TextContextMenuGesturesElement(
    private val onPreShowContextMenu: Function2<*, *, *>?
) : z0_2<TextContextMenuGesturesNode>() {
    override fun create(): TextContextMenuGesturesNode {
        return TextContextMenuGesturesNode(onPreShowContextMenu)
    }

    override fun equals(other: Any?): Boolean =
        this === other ||
        (other is TextContextMenuGesturesElement && onPreShowContextMenu === other.onPreShowContextMenu)

    /**
     * A null callback hashes to 0, which stays consistent with equals treating two null callbacks
     * as equal.
     */
    override fun hashCode(): Int {
        return onPreShowContextMenu?.hashCode() ?: 0
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "TextContextMenuGestures"
        properties["onPreShowContextMenu"] = onPreShowContextMenu
    }

    override fun update(node: TextContextMenuGesturesNode) {
        node.onPreShowContextMenu = onPreShowContextMenu
    }
}
