/*
 * A type scale as the text style that HTML texts (app.richtext.LiskovHtmlText) take: its size and
 * line height; the caller gives the font.
 */
package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

val TypeScaleBase.textStyle: TextStyle
    get() = TextStyle(fontSize = value.textSize.sp, lineHeight = value.lineHeight.sp)
