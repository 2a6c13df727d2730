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
}
