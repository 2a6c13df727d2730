/*
 * Draws an annotated label through LiskovText with a fixed type scale and sans typography style,
 * for use as BaseTextButton content.
 */
package app.compose.text

import androidx.compose.runtime.Composable
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTypography as TypographyTheme
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
/**
 * A piece for composition to be fed into [BaseTextButton], producing only text.
 */
@Composable
fun TextOnlyTextButtonContent(text: AnnotatedText, modifier: Modifier = Modifier, color: Color = LocalTextStyle.current.color) {
    // The color parameter defaults to LocalTextStyle.current.color, so the label takes the text
    // color of the surrounding composition unless a caller overrides it. The type scale and style
    // are fixed and can't be changed by callers.
    LiskovText(text = text, typeScale = Tier1Two, modifier = modifier, style = TypographyTheme.primarySansLf.textStyle, color = color)
}

@Composable
private fun TextOnlyTextButtonContentPreviews() {
    LiskovTheme {
        // The preview renders the label outside any button, so the color comes from whatever
        // LocalTextStyle LiskovTheme supplies.
        TextOnlyTextButtonContent(text = AnnotatedText("Label"))
    }
}
