/*
 * Shows an article's publication date, reading time and dateline as one centered line separated by
 * bullets, and rebuilds it whenever the collected StateFlow emits. The visible line and its
 * accessibility description come from two parallel lists. Because of that, screen readers hear the
 * date's content description with comma separators, rather than the visible date text with
 * bullets. A preview wraps the composable in the app theme, feeding it a fixed flow built from an
 * article.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.ButtonSpacing
import app.typography.Tier2One
import app.ui.text2.LiskovScalableText
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ArticleMetadata(
    articleMetadataState: StateFlow<RenderableArticleHeaderMetaData>,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    // Collection is lifecycle-aware, so updates pause while the lifecycle owner is below the
    // started state.
    val headerMetaData by articleMetadataState.collectAsStateWithLifecycle()
    val spacing = ButtonSpacing(textScale)
    // Reading time is null when readTimeInMinutes is null. listOfNotNull then drops it, along with
    // a null dateline, so missing items leave no empty slot or stray separator.
    val readingTime = headerMetaData.readTimeInMinutes?.let {
        stringResource(R.string.article_reading_time, it.toInt())
    }
    val fullMetadataItems = listOfNotNull(
        headerMetaData.publicationDate.text,
        readingTime,
        headerMetaData.dateline,
    )
    val dateMetadataItems = listOfNotNull(
        headerMetaData.publicationDate.contentDescription,
        readingTime,
        headerMetaData.dateline,
    )
    // The spoken description joins its items with a comma and a space; for example, A, B and C
    // give "A, B, C".
    val fullMetadataString = dateMetadataItems.joinToString(separator = ", ")
    val separatorStyle = SpanStyle(
        ThemeAccessor.colors.base.silver,
    )
    val metadataString = buildAnnotatedString {
        // A bullet with surrounding spaces goes before every item except the first, so three items
        // show as "A • B • C" and a single item shows no separator. Only the bullet gets the
        // silver separator style.
        fullMetadataItems.forEachIndexed { index, item ->
            if (index > 0) {
                withStyle(style = separatorStyle) {
                    append(" \u2022 ")
                }
            }
            append(item)
        }
    }
    // Selection is disabled inside this block, so the metadata line cannot be selected.
    DisableSelection {
        Column(
            modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LiskovScalableText(
                metadataString,
                Tier2One,
                textScale,
                Modifier.semantics(mergeDescendants = false) {
                    contentDescription = fullMetadataString
                },
                TypographyTheme.primarySansLf.sansLfMetadata,
                ThemeAccessor.colors.brand.red
            )
            // The gap below the text comes from the spacing computed for the current text scale,
            // so it grows and shrinks with the text.
            Spacer(Modifier.height(spacing.small))
        }
    }
}

@Preview
@Composable
private fun ArticleMetadataTextPreview(article: RenderableArticle) {
    LiskovTheme {
        // Wraps the article's formatted date, dateline and read time in the same metadata type the
        // screen collects.
        val headerMetaData = RenderableArticleHeaderMetaData(
            publicationDate =
                article.metadata.publicationDateFormatted,
            dateline = article.headline.dateline,
            readTimeInMinutes = article
                .metadata
                .readTimeInMinutes,
        )
        val articleMetadataState =
            MutableStateFlow(
                headerMetaData,
            )
        ArticleMetadata(
            articleMetadataState = articleMetadataState,
            textScale = TextScale.Default,
        )
    }
}
