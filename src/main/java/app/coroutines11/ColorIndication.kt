package app.coroutines11

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import node.NodeRef

class ColorIndication(private val color: Long) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): NodeRef {
        return RippleNode(interactionSource, color)
    }

    /**
     * Two indications with the same color count as equal.
     */
    override fun equals(other: Any?): Boolean =
        other === this || (other is ColorIndication && other.color == color)

    /**
     * Hashing the color keeps hashCode consistent with color-based equals.
     */
    override fun hashCode(): Int = color.hashCode()
}
