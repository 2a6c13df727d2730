/*
 * Holds one ripple colour with value equality: two configurations are equal exactly when their
 * colours are equal.
 */
package app.compose

import androidx.compose.ui.graphics.Color

/** The configuration of a particular ripple. */
class RippleConfiguration(val color: Color = Color.Unspecified) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfiguration) return false
        if (this.color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        return color.hashCode() * 31
    }

    /**
     * rippleAlpha is always printed as null because no alpha is stored.
     */
    override fun toString(): String {
        return "RippleConfiguration(" +
            "color=$color, " +
            "rippleAlpha=null" +
            ")"
    }
}
