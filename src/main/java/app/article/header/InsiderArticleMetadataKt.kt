/*
 * Shows an article's metadata line in scalable text with a gap below it, and puts an upcoming
 * label before it when isUpcoming is set. The metadata is collected from a StateFlow with
 * lifecycle awareness, so the line recomposes whenever new header info is emitted. The visible
 * styled text and the screen-reader description are built separately from that metadata.
 */
package app.article.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.media3.capitalizeFirstChar
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.Brand
import app.ui.theme.LiskovTheme
import app.renderable.Article
import app.renderable.ArticleHeaderInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.textscale.TextScale
import rb0.ArticleContentParams
import rb0.MetadataTextSize
import app.ui.text2.LiskovScalableText

@Composable
fun InsiderArticleMetadata(
    articleMetadataState: StateFlow<ArticleHeaderInfo>,
    textScale: TextScale,
    isUpcoming: Boolean,
    modifier: Modifier = Modifier,
) {
    val articleMetadata = articleMetadataState
        .collectAsStateWithLifecycle()

    // Only bottomSpacing is read from these params, and it sizes the spacer under the text for
    // this scale.
    val upcomingState = ArticleContentParams(textScale)

    // One label string feeds both the styled text and the accessibility description, so both show
    // the same wording.
    val upcomingText =
        "UPCOMING".lowercase().capitalizeFirstChar()
    val content = articleMetadata.value.metadata.text
    // Screen readers get the metadata description rather than its display text. With isUpcoming
    // false the result is just the description. With it true, the result is the label, then a
    // comma and a space, then the description.
    val accessibilityContent =
        buildList {
            if (isUpcoming) add(upcomingText)
            add(articleMetadata.value.metadata.description)
        }.joinToString(", ")

    // Brand primary marks the label, muted brand marks the bullet, and the secondary content color
    // marks the metadata.
    val upcomingSpanStyle =
        SpanStyle(
            color = AppTheme.colors.brand.primary
        )
  val bulletSpanStyle =
    SpanStyle(
      color = AppTheme.colors.brand.muted
    )

    val authorSpanStyle =
        SpanStyle(
            color = AppTheme.colors.content.secondary
        )

    // The bullet only appears together with the label, so a published article starts straight with
    // the metadata and never shows a leftover separator.
    val annotatedText =
        buildAnnotatedString {
            if (isUpcoming) {
                withStyle(upcomingSpanStyle) {
                    append(upcomingText)
                }

                withStyle(bulletSpanStyle) {
                    append(" \u2022 ")
                }
            }

            withStyle(authorSpanStyle) {
                append(content)
            }
        }

    // The line is kept out of text selection when an enclosing SelectionContainer is present.
    DisableSelection {
        Column(
            modifier = modifier
        ) {
            // Span colors override the base color on their own ranges, and the semantics modifier
            // gives assistive services accessibilityContent.
            LiskovScalableText(
                text = annotatedText,
                sharedContentSize = MetadataTextSize,
                textScale = textScale,
                modifier = Modifier.semantics {
                    contentDescription = accessibilityContent
                },
                color = AppTheme.colors.content.secondary,
                style = AppTypography.primarySansLf.small,
            )

            Spacer(modifier = Modifier.height(upcomingState.bottomSpacing))
        }
    }
}

@Composable
private fun InsiderArticleMetadataUpcomingPreview(
    article: Article
) {
    InsiderArticleMetadataPreviewContent(article, true)
}

@Composable
private fun InsiderArticleMetadataPublishedPreview(
    article: Article
) {
    InsiderArticleMetadataPreviewContent(article, false)
}

/**
 * The Insider theme lets the brand colors used by the spans resolve. The header info carries only
 * the article's metadata, with its other two fields null.
 */
@Composable
private fun InsiderArticleMetadataPreviewContent(article: Article, isUpcoming: Boolean) = LiskovTheme(
    brand = Brand.INSIDER
) {
    val headerInfoState =
        MutableStateFlow(
            ArticleHeaderInfo(
                article.header.metadata,
                null,
                null
            )
        )

    InsiderArticleMetadata(
        articleMetadataState = headerInfoState,
        textScale = TextScale.Default,
        isUpcoming = isUpcoming
    )
}
