/*
 * Draws a button label as plain text through LiskovText, using the default alignment, the
 * primarySansLf buttonLabel style and the caller's color, or LocalTextColor's color when none is
 * given.
 */
package buttons.text.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.text2.LiskovText
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import locals.LocalTextColor
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import textstyle.Defaults
import androidx.compose.ui.Modifier

@Composable
fun TextOnlyTextButtonContent(
    text: AnnotatedText,
    modifier: Modifier? = Modifier,
    color: Color = LocalTextColor.current.color(),
) {
    val textAlign = Defaults.textAlign
    val textStyle = AppTypography.primarySansLf.buttonLabel

    // Arguments are passed by position, so their order must match LiskovText's parameter order.
    LiskovText(
        text,
        textAlign,
        modifier,
        textStyle,
        color,
    )
}

@Composable
private fun TextOnlyTextButtonContentPreviews() {
    LiskovTheme {
        TextOnlyTextButtonContent(AnnotatedText("Label"))
    }
}
