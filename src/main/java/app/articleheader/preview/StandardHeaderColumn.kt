package app.articleheader.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.articleheader.HeaderData
import app.articleheader.modifiers.headlineImage
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.theme.sansBoldItalicStyle
import app.theme.serifItalicStyle
import app.theme.serifRegularStyle
import app.typography.Tier2Two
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
 * Stacks the standard header from top to bottom: fly title, headline, rubric, lead image and
 * caption, byline, divider, metadata and audio bar. Every text child gets the same textScale.
 */
@Composable
fun StandardHeaderColumn(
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
    // The column is pinned to contentWidth, and its children start-align to it. The lead image is
    // sized separately by imageWidth, so it need not match the text width.
    Column(
        modifier = modifier.width(contentWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val breakpoint = Tier2Two
        // The top gap is 1.25 times the Tier2Two base spacing at this text scale. For example, a
        // base of 16.dp gives 20.dp.
        Spacer(Modifier.height(breakpoint.forScale(textScale).spacing.base * 1.25f))
        val articleHeadline = article.headline
        val leadImage = article.leadImage
        val color = ThemeAccessor.colors.highlight.primary
        SectionFlyTitleStandard(
            section = articleHeadline.section,
            title = articleHeadline.flyTitle,
            color = color,
            textScale = textScale,
        )
        // Main headline
        Headline(
            headline = articleHeadline.headline,
            textScale = textScale,
            style = serifItalicStyle,
        )
        Rubric(
            rubric = articleHeadline.rubric,
            textScale = textScale,
            style = serifRegularStyle,
        )
        // Lead image
        HeadlineImage(
            modifier = Modifier.headlineImage().width(imageWidth),
            imageUrl = leadImage?.url,
            imageRatio = leadImage?.ratio,
            hasCaptionContent = leadImage.hasCaptionContent(),
            textScale = textScale,
            onImageClick = onImageClick,
        )
        // With no lead image, caption, credit and credit type all arrive as null, as do the image
        // url and ratio above. hasCaptionContent is called without ?. and so takes the possibly
        // null image itself.
        HeadlineImageCaption(
            caption = leadImage?.imageCaptionTextJson,
            credit = leadImage?.credit,
            creditType = leadImage?.imageCreditType,
            style = sansBoldItalicStyle,
            textScale = textScale,
        )
        // Byline / Date
        Byline(
            byline = articleHeadline.byline,
            textScale = textScale,
        )
        // The divider separates the byline from the date and read-time rows below it.
        HeaderDivider(textScale = textScale)
        // Metadata comes from a StateFlow, so date, read time and dateline can change after the
        // header is first composed.
        ArticleMetadata(
            stateFlow = articleMetadataState,
            textScale = textScale,
        )
        // Audio information bar
        AudioInformationBar(
            onAudioClick = onAudioClick,
            onLearnMoreClick = learnMoreClick,
            audioUrl = article.audioMetadata?.audioUrl,
            isAiGenerated = isAiGenerated,
            audioDuration = article.audioMetadata?.audioDuration,
            formattedAudioDuration = article.audioMetadata?.formattedAudioDuration,
            textScale = textScale,
            audioState = audioState,
            showsAiVoicesLink = headerData.showsAiVoicesLink,
        )
    }
}

@Composable
fun StandardHeaderColumnPreview(
    article: RenderableArticle,
) {
    // The flow is seeded once from the article's own metadata and dateline. Nothing emits into it
    // afterwards, so the preview shows fixed values.
    val articleMetadataState = MutableStateFlow(
        RenderableArticleHeaderMetaData(
            datePublishedFormatted = article.metadata.datePublishedFormatted,
            readTimeInMinutes = article.metadata.readTimeInMinutes,
            dateline = article.headline.dateline,
        ),
    )
    // The audio and learn-more callbacks do nothing. Every other HeaderData field keeps its
    // default.
    val headerData = HeaderData(
        article = article,
        articleMetadataState = articleMetadataState,
        textScale = TextScale.Default,
        onAudioClick = {
        },
        learnMoreClick = {
        },
    )
    // Image taps are ignored in the preview.
    StandardHeaderColumn(
        headerData = headerData,
        onImageClick = {},
    )
}
