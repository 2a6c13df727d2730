/*
 * Animates one alpha value, held as a Dp in an Animatable, toward the target for the current
 * interaction: press, focus, hover or the default. handleInteraction records the interaction and
 * animates, while animateToCurrentInteraction jumps straight to the target of the last recorded
 * interaction. Both set lastInteraction in finally, so it is updated even when the suspending call
 * is cancelled.
 */
package app.compose.ui

import app.animation.Animatable
import app.animation.VectorConverters
import androidx.compose.ui.unit.Dp
import app.interaction.Focus
import app.interaction.HoverEnter
import androidx.compose.foundation.interaction.Interaction
import app.interaction.Press

class InteractionAlphaState(
    @JvmField var defaultAlpha: Float,
    @JvmField var pressedAlpha: Float,
    @JvmField var focusedAlpha: Float,
    @JvmField var hoveredAlpha: Float
) {
    @JvmField var lastInteraction: Interaction? = null
    @JvmField var currentInteraction: Interaction? = null
    @JvmField val alphaAnimatable = Animatable(Dp(defaultAlpha), VectorConverters.dpConverter)

    suspend fun handleInteraction(interaction: Interaction?) {
        val target = when (interaction) {
            is Press -> pressedAlpha
            is Focus -> focusedAlpha
            is HoverEnter -> hoveredAlpha
            else -> defaultAlpha
        }
        currentInteraction = interaction
        try {
            val previous = lastInteraction
            // When the target already matches, no animation is started, so repeated identical
            // interactions cost nothing. The previous and new interactions are passed along.
            if (alphaAnimatable.targetValue != Dp(target))
                animateAlpha(alphaAnimatable, target, previous, interaction)
        } finally {
            lastInteraction = interaction
        }
    }

    suspend fun animateToCurrentInteraction() {
        val target = when (currentInteraction) {
            is Press -> pressedAlpha
            is Focus -> focusedAlpha
            is HoverEnter -> hoveredAlpha
            else -> defaultAlpha
        }
        if (alphaAnimatable.targetValue == Dp(target)) return
        try {
            // snapTo jumps without animating, for example to re-apply the target after the alpha
            // values were changed.
            alphaAnimatable.snapTo(Dp(target))
        } finally {
            lastInteraction = currentInteraction
        }
    }
}
