package app.article.previews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.articleheader.HeaderData
import app.podcast.detail.SwitchFunction
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.theme.TextStyles
import app.theme.windowSizeClassOf
import app.typography.Tier2Two
import app.ui.titles.ArticleMetadata
import app.ui.titles.AudioInformationBar
import app.ui.titles.Byline
import app.ui.titles.HeaderDivider
import app.ui.titles.HeaderLayout
import app.ui.titles.HeaderLayoutExpanded
import app.ui.titles.Headline
import app.ui.titles.HeadlineImageCaption
import app.ui.titles.Rubric
import app.ui.titles.SectionFlyTitleStandard
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every header part reads from headerData. The default link handler is wrapped in remember so the
 * same instance is kept across recompositions.
 */
@Composable
fun FeatureHeader(headerData: HeaderData, modifier: Modifier = Modifier, onLinkClick: (String) -> Unit = remember { SwitchFunction(27) }) {
    val article = headerData.article
    val articleMetadataState = headerData.articleMetadataState
    val audioState = headerData.audioState
    val contentWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val learnMoreClick = headerData.learnMoreClick
    val isAiGenerated = headerData.isAiGenerated
    val configuration = LocalConfiguration.current
    val sizeClass = windowSizeClassOf(configuration)
    // The outer column centers its children, so the headline block sits in the middle of the full
    // width. The inner column below brings the rest of the header back to the start edge.
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Width size class 2 uses the expanded header layout
        if (sizeClass.widthSizeClass == 2) {
            // Only this branch passes a CenterHorizontally align modifier to the headline section.
            // The compact branch relies on HeaderLayout to place it.
            HeaderLayoutExpanded(
                    article = article,
                    textScale = textScale,
                    onLinkClick = onLinkClick,
                    leadingContent = {
                        HeadlineSection(article = article, textScale = textScale, modifier = Modifier.align(Alignment.CenterHorizontally))
                    })
        } else {
            HeaderLayout(
                    article = article,
                    textScale = textScale,
                    onLinkClick = onLinkClick,
                    headlineSlot = { HeadlineSection(article = article, textScale = textScale) })
        }
        // Caption, byline, divider, metadata and audio bar are limited to contentWidth and
        // start-aligned, so they line up with the article body rather than the full screen.
        Column(
                modifier = Modifier.width(contentWidth),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // When there is no lead image, caption, credit and credit type are all passed as null.
            val leadImage = article.leadImage
            HeadlineImageCaption(captionText = leadImage?.imageCaptionTextJson, credit = leadImage?.credit, creditType = leadImage?.imageCreditType, textStyle = TextStyles.sansBoldItalicStyle, textScale = textScale)
            Byline(byline = article.headline.byLine, textScale = textScale)
            HeaderDivider(textScale = textScale)
            ArticleMetadata(articleMetadataState = articleMetadataState, textScale = textScale)
            // Without audio metadata the bar still gets composed, with a null url, duration and
            // formatted duration.
            val audioMetadata = article.audioMetadata
            AudioInformationBar(
                    onAudioClick = onAudioClick,
                    learnMoreClick = learnMoreClick,
                    isAiGenerated = isAiGenerated,
                    audioUrl = audioMetadata?.audioUrl,
                    audioDuration = audioMetadata?.audioDuration,
                    formattedAudioDuration = audioMetadata?.formattedAudioDuration,
                    textScale = textScale,
                    audioState = audioState,
                    showsAiVoicesLink = headerData.showsAiVoicesLink)
        }
    }
}

@Composable
fun FeatureHeaderPreview(article: RenderableArticle) {
    // The metadata state is built from the article's own metadata, so the preview shows its date,
    // read time and dateline.
    val metadataState = MutableStateFlow(RenderableArticleHeaderMetaData(datePublished = article.metadata.datePublishedFormatted, readTimeInMinutes = article.metadata.readTimeInMinutes, dateline = article.headline.dateline))
    // Fields not named here keep the HeaderData defaults.
    val headerData = HeaderData(article = article, articleMetadataState = metadataState, textScale = TextScale.default, onAudioClick = remember() { PreviewLambdas(int = 6) }, learnMoreClick = remember() { PreviewLambdas(int = 7) })
    FeatureHeader(headerData = headerData, onLinkClick = remember() { SwitchFunction(int = 26) })
}

/**
 * Space above is 1.75 times the tier spacing token and space below is 1.0 times, both scaled by
 * textScale. For example, a 16.dp token gives 28.dp above and 16.dp below.
 */
@Composable
private fun HeadlineSection(article: RenderableArticle, textScale: TextScale, modifier: Modifier = Modifier) {
    Column(
            modifier = modifier.padding(horizontal = ThemeAccessor.getDimen().tokens.d()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val spacing = (Tier2Two.spacingFor(textScale).tokens.spacing * 1.75f)
        Spacer(modifier = Modifier.height(spacing))
        val headline = article.headline
        SectionFlyTitleStandard(section = headline.section, customizedFlyTitle = headline.flyTitle, color = ThemeAccessor.getColors().content.accent, textScale = textScale)
        // Headline and rubric are each capped at three lines.
        Headline(headlineText = headline.title, textScale = textScale, textStyle = TextStyles.serifRegularStyle, maxLines = 3)
        Rubric(rubricText = headline.rubric, textScale = textScale, textStyle = TextStyles.serifRegularStyle, maxLines = 3)
        Spacer(modifier = Modifier.height((Tier2Two.spacingFor(textScale).tokens.spacing * 1.0f)))
    }
}
