/*
 * Renders an article's metadata line. It collects header info from a StateFlow with lifecycle
 * awareness and joins the short date, optional reading time and optional updated text with bullet
 * separators in a tinted span. Screen readers get a comma-joined version that uses the long date
 * instead. The text scales with textScale, selection is disabled, and a spacer sized from the
 * content params follows it.
 */
package app.article.header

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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priraro.lamarr.R
import app.renderable.Article
import app.renderable.ArticleHeaderInfo
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.text2.LiskovScalableText
import app.features.ArticleContentParams
import app.features.ArticleStyles
import app.state4.TextScale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ArticleMetadata(
    articleMetadataState: StateFlow<ArticleHeaderInfo>,
    textScale: TextScale,
    modifier: Modifier = Modifier
) {
    val articleInfo by articleMetadataState.collectAsStateWithLifecycle()
    val articleParams = ArticleContentParams(textScale)
    val metadata = articleInfo
    // The date destructures into a short form for display and an unabbreviated form for the spoken
    // description.
    val (regDateFd, regDateLimited) = metadata.date
    val readingTimeFd = metadata.readingTime?.let {
        stringResource(R.string.article_reading_time, it)
    }
    // A null reading time or updated value is skipped, so the list holds one to three entries. For
    // example, date plus updated gives two items and one separator.
    val abbreviatedMetadata = buildList {
        add(regDateFd)
        readingTimeFd?.let { add(it) }
        metadata.updated?.let { add(it) }
    }
    // Spoken form uses the unabbreviated date
    val a11yDesc = buildList {
        add(regDateLimited)
        readingTimeFd?.let { add(it) }
        metadata.updated?.let { add(it) }
    }.joinToString(", ")

    val separatorStyle = SpanStyle(
        color = AppTheme.colors.decoration.separator
    )
    val metadataText = buildAnnotatedString {
        abbreviatedMetadata.forEachIndexed { i, s ->
            if (i > 0) {
                withStyle(style = separatorStyle) {
                    append(" \u2022 ")
                }
            }
            append(s)
        }
    }

    DisableSelection {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LiskovScalableText(
                metadataText,
                ArticleStyles.body,
                textScale,
                Modifier.semantics(mergeDescendants = false) {
                    // Screen readers get this comma-joined text with the full date instead of the
                    // bullet-separated visible string.
                    contentDescription = a11yDesc
                },
                AppTypography.primarySansLf.caption,
                AppTheme.colors.text.secondary
            )
            // The gap below the metadata comes from ArticleContentParams, built from the same text
            // scale as the text.
            Spacer(modifier = Modifier.height(articleParams.className))
        }
    }
}


@Composable
private fun ArticleMetadataTextPreview(article: Article) {
    LiskovTheme {
        // A MutableStateFlow holding one fixed value satisfies the StateFlow parameter, so
        // collection runs exactly as it does in the app.
        ArticleMetadata(
            articleMetadataState = MutableStateFlow(
                ArticleHeaderInfo(
                    date = article.date.dateLine,
                    readingTime = article.date.readingTime,
                    updated = article.metadata.updated
                )
            ),

            textScale = TextScale.MEDIUM
        )
    }
}
