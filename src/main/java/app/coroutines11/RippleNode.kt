/*
 * Draws the node's content scaled by the current animated alpha and, while pressed is true,
 * overlays a rectangle in the given color at 0.3 alpha across the whole size. onAttach launches a
 * coroutine in the node's scope and passes this node to its lambda.
 */
package app.coroutines11

import animation.PullRefreshAnimator
import coroutines.CoroutineLauncher
import androidx.compose.ui.graphics.drawscope.DrawContext
import graphics.scale
import androidx.compose.foundation.interaction.InteractionSource
import modifier.ModifierNode
import node.DrawNode
import androidx.compose.ui.graphics.drawscope.DrawScope

class RippleNode(
    private val interactionSource: InteractionSource,
    private val color: Long,
) : ModifierNode(), DrawNode {

    private val alpha = PullRefreshAnimator.create(1f)
    private var pressed = false

    override fun draw(drawContext: DrawContext) {
        // The smart cast makes drawContent and drawRect available; a context that is not a
        // DrawScope throws here.
        drawContext as DrawScope
        val currentAlpha = (alpha.value as Number).toFloat()
        drawContext.scale(currentAlpha) {
            drawContext.drawContent()
            if (pressed) {
                drawContext.drawRect(
                    color = color,
                    size = drawContext.size,
                    alpha = 0.3f
                )
            }
        }
    }

    override fun onAttach() {
        CoroutineLauncher.launch(
            coroutineScope,
            block = DispatchSuspendLambda(this@RippleNode, null, 0)
        )
    }
}
