/*
 * Renders one plain string as a crosshead heading whose size follows the Tier2Two scale for the
 * given TextScale. Only the font family and weight are taken from the crosshead style, so the size
 * still comes from the scaled Tier2Two style. Width follows the same rule as the other body items:
 * unspecified fills the parent, otherwise a fixed width. The preview shows a sample sentence in
 * the app theme at the default scale.
 */
package app.article.bodyitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier2Two
import app.ui.text2.LiskovScalableText

@Composable fun
CrossheadBodyItem(
    modifier: Modifier = Modifier,
    text: String,
    width: Dp,
    color: Color = ThemeAccessor.colors.foreground.text,
    textScale: TextScale
) {
    Column {
        // The string is wrapped as an AnnotatedString with no spans, so the heading carries no
        // links or inline styling.
        LiskovScalableText(
            text = AnnotatedString(text),
            style = Tier2Two,
            textScale =textScale,
            modifier =
                if (width == Dp.Unspecified) {
                    modifier.fillMaxWidth()
                } else {
                    modifier.width(width)
                }
            ,
            color = color,
            fontStyle = TextStyle(
                fontFamily = TextStyles.crossheadStyle.fontFamily,
                fontWeight = TextStyles.crossheadStyle.fontWeight,
            ),
        )
    }
}

@Composable
fun CrossheadBodyItemPreview() {
    LiskovTheme {
        CrossheadBodyItem(
            text = "Here is an example of Crosshead Body Item in light theme.",
            width = Dp.Unspecified,
            textScale = TextScale.Default
        )
    }
}
