package feed.compose

import androidx.compose.ui.text.TextStyle

import app.typography.TypeScaleBase as ColorScheme
import app.typography.TypeScaleBase as DensityBase

/**
 * Typography and styling configuration for FeedHeader.
 */
data class FeedHeaderTypography(
    val greetingTypeScale: DensityBase,
    val greetingStyle: TextStyle,
    val subMessageTypeScale: ColorScheme,
    val subMessageStyle: TextStyle,
    val orgNameTypeScale: ColorScheme,
    val orgNameStyle: TextStyle
)
