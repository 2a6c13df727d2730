/*
 * Text sizes in sp; factor grows them on wider screens (LiskovTheme passes it from the window
 * size class).
 * Written from the member chains that the app's composables read (AppTheme.fontSize...); every
 * member here is one that a caller names.
 */
package app.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class TextSizeTokens(val factor: Float = 1f) {
    val title: TextUnit = (20 * factor).sp
    val titleLineHeight: TextUnit = (28 * factor).sp
    val body: TextUnit = (16 * factor).sp
    val bodyLineHeight: TextUnit = (22 * factor).sp
    val scale = Scale(factor)
    val standard = Standard(factor)
    val display = Display(factor)
    val chipLabel: TextUnit = (14 * factor).sp
    val fontSizeSmall: TextUnit = (14 * factor).sp
    val label = Label(factor)
    val textSizes = TextSizes(factor)
    val header = Header(factor)
    val text = Text(factor)
    val base = Base(factor)
    val fontSizeNote: TextUnit = (16 * factor).sp
    val fontSizeCaption: TextUnit = (12 * factor).sp
    val sizes = Sizes(factor)
    val small = Small(factor)
    val content = Content(factor)

    class Scale(factor: Float) {
        val body: TextUnit = (16 * factor).sp
        val itemTitle: TextUnit = (20 * factor).sp
        val fontSizeHeading: TextUnit = (22 * factor).sp
        val buttonText: TextUnit = (14 * factor).sp
        val buttonLineHeight: TextUnit = (20 * factor).sp
        val heading: TextUnit = (22 * factor).sp
    }

    class Standard(factor: Float) {
        val body: TextUnit = (16 * factor).sp
        val small: TextUnit = (12 * factor).sp
    }

    class Display(factor: Float) {
        val size: TextUnit = (32 * factor).sp
        val lineHeight: TextUnit = (45 * factor).sp
    }

    class Label(factor: Float) {
        val small: TextUnit = (14 * factor).sp
    }

    class TextSizes(factor: Float) {
        val fontSizeJumbo: TextUnit = (16 * factor).sp
        val fontSizeQuote: TextUnit = (16 * factor).sp
    }

    class Header(factor: Float) {
        val title: TextUnit = (20 * factor).sp
        val pageTitle: TextUnit = (28 * factor).sp
    }

    class Text(factor: Float) {
        val fontSizeTitle: TextUnit = (20 * factor).sp
        val fontSizeNumeral: TextUnit = (16 * factor).sp
    }

    class Base(factor: Float) {
        val title: TextUnit = (20 * factor).sp
        val numeral: TextUnit = (16 * factor).sp
    }

    class Sizes(factor: Float) {
        val headline: TextUnit = (24 * factor).sp
        val headlineLineHeight: TextUnit = (34 * factor).sp
    }

    class Small(factor: Float) {
        val size: TextUnit = (12 * factor).sp
        val lineHeight: TextUnit = (17 * factor).sp
    }

    class Content(factor: Float) {
        val headline: TextUnit = (24 * factor).sp
    }
}
