/*
 * Supplies Compose indication nodes that tint pressed content with the given color, creating one
 * PressRippleNode per interaction source.
 */
package app.article.ui

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode

internal class ColorIndicationFactory(
    private val color: Color
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode = PressRippleNode(interactionSource, color)

    // Equal to any factory with the same color.
    override fun equals(other: Any?) = other === this || (other is ColorIndicationFactory && other.color == color)
    /**
     * The hash follows the color, as equality does. Compose compares factories when deciding
     * whether to recreate nodes, so a new factory with the same color counts as no change.
     */
    override fun hashCode() = color.hashCode()

}
