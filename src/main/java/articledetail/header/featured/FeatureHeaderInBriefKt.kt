/*
 * Builds the Compose header shown for "in brief" feature articles from a single HeaderData bundle.
 * FeatureHeaderInBrief picks a layout from the current window width class and hands the private
 * HeadlineSection to it as slot content. It then stacks the caption, byline, divider, metadata and
 * audio bar in a column of fixed content width. The preview builds a minimal HeaderData from an
 * article to drive the same path.
 */
package articledetail.header.featured

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import app.article.header.ArticleMetadata
import app.article.header.AudioInformationBar
import app.article.header.Byline
import app.article.header.HeaderDivider
import app.article.header.HeaderLayout
import app.article.header.HeaderLayoutExpanded
import app.article.header.Headline
import app.article.header.HeadlineImageCaption
import app.article.header.Rubric
import app.article.header.SectionFlyTitleStandard
import app.textscale.TextScale
import app.ui.dimens.ScaledDimensions
import app.ui.theme.AppTheme
import app.ui.theme.HeaderTypography
import app.ui.theme.windowSizeClassOf
import feature.lannerix.header.HeaderData
import app.renderable.Article
import articledetail.model.ArticleMetadataItem
import com.priraro.lamarr.R
import kotlinx.collections.immutable.persistentListOf

@Composable
fun FeatureHeaderInBrief(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onTagClick: (String) -> Unit = {},
) {
    val article = headerData.article
    val metadata = headerData.metadata
    val audioProgress = headerData.audioProgress
    val contentWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onPlayClick = headerData.onPlayClick
    val onPauseClick = headerData.onPauseClick
    val isAudioPlaying = headerData.isAudioPlaying
    // The width class is derived from the current configuration, so a rotation or resize that
    // changes the configuration recomposes the header and can switch between the two layouts.
    val windowSizeClass = windowSizeClassOf(LocalConfiguration.current)

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Wide screens place the headline beside the image
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
            HeaderLayoutExpanded(article, textScale, onTagClick) {
                // Modifier.weight only compiles because this slot lambda runs in a row or column
                // scope. With weight 1f the headline block shares the space the expanded layout
                // leaves beside its other content.
                HeadlineSection(article, textScale, Modifier.weight(1f))
            }
        } else {
            HeaderLayout(article, textScale, onTagClick) {
                HeadlineSection(article, textScale)
            }
        }

        // Fixing the width to contentWidth keeps the caption, byline, metadata and audio bar on
        // one column edge, while the outer column's center alignment places that column in the
        // middle.
        Column(modifier = Modifier.width(contentWidth)) {
            // The image is nullable, so each caption field is passed as a possibly null value
            // rather than skipping the caption call.
            val image = article.image
            HeadlineImageCaption(
                caption = image?.caption,
                credit = image?.credit,
                description = image?.description,
                textStyle = HeaderTypography.imageCaption,
                textScale = textScale,
            )
            Byline(byline = article.headlines.byline, textScale = textScale)
            HeaderDivider(textScale)
            ArticleMetadata(metadata, textScale)
            val audio = article.audio
            // The audio fields are passed individually and may all be null. Playback state,
            // progress and callbacks come from HeaderData, not from the article.
            AudioInformationBar(
                onPlayClick = onPlayClick,
                onPauseClick = onPauseClick,
                isPlaying = isAudioPlaying,
                title = audio?.title,
                duration = audio?.duration,
                url = audio?.url,
                textScale = textScale,
                progress = audioProgress,
                audioSource = headerData.audioSource,
            )
        }
    }
}

/**
 * Only the article, one metadata item, the default text scale and no-op callbacks are supplied.
 * Every other HeaderData field keeps its default value.
 */
@Composable
fun FeatureHeaderInBriefPreview(article: Article) {
    val info = article.info
    FeatureHeaderInBrief(
        headerData = HeaderData(
            article = article,
            metadata = persistentListOf(
                ArticleMetadataItem(info.publishedDate, info.readingTime, article.headlines.section)
            ),
            textScale = TextScale.Default,
            onPlayClick = {},
            onPauseClick = {},
        ),
        onTagClick = {},
    )
}

@Composable
private fun HeadlineSection(
    article: Article,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = AppTheme.dimens.layout.horizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top gap scales with text size: it is 1.75 times the scaled base spacing, so a base
        // of 16dp gives 28dp. The closing spacer uses exactly one base unit.
        Spacer(Modifier.height(ScaledDimensions.default.forScale(textScale).spacing.base * 1.75f))
        val headlines = article.headlines
        // The section label is always the fixed "in brief" string resource, not the article's own
        // section.
        SectionFlyTitleStandard(
            section = stringResource(R.string.article_header_in_brief),
            flyTitle = headlines.flyTitle,
            color = AppTheme.colors.text.accent,
            textScale = textScale,
        )
        // The headline and the rubric are each capped at three lines, which bounds the height of
        // this block.
        Headline(
            headlines.headline,
            textScale = textScale,
            textStyle = HeaderTypography.headline,
            maxLines = 3,
        )
        Rubric(
            headlines.rubric,
            textScale = textScale,
            textStyle = HeaderTypography.rubric,
            maxLines = 3,
        )
        Spacer(Modifier.height(ScaledDimensions.default.forScale(textScale).spacing.base * 1.0f))
    }
}
