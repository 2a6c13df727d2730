/*
 * Renders an article's footer note in Compose. It first picks a width modifier, then formats a
 * localized string from the series title and the contributor text. It draws the result through
 * LiskovScalableText with the footnote scaling type, the footnote typography and a theme colour.
 * The preview wraps the note in LiskovTheme so that the theme values it reads are provided.
 */
package app.articledetail.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import app.renderable.Article
import app.textscale.TextScale
import app.ui.scaling.ScalableTextType
import app.ui.text2.LiskovScalableText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

@Composable
public fun FooterNoteText(
    article: Article,
    modifier: Modifier = Modifier,
    textScale: TextScale,
    minWidth: Dp
) {
    // Dp.Unspecified means no width was given, so the text fills the available width; any other
    // value such as 120.dp fixes the width at exactly that value rather than acting as a lower
    // bound.
    val wrapOrFillMaxWidthMod =
        if (minWidth == Dp.Unspecified) {
            modifier.fillMaxWidth(1f)
        } else {
            modifier.width(minWidth)
        }
    val marginStyling = ScalableTextType.Footnote
    val textStyle = AppTypography.primarySansOsf.footnote
    // Comes from the theme colour set and is passed as the last argument to LiskovScalableText.
    val alignment = AppTheme.colors.base.footnote
    val seriesTitle = article.series.title

    // Contributor text with its line breaks removed.
    val articleContributors = article.contributor?.text ?: ""

    // Line breaks are stripped here, so a contributor of "A\nB" appears as "AB"; the resource
    // supplies the wording and argument order.
    val formattedString = stringResource(
        R.string.article_detail_footer_note,
        seriesTitle,
        articleContributors.replace("\n", "")
    )

    // Carries no spans, so all styling comes from textStyle.
    val articleSeriesStyle: AnnotatedString = AnnotatedString(formattedString)

    LiskovScalableText(
        articleSeriesStyle,
        marginStyling,
        textScale,
        wrapOrFillMaxWidthMod,
        textStyle,
        alignment
    )
}

@Composable
private fun FooterNoteTextPreview(article: Article) {
    LiskovTheme {
        FooterNoteText(
            article,
            modifier = Modifier.background(AppTheme.colors.base.background, RectangleShape),
            textScale = TextScale.S,
            minWidth = Dp.Unspecified
        )
    }
}
