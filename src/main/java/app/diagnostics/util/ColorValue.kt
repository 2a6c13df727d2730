/*
 * Colours of the full-screen video player that don't follow the theme: its background behind the
 * video is black in light and dark mode.
 */
package app.diagnostics.util

import androidx.compose.ui.graphics.Color

object ColorValue {
    val Background: Color = Color.Black
}
