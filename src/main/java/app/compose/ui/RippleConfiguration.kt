/*
 * Value holder whose equality and hash depend only on its color, which is always
 * Color.Unspecified, so any two instances compare equal.
 */
package app.compose.ui

import androidx.compose.ui.graphics.Color

class RippleConfiguration {
    val color: Color = Color.Unspecified

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfiguration) return false
        return color == other.color
    }

    override fun hashCode(): Int = color.hashCode() * 31

    override fun toString(): String = "RippleConfiguration(color=$color, rippleAlpha=null)"
}
