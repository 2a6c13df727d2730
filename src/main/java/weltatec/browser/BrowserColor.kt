package weltatec.browser

import androidx.compose.ui.graphics.Color

internal class BrowserColor(
    val colorGroup: String,
    val colorName: String,
    val colorValue: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrowserColor) return false
        return colorGroup == other.colorGroup &&
            colorName == other.colorName &&
            colorValue == other.colorValue
    }

    /**
     * Keeps a zero slot for the empty KDoc; with hashes g, n, v the result is (31g + n)·961 + v,
     * so 1, 2, 3 give 31716.
     */
    override fun hashCode(): Int {
        var result = colorGroup.hashCode()
        result = 31 * result + colorName.hashCode()
        // The empty KDoc string adds nothing but another factor of 31.
        result = 31 * result
        result = 31 * result + colorValue.hashCode()
        return result
    }

    override fun toString(): String =
        "WeltatecBrowserColor(colorGroup=$colorGroup, colorName=$colorName, colorKDoc=, color=$colorValue)"

    companion object {
        /**
         * The form Java callers use: Java cannot call the constructor, whose Color parameter
         * compiles to a packed long, so they pass that packed value here.
         */
        @JvmStatic
        fun fromPacked(colorGroup: String, colorName: String, colorValue: Long): BrowserColor =
            BrowserColor(colorGroup, colorName, Color(colorValue.toULong()))
    }
}
