/*
 * Describes a border-style modifier node as a value. create builds a node from the element's width
 * and two state references, and update copies the same three into an existing node. equals and
 * hashCode compare exactly those three values.
 */
package app.feed.ui

import androidx.compose.runtime.State
import androidx.compose.ui.platform.InspectorInfo
import modifier.ModifierNode
import node.ModifierNodeElement

internal class StateBoundModifierElement(
        val square: State<*>? = null,
                     val extraSmall: State<*>? = null,
                     val name: String)
        : ModifierNodeElement() {
        /**
         * Fixed at 1 for every instance, so it never distinguishes two elements in equals or
         * hashCode.
         */
        val width: Float = 1F

        override fun create(): ModifierNode {
            val node = BorderModifierNode()
            node.size = width
            node.widthState = square
            node.brushState = extraSmall
            return node
        }



        override fun update(node: ModifierNode) {
            // Passing any node type other than BorderModifierNode throws ClassCastException.
            val borderNode = node as BorderModifierNode
            borderNode.size = width
            borderNode.widthState = square
            borderNode.brushState = extraSmall
        }


        override fun inspectableProperties(info: InspectorInfo) {
            info.name = name
            info.value = width
        }


        override fun hashCode(): Int {
            // A null state contributes 0 to the hash, matching the null-safe comparisons in
            // equals.
            var result = square.hashCode()
            result = 31 * result + extraSmall.hashCode()
            result = 31 * result + width.hashCode()
            return result
        }

        // The inspector name is not part of equality.
        override fun equals(other: Any ? ): Boolean {
        if (this === other) return true
        if (other !is StateBoundModifierElement) return false

        val otherModifier = other
        return width == otherModifier.width && square == otherModifier.square && extraSmall == otherModifier.extraSmall
        }
        }
