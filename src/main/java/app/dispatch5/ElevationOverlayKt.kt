/*
 * Provides two composition locals and derives a foreground color for a background, with an alpha
 * that rises with elevation.
 */
package app.dispatch5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.color.ColorMath
import app.environment.SwitchLambdaFunction
import kotlin.math.ln

/**
 * A static local: changing its provided value recomposes everything under the provider rather than
 * tracking individual reads.
 */
val LocalContentColorDefault: ProvidableCompositionLocal<Any?> =
    staticCompositionLocalOf<Any?>(SwitchLambdaFunction(18))


/**
 * A dynamic local: only the places that read it recompose when its value changes.
 */
val LocalContentAlpha: ProvidableCompositionLocal<Any?> =
    compositionLocalOf<Any?>(defaultFactory = SwitchLambdaFunction(19))


@Composable
fun foregroundColorFor(color: Color, elevation: Dp): Color =
    calculateForegroundColor(color, elevation)

/** Content color for [backgroundColor], with an alpha that grows logarithmically with [elevation]. */
@Composable
@ReadOnlyComposable
private fun calculateForegroundColor(backgroundColor: Color, elevation: Dp): Color {
    // At 0 dp the alpha is 0.02, at 1 dp about 0.051 and at 8 dp about 0.119. The +1 keeps ln
    // finite at zero elevation.
    val alpha = ((ln(elevation.value + 1) * 4.5f) + 2f) / 100f
    return ColorMath.withAlpha(alpha, contentColorFor(backgroundColor))
}
