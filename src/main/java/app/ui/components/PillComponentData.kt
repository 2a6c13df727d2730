/*
 * Holds the text, text scale, shape, border width and padding of a pill; the default 50 percent
 * corners give fully rounded ends.
 */
package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.textscale.TextScale

data class PillComponentData(
    val text: String,
    val textScale: TextScale,
    val cardShape: RoundedCornerShape = RoundedCornerShape(50),
    val cardBorderWidth: Dp = 1.dp,
    val textHorizontalPadding: Dp,
    val textVerticalPadding: Dp,
)
