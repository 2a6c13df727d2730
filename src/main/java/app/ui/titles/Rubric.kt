/*
 * Shows a line of rubric text across the full width using Tier2Two typography scaled to the given
 * TextScale. A spacer follows the text, and its height is derived from the same tier's spacing.
 * When the text is empty, nothing is laid out.
 */
package app.ui.titles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.ui.text2.LiskovScalableText
import app.textscale.TextScale
import app.ui.theme.AppTheme
import app.theme.TextStyles
import app.typography.Tier2Two
import app.typography.forScale

@Composable
fun Rubric(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.text.secondary,
    textScale: TextScale = TextScale.Default,
    style: TextStyle = TextStyles.serifRegularStyle,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE
) {
    // Returning early means neither the Column nor the spacer is emitted, so an empty rubric takes
    // up no height.
    if (text.isEmpty()) return
    Column(
        modifier = modifier.wrapContentHeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's style goes in as fontStyle, while Tier2Two supplies the sizing. maxLines
        // defaults to unbounded.
        LiskovScalableText(
            text = AnnotatedString(text),
            style = Tier2Two,
            textScale = textScale,
            modifier = Modifier.fillMaxWidth(),
            fontStyle = style,
            color = color,
            maxLines = maxLines,
            textAlign = textAlign,
        )
        // Gap below the rubric: three quarters of the tier's line height
        val spaceSize = Tier2Two.forScale(textScale).dimensions.spacing * 0.75f
        // For example, if the scaled tier spacing is 24.dp, the gap is 18.dp.
        Spacer(modifier = Modifier.height(spaceSize))
    }
}
