/*
 * Modifier element that passes an optional pre-show callback, which receives show and hide
 * handlers, to an AuthDebugIapsViewModel node. create builds the node with the callback, and
 * update overwrites the callback on the existing node.
 */
package app.textcontextmenu

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class TextContextMenuGesturesElement(
    val onPreShowContextMenu: ((show: ShowTextContextMenu, hide: DismissContextMenuHandler) -> Unit)?,
) : ModifierNodeElement<AuthDebugIapsViewModel>() {
    override fun create(): AuthDebugIapsViewModel {
        return AuthDebugIapsViewModel(onPreShowContextMenu = onPreShowContextMenu)
    }

    override fun update(node: AuthDebugIapsViewModel) {
        node.onPreShowContextMenu = onPreShowContextMenu
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextContextMenuGesturesElement) return false
        // Reference equality means two distinct lambdas differ even when they behave alike. A null
        // callback equals only another null and hashes to 0.
        return this.onPreShowContextMenu === other.onPreShowContextMenu
    }

    override fun hashCode(): Int {
        return onPreShowContextMenu?.hashCode() ?: 0
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "TextContextMenuGestures"
        properties["onPreShowContextMenu"] = onPreShowContextMenu
    }
}
