/*
 * Builds a caption-styled note paragraph from a formatted string resource, filling in the
 * article's section and print headline title. It then sizes the paragraph either to a fixed width
 * or to the full available width. The preview renders the same note inside LiskovTheme, with a
 * background, at TextScale.S and an unspecified width.
 */
package app.article.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import app.renderable.RenderableArticle
import app.ui.theme.LiskovTheme
import app.theme.TypographyTheme
import app.typography.Tier2One
import app.ui.text2.LiskovScalableText
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import app.textscale.TextScale

/**
 * Renders the "footer note" paragraph built from the article's section and print headline.
 * Fills the available width when [contentWidth] is unspecified, and accepts a [Modifier] and
 * [TextScale] for layout control.
 */
@Composable
internal fun FooterNoteText(
    article: RenderableArticle,
    modifier: Modifier = Modifier,
    textScale: TextScale,
    contentWidth: Dp,
) {
    // Only Dp.Unspecified selects fill-width; any other value, including 0.dp, fixes the width
    // exactly. The size is appended after the caller's modifier, so the caller's padding applies
    // first.
    val surfaceModifier = if (contentWidth == Dp.Unspecified) {
        modifier.fillMaxWidth()
    } else {
        modifier.width(contentWidth)
    }

    // A null print headline or title yields an empty string. Newlines are stripped before
    // formatting, so a title "A\nB" is inserted as "AB".
    LiskovScalableText(
        text = AnnotatedString(
            stringResource(
                R.string.article_detail_footer_note,
                article.headline.section,
                article.printHeadline?.title.orEmpty().replace("\n", ""),
            ),
        ),
        style = Tier2One,
        textScale = textScale,
        modifier = surfaceModifier,
        fontStyle = TypographyTheme.primarySansOsf.caption,
        color = AppTheme.colors.base.mutedText,
    )
}

/**
 * Passing Dp.Unspecified exercises the fill-max-width branch.
 */
@Composable
private fun FooterNoteTextPreview(article: RenderableArticle) {
    LiskovTheme {
        FooterNoteText(
            article,
            Modifier.background(
                color = AppTheme.colors.base.background,
                shape = RectangleShape,
            ),
            TextScale.S,
            Dp.Unspecified,
        )
    }
}
