/*
 * Shows an article byline made of a localized prefix and the author label, followed by a small
 * spacer. Nothing is drawn when the label is null or empty.
 */
package app.ui.titles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.ui.text2.LiskovScalableText
import app.theme.LiskovThemeTokens
import app.theme.TextStyles
import app.typography.Tier2Two
import app.typography.forScale
import androidx.compose.ui.unit.dp
import app.textscale.TextScale
import com.priraro.lamarr.R

@Composable
fun Byline(
    label: String?,
    modifier: Modifier = Modifier,
    textScale: TextScale = TextScale.Default
) {
    if (!label.isNullOrEmpty()) {
        Column(
            modifier = modifier.wrapContentHeight()
        ) {
            val byline = stringResource(R.string.byline_prefix)

            // The prefix and label are joined with a single space and drawn full width in the
            // Tier2Two style at the given scale, using the sans regular font and the primary text
            // color.
            LiskovScalableText(
                text = AnnotatedString("$byline ${label}"),
                style = Tier2Two,
                textScale = textScale,
                modifier = Modifier.fillMaxWidth(),
                fontStyle = TextStyles.sansRegularStyle,
                color = LiskovThemeTokens.colors.text.primary
            )

            // The spacer is half the scaled Tier2Two text size in dp. For example, a text size of
            // 16 gives an 8.dp gap.
            Spacer(
                modifier =
                    Modifier.height(
                        Tier2Two.forScale(textScale).metrics.textSize.dp * 0.5f
                    )
            )
        }
    }
}
