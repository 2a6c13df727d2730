/*
 * Draws press feedback for a Compose element. A coroutine started on attach listens to the
 * interaction source and sets the pressed flag. draw() scales the content by the alpha
 * animatable's current value and lays a 30% color overlay on top while pressed. The flag is a
 * plain field, so each interaction has to request a redraw itself.
 */
package app.article.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.launch

internal class PressRippleNode(
    private val interactionSource: InteractionSource,
    private val color: Color
) : Modifier.Node(), DrawModifierNode {

    var pressed = false
    val alpha = Animatable(1f)

    override fun ContentDrawScope.draw() {
        withTransform({
            // Scaling is about the center: a value of 1 draws at normal size, and 0.9 shrinks the
            // content by 10% toward its middle.
            val scaleFactor = alpha.value
            scale(scaleFactor, scaleFactor, center)
        }) {
            this@draw.drawContent()

            if (pressed) drawRect(
                color = color,
                size = size,
                alpha = 0.3f
            )
        }
    }

    override fun onAttach() {
        // The node's coroutine scope is cancelled when the node detaches, which ends this
        // collection.
        coroutineScope.launch {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> pressed = true
                    is PressInteraction.Release, is PressInteraction.Cancel -> pressed = false
                }
                // Runs for every interaction, including ones that leave pressed unchanged. It is
                // needed because pressed is not observable state, so the draw pass would not run
                // again on its own.
                invalidateDraw()
            }
        }
    }

}
