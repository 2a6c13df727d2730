/*
 * Renders an article's publication date as one line of scalable text, with an optional "Upcoming"
 * label and bullet before it when isUpcoming is true. The metadata comes from a StateFlow
 * collected with lifecycle awareness, so the line redraws whenever the flow emits a new value. One
 * date feeds two outputs: a coloured AnnotatedString for display and a plain spoken string set as
 * the content description. Selection is turned off for the line, and a small scale-dependent gap
 * follows it. The private preview functions wrap it in the INSIDER theme with a fixed,
 * single-value flow.
 */
package app.ui.titles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.ui.text2.LiskovScalableText
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeModifier
import app.theme.TypographyTheme
import app.typography.ButtonSpacing
import app.typography.Tier2One
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
public fun InsiderArticleMetadata(
    articleMetadataState: StateFlow<RenderableArticleHeaderMetaData>,
    textScale: TextScale,
    isUpcoming: Boolean,
    modifier: Modifier = Modifier,
) {
    // The `by` delegate reads the latest value on each recomposition; collection pauses while the
    // lifecycle is below STARTED.
    val articleMetadata by articleMetadataState.collectAsStateWithLifecycle()
    val spacing = ButtonSpacing(textScale)
    val colors = LiskovTheme.colors
    // Lowercasing and then capitalising the first character turns "UPCOMING" into "Upcoming". Both
    // the visible text and the spoken text use it, so they always match.
    val upcoming = "UPCOMING".lowercase().replaceFirstChar { it.uppercase() }

    // Spoken form used as the content description of the metadata line
    val publishDate: String = buildString {
        // In the upcoming case this builds "Upcoming, " followed by the date's content
        // description. The comma stands in for the bullet, which only appears in the visual text.
        if (isUpcoming) {
            append(upcoming)
            append(", ")
        }
        append(articleMetadata.publicationDate.contentDescription)
    }

    // Upcoming gives three spans: the label in brand primary, the bullet in brand secondary and
    // the date in tertiary. Otherwise only the tertiary date span is built.
    val highlightedText: AnnotatedString = buildAnnotatedString {
        if (isUpcoming) {
            withStyle(SpanStyle(color = colors.brand.primary)) {
                append(upcoming)
            }
            withStyle(SpanStyle(color = colors.brand.secondary)) {
                append(" • ")
            }
        }
        withStyle(SpanStyle(color = colors.text.tertiary)) {
            append(articleMetadata.publicationDate.text)
        }
    }

    DisableSelection {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            // The span colours take precedence over this base colour, so the base colour only
            // affects text outside a styled span.
            LiskovScalableText(
                text = highlightedText,
                style = Tier2One,
                textScale = textScale,
                color = LiskovTheme.colors.text.tertiary,
                fontStyle = TypographyTheme.primarySansLf.style,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // This replaces the styled glyphs with the spoken form for this node only,
                    // without merging child semantics.
                    contentDescription = publishDate
                },
            )
            Spacer(Modifier.height(spacing.small))
        }
    }
}

@Composable
private fun InsiderArticleMetadataPreviewContent(
    article: RenderableArticle,
    isUpcoming: Boolean
) {
    // The theme supplies the brand colours that the upcoming spans read.
    LiskovTheme(errorInfo = ThemeModifier.INSIDER) {
        // The flow holds one value, the formatted published date with its other two fields null,
        // and never emits again.
        InsiderArticleMetadata(
            articleMetadataState = MutableStateFlow(
                RenderableArticleHeaderMetaData(article.metadata.datePublishedFormatted, null, null)
            ),
            textScale = TextScale.Default,
            isUpcoming = isUpcoming
        )
    }
}

@Composable
private fun InsiderArticleMetadataPublishedPreview(
    article: RenderableArticle
) {
    // This preview shows the date alone.
    InsiderArticleMetadataPreviewContent(article, isUpcoming = false)
}

@Composable
private fun InsiderArticleMetadataUpcomingPreview(
    article: RenderableArticle
) {
    // This preview shows the label, bullet and date.
    InsiderArticleMetadataPreviewContent(article, isUpcoming = true)
}
