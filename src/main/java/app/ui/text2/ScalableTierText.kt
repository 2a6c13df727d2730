/*
 * LiskovScalableText over one step of the type scale, as the selection button calls it: the
 * tier's sizing moved by the reader's text size step, in the given text style.
 */
package app.ui.text2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.textscale.TextScale
import app.typography.TypeScaleBase
import app.typography.forScale
import app.ui.theme.AppTheme

/**
 * Shows [text] at [style]'s size for the reader's [textScale] (the default step when null), in
 * [fontStyle]; [onTextLayout] gets its laid-out lines.
 */
@Composable
fun LiskovScalableText(
    text: AnnotatedString,
    style: TypeScaleBase,
    textScale: TextScale?,
    modifier: Modifier = Modifier,
    fontStyle: TextStyle,
    color: Color = AppTheme.colors.text.primary,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = {},
) {
    val scaled = style.forScale(textScale ?: TextScale.Default).metrics
    LiskovText(
        text = text,
        typeScale = object : TypeScaleBase(scaled) {},
        modifier = modifier,
        style = fontStyle,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        textAlign = textAlign,
        onTextLayout = onTextLayout,
    )
}
