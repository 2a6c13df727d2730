/*
 * The design system's entry point: AppTheme reads the colour, dimension, text size and shape
 * tokens that LiskovTheme provides through the composition locals below. Outside a LiskovTheme
 * the locals give the light, phone-sized defaults.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalColorTokens = staticCompositionLocalOf { ColorTokens(isDark = false) }
val LocalDimenTokens = staticCompositionLocalOf { DimenTokens() }
val LocalTextSizeTokens = staticCompositionLocalOf { TextSizeTokens(factor = 1f) }
val LocalShapeTokens = staticCompositionLocalOf { ShapeTokens() }

object AppTheme {
    val colors: ColorTokens
        @Composable @ReadOnlyComposable get() = LocalColorTokens.current

    val dimen: DimenTokens
        @Composable @ReadOnlyComposable get() = LocalDimenTokens.current

    /** The same tokens as [dimen], under the name some screens use. */
    val dimens: DimenTokens
        @Composable @ReadOnlyComposable get() = LocalDimenTokens.current

    val fontSize: TextSizeTokens
        @Composable @ReadOnlyComposable get() = LocalTextSizeTokens.current

    /** The same tokens as [fontSize]. */
    val textSize: TextSizeTokens
        @Composable @ReadOnlyComposable get() = LocalTextSizeTokens.current

    val shapes: ShapeTokens
        @Composable @ReadOnlyComposable get() = LocalShapeTokens.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = AppTypography

    /** The same styles as [typography]. */
    val typeStyles: AppTypography
        @Composable @ReadOnlyComposable get() = AppTypography

    // The call forms of the getters, which some screens use.
    @JvmName("colorsNow")
    @Composable @ReadOnlyComposable
    fun getColors(): ColorTokens = LocalColorTokens.current

    @JvmName("dimenNow")
    @Composable @ReadOnlyComposable
    fun getDimen(): DimenTokens = LocalDimenTokens.current

    @JvmName("dimensNow")
    @Composable @ReadOnlyComposable
    fun getDimens(): DimenTokens = LocalDimenTokens.current
}
