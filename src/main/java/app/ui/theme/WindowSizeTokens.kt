/*
 * What LiskovTheme takes from the window's size class for the design system's tokens: the
 * dimensions are the same at every size, while text grows a little on wider windows.
 */
package app.ui.theme

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

/** The dimension tokens for a window of this size class (a null class is a phone's). */
fun dimensFor(windowSizeClass: WindowSizeClass?): DimenTokens = DimenTokens()

/** 1.1x on Medium and 1.2x on Expanded widths; a null size class counts as Compact. */
fun textScaleFor(windowSizeClass: WindowSizeClass?): Float = when (windowSizeClass?.widthSizeClass) {
    WindowWidthSizeClass.Medium -> 1.1f
    WindowWidthSizeClass.Expanded -> 1.2f
    else -> 1f
}
