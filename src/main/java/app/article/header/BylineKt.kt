/*
 * Renders the article byline: a prefix from string resources and the author text, then a small
 * spacer below. Nothing is drawn for null or empty author text. Text size and spacing follow the
 * given text scale through the body text resolver.
 */
package app.article.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

import app.ui.text2.LiskovScalableText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography2
import app.ui.theme.TextScaleResolvers

import com.priraro.lamarr.R

@Composable
fun Byline(
    authorText: String?,
    modifier: Modifier = Modifier,
    textScale: TextScale = TextScale.Default
) {
    // Nothing is shown without byline text
    if (!authorText.isNullOrEmpty()) {
        Column(
            modifier = SizeKt.i(modifier, 3)
        ) {
            val fullByline = authorText
            // The byline is built as the prefix resource, a single space, and then the author text
            // unchanged. The author text is not trimmed or escaped.
            val bylineText = AnnotatedString(
                "${stringResource(R.string.byline_prefix)} $fullByline"
            )
            // The text fills the available width in the secondary content color and bold serif
            // style, and scales with the text scale like body text.
            LiskovScalableText(
                text = bylineText,
                layoutType = TextScaleResolvers.Body,
                textScale = textScale,
                color = AppTheme.colors.content.secondary,
                style = AppTypography2.serifBoldText,
                modifier = Modifier.fillMaxWidth()
            )

            // The gap below the byline is half a body line height. A line height of 20 gives a gap
            // of 10, and the gap grows with larger text scales.
            val pillTheme = TextScaleResolvers.Body.resolve(textScale)
            Spacer(modifier = Modifier.height(pillTheme.metrics.lineHeight * 0.5f))
        }
    }
}
