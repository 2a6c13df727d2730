/*
 * Adds a placeholder background that pulses in alpha. It falls back to a static fill when
 * animations are disabled or the code runs under Robolectric.
 */
package app.ui.helper

import androidx.compose.foundation.background
import androidx.compose.animation.core.FastOutSlowInEasing as DefaultEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.Modifier as Modifier2

fun Modifier2.shimmerEffect(
    backgroundColor: ColorValue = ColorValue.LightGray,
    initialValue: Float = 1f,
    targetValue: Float = 0f,
): Modifier2 = composed {
    if (!areAnimationsEnabled()) {
        background(backgroundColor, RectangleShape)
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
        graphicsLayer { alpha = alphaState.value }.background(backgroundColor, RectangleShape)
    }
}
