/*
 * Modifier element that carries a holder, a handler and show/hide callbacks into a
 * CarouselCollectionItems node. create passes all four to the node's constructor, while update
 * moves the node onto the new holder and copies the rest. Equality checks each field by reference,
 * and hashCode combines the same fields, with a null onShow counting as 0.
 */
package app.textcontextmenu

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class TextContextMenuNodeElement(
    val holder: GestureHandlerWrapper,
    val handler: ActionSemanticsEnabledFunction,
    val onShow: ShowTextContextMenuFunction?,
    val onHide: ShowTextContextMenuFunction,
) : ModifierNodeElement<CarouselCollectionItems>() {
    override fun create(): CarouselCollectionItems {
        val h2 = onShow
        val h3 = onHide
        val node = CarouselCollectionItems(holder, handler, h2, h3)
        return node
    }

    override fun update(node: CarouselCollectionItems) {
        node.let {
            // Clears the old holder's back-reference first, so that holder no longer points at
            // this node after the swap.
            it.holder.node = null
            it.holder = holder
            it.holder.node = it
            // The new holder's state follows whether the node is attached right now: an update to
            // an attached node sets Attached.
            it.holder.state = (
                    if (it.isAttached) DelayedHandler.Attached
                    else DelayedHandler.Detached
                    )
            it.handler = handler
            it.onShow = onShow
            it.onHide = onHide
        }
    }

    override fun InspectorInfo.inspectableProperties() {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true; if (other !is TextContextMenuNodeElement) return false
        if (holder !== other.holder) return false; if (handler !== other.handler) return false; if (onShow !==
            other.onShow
        ) return false; if (onHide !== other.onHide
        ) return false; return true
    }

    override fun hashCode(): Int =
        ((holder.hashCode() * 31 + handler.hashCode()) * 31 +
            (onShow?.hashCode() ?: 0)) * 31 + onHide.hashCode()
}
