package app.articleheader.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R
import app.articleheader.HeaderData
import app.articleheader.modifiers.headlineImage
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.theme.sansBoldItalicStyle
import app.theme.sansMediumItalicStyle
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
 * Same stack as StandardHeaderColumn, except for two things. The section slot shows a fixed "in
 * brief" label, and the headline uses a sans medium italic face instead of serif italic.
 */
@Composable
fun StandardHeaderInBrief(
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
    Column(
        modifier = modifier.width(contentWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top gap is 1.25 times the Tier2Two base spacing at this text scale. For example, a
        // base of 16.dp gives 20.dp.
        Spacer(Modifier.height(Tier2Two.forScale(textScale).spacing.base * 1.25f))
        // This localised label replaces the article's own section, which this header never shows.
        val inBriefTitle = stringResource(R.string.article_header_in_brief)
        val articleHeadline = article.headline
        val leadImage = article.leadImage
        val color = ThemeAccessor.colors.highlight.primary
        SectionFlyTitleStandard(
            section = inBriefTitle,
            title = articleHeadline.flyTitle,
            color = color,
            textScale = textScale,
        )
        // Main headline
        Headline(
            headline = articleHeadline.headline,
            textScale = textScale,
            style = sansMediumItalicStyle,
        )
        // The rubric stays in serif regular even though the headline above is sans.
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
fun StandardHeaderInBriefPreview(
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
    StandardHeaderInBrief(
        headerData = headerData,
        onImageClick = {},
    )
}
