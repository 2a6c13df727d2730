package app.theme

import androidx.compose.ui.graphics.Color

/**
 * A button's colour set, as the text and scaling buttons read it: the content (label) and
 * container colours, each with its disabled form, and the container while pressed.
 */
interface ButtonColors {
    fun content(): Color
    fun contentDisabled(): Color
    fun container(): Color
    fun containerPressed(): Color
    fun containerDisabled(): Color
}
