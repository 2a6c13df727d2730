package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.theme.ButtonColors

/**
 * These button colours with [pressed] as the container colour while the button is held down;
 * every other colour stays as it is.
 */
fun ButtonColors.withPressedColor(pressed: Color): ButtonColors {
    val base = this
    return object : ButtonColors {
        override fun content(): Color = base.content()
        override fun contentDisabled(): Color = base.contentDisabled()
        override fun container(): Color = base.container()
        override fun containerPressed(): Color = pressed
        override fun containerDisabled(): Color = base.containerDisabled()
    }
}
