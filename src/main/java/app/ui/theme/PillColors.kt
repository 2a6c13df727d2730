package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * A pill's colours (PillComponent): its border, background and label at rest, and while a finger
 * is on it, when the pill turns to the inverse.
 */
data class PillColors(
    val borderColor: Color,
    val containerColor: Color,
    val textColor: Color,
    val pressedBorderColor: Color = borderColor,
    val pressedContainerColor: Color = textColor,
    val pressedTextColor: Color = containerColor,
) {
    /** The colours that show: the pressed ones in place of the resting ones while [isSelected]. */
    fun resolve(isSelected: Boolean): PillColors =
        if (isSelected) PillColors(pressedBorderColor, pressedContainerColor, pressedTextColor) else this

    companion object {
        /** The theme's pill: its outline and label in the pill colour, over the page's background. */
        fun of(colors: ColorTokens): PillColors = PillColors(colors.pill, colors.background.primary, colors.pill)
    }
}
