/*
 * Adds a placeholder background that pulses in alpha. It falls back to a static fill when
 * animations are disabled or the code runs under Robolectric.
 */
package app.ui.helper

import androidx.compose.foundation.background
import animation.DefaultEasing
import animation.RepeatMode
import animation.animateFloat
import animation.infiniteRepeatable
import animation.rememberInfiniteTransition
import animation.tween
import composition.composed
import graphics.ColorValue
import graphics.Shapes
import graphics.graphicsLayer
import androidx.compose.ui.Modifier as Modifier2

fun Modifier2.shimmerEffect(
    backgroundColor: ColorValue = ColorValue.Placeholder,
    initialValue: Float = 1f,
    targetValue: Float = 0f,
): Modifier2 = composed {
    if (!areAnimationsEnabled()) {
        background(backgroundColor, Shapes.Default)
    } else {
        val infiniteTransition = rememberInfiniteTransition("shimmerEffect")
        // Alpha runs from initialValue to targetValue over 1000 ms and then back again, so with
        // the defaults it fades 1→0→1 every two seconds.
        val alphaState = infiniteTransition.animateFloat(
            initialValue = initialValue,
            targetValue = targetValue,
            animationSpec = infiniteRepeatable(
                tween(durationMillis = 1000, easing = DefaultEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "shimmerEffect"
        )
        // The layer comes before the background so that the animated alpha applies to the fill.
        graphicsLayer { alpha = alphaState.value }.background(backgroundColor, Shapes.Default)
    }
}
