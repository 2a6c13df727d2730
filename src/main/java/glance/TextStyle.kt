package glance

import ui.colors.ColorProvider
import unit.TextUnit

/**
 * Basics of text styling in Glance widgets.
 *
 * @param color the color to apply to the text
 * @param fontSize size of the text
 * @param fontWeight thickness of the strokes that make up the text
 */
class TextStyle(
        val color: ColorProvider = FontDefaults.defaultColor,
        val fontSize: TextUnit? = null,
        val fontWeight: FontWeight? = null
) {
    /**
     * Returns a new [TextStyle] with the same configuration but replaces the
     * color.
     */
    fun copy(color: ColorProvider) = TextStyle(color, fontSize, fontWeight)

    /**
     * Two styles are equal only when color, fontSize and fontWeight all match; two null sizes or
     * weights count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyle) return false
        if (color != other.color) return false
        if (fontSize != other.fontSize) return false
        if (fontWeight != other.fontWeight) return false
        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + (fontSize?.hashCode() ?: 0)
        result = 31 * result + (fontWeight?.hashCode() ?: 0)
        // Same as folding in four more fields that each add 0 (31 * result + 0, four times). Those
        // are the four null fields toString prints. Int overflow wraps silently.
        result = 31 * 31 * 31 * 31 * result
        return result
    }

    /**
     * The last four fields are literal text, always printed as null.
     */
    override fun toString(): String {
        return "TextStyle(color=$color, fontSize=$fontSize, fontWeight=$fontWeight, " +
                "fontStyle=null, textDecoration=null, textAlign=null, fontFamily=null)"
    }
}
