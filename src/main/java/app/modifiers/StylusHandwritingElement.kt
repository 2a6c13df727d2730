/*
 * Describes a stylus handwriting modifier. It creates an InsetNode that holds the slop-exceeded
 * callback, and on update it writes the new callback into the existing node's onTap.
 */
package app.modifiers

import androidx.compose.ui.platform.InspectorInfo
import modifier.ModifierNode
import nodes.ModifierNodeElement

internal class StylusHandwritingElement(
    val onHandwritingSlopExceeded: Function0<*>,
) : ModifierNodeElement() {
    override fun create(): ModifierNode = InsetNode(onHandwritingSlopExceeded)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StylusHandwritingElement) return false

        val otherCallback = other.onHandwritingSlopExceeded
            // Equality compares the callbacks by identity, so a new lambda instance counts as a
            // different element even when its behaviour is the same.
            return onHandwritingSlopExceeded === otherCallback
        }

        override fun hashCode(): Int = onHandwritingSlopExceeded.hashCode()

        override fun inspectableProperties(info: InspectorInfo) {
            info.name = "stylusHandwriting"
            info.properties["onHandwritingSlopExceeded"] = onHandwritingSlopExceeded
        }

        override fun update(node: ModifierNode) {
            (node as InsetNode).onTap = onHandwritingSlopExceeded
        }
    }
