package app.coroutines11

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import node.NodeRef

class ColorIndication(private val color: Long) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): NodeRef {
        return RippleNode(interactionSource, color)
    }

    /**
     * Only the same instance is equal, so two indications with the same color still count as
     * different.
     */
    override fun equals(other: Any?): Boolean = other === this

    /**
     * A constant hash keeps hashCode consistent with identity-based equals.
     */
    override fun hashCode(): Int = -1
}
