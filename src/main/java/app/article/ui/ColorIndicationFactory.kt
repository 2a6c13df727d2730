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

    // Equal only to this same instance.
    override fun equals(other: Any?) = other === this
    /**
     * The constant hash agrees with identity equality. Compose compares factories when deciding
     * whether to recreate nodes, so every new factory instance counts as a change.
     */
    override fun hashCode() = -1

}
