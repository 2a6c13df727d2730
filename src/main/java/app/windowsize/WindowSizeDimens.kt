package app.windowsize

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The layout sizes that a window's width class gives the full-screen onboarding layouts: the
 * width their content is held to and the paddings around it.
 */
class WindowSizeDimens(val spacing: WindowSpacing)

class WindowSpacing(
    private val contentWidth: Dp,
    private val horizontalPadding: Dp,
    private val topPadding: Dp,
    private val bottomPadding: Dp,
) {
    fun contentWidth(): Dp = contentWidth
    fun horizontalPadding(): Dp = horizontalPadding
    fun topPadding(): Dp = topPadding
    fun bottomPadding(): Dp = bottomPadding
}

/** Compact windows use the whole width; wider ones hold the content to a readable column. */
fun WindowSizeClass.size(): WindowSizeDimens =
    when (widthSizeClass) {
        WindowWidthSizeClass.Compact -> WindowSizeDimens(WindowSpacing(Dp.Unspecified, 16.dp, 24.dp, 16.dp))
        WindowWidthSizeClass.Medium -> WindowSizeDimens(WindowSpacing(480.dp, 24.dp, 32.dp, 24.dp))
        else -> WindowSizeDimens(WindowSpacing(600.dp, 32.dp, 32.dp, 32.dp))
    }
