package app.error2

import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorTokens

/** The border, fill and content colours of a For You tab pill in one state. */
data class TabColorState(
    val borderColor: Color,
    val containerColor: Color,
    val contentColor: Color,
)

/**
 * The colours of a For You tab pill: [isHighlighted] (selected, pressed or hovered) gives the
 * highlighted set of [colors], else the plain one.
 */
fun tabColors(isHighlighted: Boolean, colors: ColorTokens.ForYouTab): TabColorState =
    if (isHighlighted) {
        TabColorState(colors.selectedBorder, colors.selectedContainer, colors.selectedContent)
    } else {
        TabColorState(colors.border, colors.container, colors.content)
    }
