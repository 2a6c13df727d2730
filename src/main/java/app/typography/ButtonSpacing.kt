/*
 * A pill button's spacing at the reader's text size step (the default step when null): the
 * padding around its content, the gap between icon and label, and the icon's size, each one
 * step larger or smaller with the text.
 */
package app.typography

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.textscale.TextScale

class ButtonSpacing(textScale: TextScale?) {
    private val step = (textScale ?: TextScale.Default).ordinal - TextScale.Default.ordinal

    val horizontalPadding: PaddingValues = PaddingValues(horizontal = (12 + 2 * step).dp, vertical = (6 + step).dp)
    val spacing: Dp = (4 + step).dp
    val iconSize: Dp = (16 + 2 * step).dp

    // A body item's gaps (divider, video, image; their decompiled twins read these): half a line
    // above, a line below, the image's caption a little below the image.
    val topSpacing: Dp = (8 + step).dp
    val bottomSpacing: Dp = (16 + 2 * step).dp
    val imageTop: Dp get() = topSpacing
    val captionTop: Dp = (6 + step).dp
    val bottom: Dp get() = bottomSpacing

    // A body section's gaps (the Q&A section reads these): between its blocks, under its title,
    // and its button's loading row (start padding, spinner-to-label gap).
    val sectionSpacing: Dp = (24 + 2 * step).dp
    val smallSpacing: Dp = (8 + step).dp
    val startPadding: Dp = (12 + 2 * step).dp
    val indicatorGap: Dp = (8 + step).dp

    /** The small gap below an article header's line (its metadata). */
    val small: Dp = (8 + step).dp
    /** The gap above an article's paragraph (footer note, footer parts). */
    val paragraphSpacing: Dp = (16 + 2 * step).dp
}
