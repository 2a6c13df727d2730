/*
 * Draws a feature-article header as a centered column: a headline block whose layout depends on
 * the window's width class, then a fixed-width column of caption, byline, divider, metadata and
 * audio bar. FeatureHeader unpacks a HeaderData and passes the same article and text scale to
 * every part, so all parts scale together. HeadlineSection is not placed directly but handed to
 * either header layout as a slot lambda. FeatureHeaderPreview builds a HeaderData from an
 * article's own metadata with no-op callbacks and draws the header with it.
 */
package app.article.previews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.articleheader.HeaderData
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.theme.TextStyles
import app.theme.widthClass
import app.theme.windowSizeClassOf
import app.typography.forScale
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
 * Every header part reads from headerData. A tap on the lead image goes to onImageClick, which
 * does nothing by default.
 */
@Composable
fun FeatureHeader(headerData: HeaderData, modifier: Modifier = Modifier, onImageClick: (String) -> Unit = {}) {
    val article = headerData.article
    val articleMetadataState = headerData.articleMetadataState
    val audioState = headerData.audioState
    val contentWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val learnMoreClick = headerData.learnMoreClick
    val isAiGenerated = headerData.isAiGenerated
    // Reading LocalConfiguration ties this composable to the current configuration, so a
    // configuration change recomposes it and may switch between the two header layouts.
    val configuration = LocalConfiguration.current
    val sizeClass = windowSizeClassOf(configuration)
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Width size class 2 uses the expanded header layout
        if (sizeClass.widthClass == 2) {
            // Only this branch gives the headline section a horizontal centering modifier; the
            // standard layout below gets the section with its default modifier.
            HeaderLayoutExpanded(
                    article = article,
                    textScale = textScale,
                    onImageClicked = onImageClick,
                    headlineSection = {
                        HeadlineSection(article = article, textScale = textScale, modifier = Modifier.align(Alignment.CenterHorizontally))
                    })
        } else {
            HeaderLayout(
                    article = article,
                    textScale = textScale,
                    onImageClicked = onImageClick,
                    headlineSection = { HeadlineSection(article = article, textScale = textScale) })
        }
        // This inner column is fixed to contentWidth and left-aligned, while the outer column
        // centers it as a block.
        Column(
                modifier = Modifier.width(contentWidth),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            val leadImage = article.leadImage
            // When the article has no lead image, the caption, credit and credit type are all
            // passed as null.
            HeadlineImageCaption(caption = leadImage?.imageCaptionTextJson, credit = leadImage?.credit, creditType = leadImage?.imageCreditType, textStyle = TextStyles.sansBoldItalicStyle, textScale = textScale)
            Byline(label = article.headline.byLine, textScale = textScale)
            HeaderDivider(textScale = textScale)
            ArticleMetadata(articleMetadataState = articleMetadataState, textScale = textScale)
            val audioMetadata = article.audioMetadata
            // The bar is enabled by isAiGenerated, and the audio URL serves as its label; with no
            // audio metadata, the label, duration and time text are all null.
            AudioInformationBar(
                    onAudioClick = onAudioClick,
                    learnMoreClick = learnMoreClick,
                    enabled = isAiGenerated,
                    label = audioMetadata?.audioUrl,
                    durationMillis = audioMetadata?.audioDuration,
                    timeText = audioMetadata?.formattedAudioDuration,
                    textScale = textScale,
                    playerStatus = audioState,
                    showLearnMore = headerData.showsAiVoicesLink)
        }
    }
}

@Composable
fun FeatureHeaderPreview(article: RenderableArticle) {
    // The metadata flow is seeded from the article's own publication date, read time and dateline,
    // so the preview shows real values without any loading step.
    val metadataState = MutableStateFlow(RenderableArticleHeaderMetaData(publicationDate = article.metadata.datePublishedFormatted, readTimeInMinutes = article.metadata.readTimeInMinutes, dateline = article.headline.dateline))
    // Fields not named here, such as audioState, contentWidth and isAiGenerated, take HeaderData's
    // defaults.
    val headerData = HeaderData(article = article, articleMetadataState = metadataState, textScale = TextScale.Default, onAudioClick = {}, learnMoreClick = {})
    FeatureHeader(headerData = headerData, onImageClick = {})
}

@Composable
private fun HeadlineSection(article: RenderableArticle, textScale: TextScale, modifier: Modifier = Modifier) {
    // The theme's horizontal padding is chained after the caller's modifier, so the caller's
    // alignment applies outside the padding.
    Column(
            modifier = modifier.padding(horizontal = ThemeAccessor.dimen.layout.horizontalPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top gap is 1.75 times the Tier2Two spacing for the current scale; a spacing of 16.dp
        // gives 28.dp here, against 16.dp for the bottom spacer.
        val spacing = (Tier2Two.forScale(textScale).dimensions.spacing * 1.75f)
        Spacer(modifier = Modifier.height(spacing))
        val headline = article.headline
        SectionFlyTitleStandard(sectionText = headline.section, extraText = headline.flyTitle, sectionColor = ThemeAccessor.colors.accent.primary, textScale = textScale)
        // The headline and the rubric are each capped at three lines.
        Headline(text = headline.title, textScale = textScale, style = TextStyles.serifRegularStyle, maxLines = 3)
        Rubric(text = headline.rubric, textScale = textScale, style = TextStyles.serifRegularStyle, maxLines = 3)
        Spacer(modifier = Modifier.height((Tier2Two.forScale(textScale).dimensions.spacing * 1.0f)))
    }
}
