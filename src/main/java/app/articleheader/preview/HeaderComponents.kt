/*
 * Lays out a standard article header as a top-aligned column: section fly title, headline, rubric,
 * lead image with caption, byline, divider, metadata and an audio bar. The preview builds a
 * HeaderData from an article alone and passes it to the header composable, which reads all of its
 * settings from that object. The text scale from HeaderData goes to every child, so type and
 * spacing scale together.
 */
package app.articleheader.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.articleheader.HeaderData
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.textscale.TextScale
import app.theme.LiskovThemeTokens
import app.theme.TextStyles
import app.typography.ButtonSpacing
import app.ui.titles.ArticleMetadata
import app.ui.titles.AudioInformationBar
import app.ui.titles.Byline
import app.ui.titles.HeaderDivider
import app.ui.titles.Headline
import app.ui.titles.HeadlineImage
import app.ui.titles.HeadlineImageCaption
import app.ui.titles.Rubric
import app.ui.titles.SectionFlyTitleStandard
import app.ui.titles.hasCaptionContent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shows the header with no host screen: callbacks do nothing and every HeaderData field not passed
 * here keeps its default.
 */
@Composable
fun StandardHeader1843Preview(
    article: RenderableArticle,
) {
    val metaData = article.metadata
    // Uses the article's own publish date, read time and dateline as the metadata the header
    // displays.
    val kasResponse = RenderableArticleHeaderMetaData(metaData.datePublishedFormatted, metaData.readTimeInMinutes, article.headline.dateline)
    // The flow holds this one value, and nothing here emits to it later.
    val metadataFlow = MutableStateFlow(kasResponse)
    val textScale = TextScale.Default
    StandardHeader1843(
        headerData =
            HeaderData(
                article = article,
                articleMetadataState = metadataFlow,
                textScale = textScale,
                onAudioClick = remember { {} },
                learnMoreClick = remember { {} },
            ),
        onImageClick = remember { {} },
    )
}

/**
 * The image click callback is passed straight to HeadlineImage. Every other setting comes from
 * headerData.
 */
@Composable
fun StandardHeader1843(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {},
) {
    val article = headerData.article
    val articleMetadataState = headerData.articleMetadataState
    val audioState = headerData.audioState
    val contentWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val learnMoreClick = headerData.learnMoreClick
    val imageWidth = headerData.imageWidth
    val isAiGenerated = headerData.isAiGenerated
    val showsAiVoicesLink = headerData.showsAiVoicesLink

    // The column is contentWidth wide, while the image below gets its own imageWidth, so the two
    // can differ.
    Column(
        modifier = modifier.width(contentWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top gap is 1.25 paragraph spacings at the current scale; for example, a spacing of
        // 16 gives 20.
        Spacer(modifier = Modifier.height(ButtonSpacing(textScale).paragraphSpacing * 1.25f))
        val headline = article.headline
        val imageDto = article.leadImage

        SectionFlyTitleStandard(
            sectionText = headline.section,
            extraText = headline.flyTitle,
            sectionColor = LiskovThemeTokens.colors.text.flyTitle,
            textScale = textScale,
        )
        Headline(text = headline.title, textScale = textScale, style = TextStyles.headline)
        Rubric(text = headline.rubric, textScale = textScale, style = TextStyles.rubric)
        // With no lead image, the url and ratio are null, and hasCaptionContent is still called on
        // the null receiver to choose the spacer.
        HeadlineImage(
            modifier = Modifier.width(imageWidth),
            image = imageDto?.url,
            aspectRatio = imageDto?.ratio,
            showSpacer = imageDto.hasCaptionContent(),
            textScale = textScale,
            onImageClick = onImageClick,
        )
        // Each caption field is null when the article has no lead image.
        HeadlineImageCaption(
            caption = imageDto?.imageCaptionTextJson,
            credit = imageDto?.credit,
            creditType = imageDto?.imageCreditType,
            textStyle = TextStyles.rubric,
            textScale = textScale,
        )
        Byline(label = headline.byLine, textScale = textScale)
        HeaderDivider(textScale = textScale)
        // Receives the flow itself rather than its current value, so new metadata emitted to it
        // can reach this view.
        ArticleMetadata(articleMetadataState, textScale)
        val audioDto = article.audioMetadata
        // Playability comes from isAiGenerated, and audioState is the player's status. The audio
        // fields are null when the article has no audio.
        AudioInformationBar(
            onAudioClick = onAudioClick,
            learnMoreClick = learnMoreClick,
            enabled = isAiGenerated,
            label = audioDto?.audioUrl,
            durationMillis = audioDto?.audioDuration,
            timeText = audioDto?.formattedAudioDuration,
            textScale = textScale,
            playerStatus = audioState,
            showLearnMore = showsAiVoicesLink,
        )
    }
}
