/*
 * Builds a feature article header with a wide-screen and a narrow-screen variant, and a preview
 * that fills it from an article's own data. FeatureHeaderTWA picks the variant from the current
 * window width class and places a shared headline section (fly title, headline, rubric) inside it.
 * Below that, in a column of fixed width, it adds the image caption, byline, divider, metadata and
 * audio bar. All state and callbacks come from HeaderData. The preview builds that HeaderData from
 * the article's publish date, read time and dateline, with default text scale and empty callbacks.
 */
package app.article.previews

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

import app.articleheader.HeaderData
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.theme.LiskovThemeTokens
import app.theme.TextStyles
import app.theme.windowSizeClassOf
import app.typography.Tier2Two
import app.typography.forScale
import app.textscale.TextScale
import app.ui.titles.AudioInformationBar
import app.ui.titles.ArticleMetadata
import app.ui.titles.Byline
import app.ui.titles.HeaderDivider
import app.ui.titles.HeaderLayout
import app.ui.titles.HeaderLayoutExpanded
import app.ui.titles.Headline
import app.ui.titles.HeadlineImageCaption
import app.ui.titles.Rubric
import app.ui.titles.SectionFlyTitleFeatured

import com.priraro.lamarr.R

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun FeatureHeaderTWA(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {},
) {
    // Fields are pulled into locals once so the layout below reads them directly;
    // showsAiVoicesLink is the only field still read through headerData.
    val article = headerData.article
    val metaData = headerData.articleMetadataState
    val audioState = headerData.audioState
    val contentWidth = headerData.contentWidth
    val scale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val learnMoreClick = headerData.learnMoreClick
    val isAiGenerated = headerData.isAiGenerated

    // The width class is worked out from LocalConfiguration on each composition, so a rotation or
    // resize that changes the configuration can switch between the two layouts.
    val windowSize = windowSizeClassOf(LocalConfiguration.current)

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Wide layouts place the headline beside the lead image
        if (windowSize.widthSizeClass == WindowWidthSizeClass.Expanded) {
            HeaderLayoutExpanded(article, scale, onImageClick) {
                // weight(1f) lets the headline take whatever width the expanded layout leaves, and
                // it compiles only because the content lambda runs in a Row or Column scope.
                HeadlineSection(article, scale, Modifier.weight(1f))
            }
        } else {
            HeaderLayout(article, scale, onImageClick) {
                // The compact layout passes no weight, so HeadlineSection uses its plain default
                // modifier.
                HeadlineSection(article, scale)
            }
        }
        // The detail rows are held to contentWidth, and the outer column centers that block
        // horizontally.
        Column(modifier = Modifier.width(contentWidth)) {
            // Without a lead image, the credit, credit type and caption are all passed as null.
            val leadImage = article.leadImage
            HeadlineImageCaption(
                leadImage?.credit,
                leadImage?.imageCreditType,
                caption = leadImage?.imageCaptionTextJson,
                textStyle = TextStyles.sansBoldItalicStyle,
                textScale = scale,
            )
            Byline(article.headline.byLine, textScale = scale)
            HeaderDivider(scale)
            ArticleMetadata(metaData, scale)
            // Without audio metadata, the url, duration and its text are null.
            val audioMetadata = article.audioMetadata
            AudioInformationBar(
                onAudioClick,
                learnMoreClick,
                isAiGenerated,
                label = audioMetadata?.audioUrl,
                durationMillis = audioMetadata?.audioDuration,
                timeText = audioMetadata?.formattedAudioDuration,
                textScale = scale,
                playerStatus = audioState,
                showLearnMore = headerData.showsAiVoicesLink,
            )
        }
    }
}

/**
 * Fields not passed here take HeaderData's defaults, and the metadata is wrapped in a
 * MutableStateFlow that nothing updates.
 */
@Composable
fun FeatureHeaderTWAPreview(article: RenderableArticle) {
    val metadata = article.metadata
    val data = HeaderData(
        article = article,
        articleMetadataState = MutableStateFlow(
            RenderableArticleHeaderMetaData(metadata.datePublishedFormatted, metadata.readTimeInMinutes, article.headline.dateline)
        ),
        textScale = TextScale.Default,
        onAudioClick = {},
        learnMoreClick = {},
    )
    FeatureHeaderTWA(data, onImageClick = {})
}

/**
 * The horizontal padding is chained after the caller's modifier, so in the expanded layout the
 * weight is applied first and the padding goes inside the weighted space.
 */
@Composable
private fun HeadlineSection(article: RenderableArticle, scale: TextScale, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = LiskovThemeTokens.dimen.layout.horizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Vertical spacing follows the text scale: the top gap is 1.75 times the Tier2Two spacing
        // and the bottom gap is 1.0 times it, so a spacing of 8.dp gives 14.dp above and 8.dp
        // below.
        Spacer(Modifier.height(Tier2Two.forScale(scale).dimensions.spacing * 1.75f))
        val headline = article.headline
        // The section label is the fixed TWA icon and string, both tinted with the feature accent
        // color, and the article's fly title is shown as the extra text.
        SectionFlyTitleFeatured(
            R.drawable.ic_twa,
            text = stringResource(R.string.article_header_twa),
            sectionColor = LiskovThemeTokens.colors.feature.accent,
            extraText = headline.flyTitle,
            iconTint = LiskovThemeTokens.colors.feature.accent,
            textScale = scale,
        )
        // Headline and rubric are each capped at three lines, so long text is cut off rather than
        // pushing the header taller.
        Headline(text = headline.title, textScale = scale, style = TextStyles.serifRegularStyle, maxLines = 3)
        Rubric(text = headline.rubric, textScale = scale, style = TextStyles.serifItalicStyle, maxLines = 3)
        Spacer(Modifier.height(Tier2Two.forScale(scale).dimensions.spacing * 1.0f))
    }
}
