/*
 * Lays out an "in brief" article header as one vertical column, with the same order of parts as
 * the standard header: top gap, section and fly title, headline, rubric, lead image with caption,
 * byline, divider, metadata and audio bar. It differs in two ways: the section slot shows a fixed
 * string resource in place of the article's section, and the headline is drawn in sans medium
 * italic. All inputs come from one HeaderData, and its text scale is passed to every child. The
 * preview function builds a HeaderData from an article and calls this layout.
 */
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
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.theme.TextStyles
import app.typography.ButtonSpacing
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

@Composable
fun StandardHeaderInBrief(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {},
) {
    // HeaderData is unpacked into locals once, so each child reads the same values; the article
    // supplies text and image, and the rest set widths, scale and audio state.
    val article = headerData.article
    val articleMetadataState = headerData.articleMetadataState
    val audioState = headerData.audioState
    val contentWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onAudioClick = headerData.onAudioClick
    val learnMoreClick = headerData.learnMoreClick
    val imageWidth = headerData.imageWidth
    // This flag is passed on as the audio bar's enabled value and is independent of whether the
    // article has audio metadata.
    val isAiGenerated = headerData.isAiGenerated
    // The column's width comes from contentWidth, added after the caller's modifier; children
    // stack from the top and align to the start edge.
    Column(
        modifier = modifier.width(contentWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top gap is 1.25 times the base spacing at this text scale. For example, a base of
        // 16.dp gives 20.dp.
        Spacer(Modifier.height(ButtonSpacing(textScale).paragraphSpacing * 1.25f))
        // Because this label replaces the headline's section, every article shown with this header
        // gets the same section text; articleHeadline.section is not read here.
        val inBriefTitle = stringResource(R.string.article_header_in_brief)
        val articleHeadline = article.headline
        val leadImage = article.leadImage
        val color = ThemeAccessor.colors.highlight.primary
        // The fly title still comes from the article and sits beside the fixed label, in the
        // theme's primary highlight color.
        SectionFlyTitleStandard(
            sectionText = inBriefTitle,
            extraText = articleHeadline.flyTitle,
            sectionColor = color,
            textScale = textScale,
        )
        // Main headline
        Headline(
            text = articleHeadline.title,
            textScale = textScale,
            style = TextStyles.sansMediumItalicStyle,
        )
        // The rubric stays in serif regular, while the headline above uses sans medium italic.
        Rubric(
            text = articleHeadline.rubric,
            textScale = textScale,
            style = TextStyles.serifRegularStyle,
        )
        // Lead image
        HeadlineImage(
            modifier = Modifier.width(imageWidth),
            image = leadImage?.url,
            aspectRatio = leadImage?.ratio,
            showSpacer = leadImage.hasCaptionContent(),
            textScale = textScale,
            onImageClick = onImageClick,
        )
        // When there is no lead image, the caption, credit and credit type are all null, just as
        // the image fields above are.
        HeadlineImageCaption(
            caption = leadImage?.imageCaptionTextJson,
            credit = leadImage?.credit,
            creditType = leadImage?.imageCreditType,
            textStyle = TextStyles.sansBoldItalicStyle,
            textScale = textScale,
        )
        // Byline / Date
        Byline(
            label = articleHeadline.byLine,
            textScale = textScale,
        )
        // The divider separates the byline from the metadata row.
        HeaderDivider(textScale = textScale)
        // The metadata child gets the flow itself, not a value read from it.
        ArticleMetadata(
            articleMetadataState = articleMetadataState,
            textScale = textScale,
        )
        // Audio information bar
        AudioInformationBar(
            onAudioClick = onAudioClick,
            learnMoreClick = learnMoreClick,
            label = article.audioMetadata?.audioUrl,
            enabled = isAiGenerated,
            durationMillis = article.audioMetadata?.audioDuration,
            timeText = article.audioMetadata?.formattedAudioDuration,
            textScale = textScale,
            playerStatus = audioState,
            showLearnMore = headerData.showsAiVoicesLink,
        )
    }
}

/**
 * Renders this header with fixed inputs taken from one article.
 */
@Composable
fun StandardHeaderInBriefPreview(
    article: RenderableArticle,
) {
    // The publication date and read time come from the article metadata, while the dateline comes
    // from the headline; all three are wrapped in a flow to match what HeaderData takes.
    val articleMetadataState = MutableStateFlow(
        RenderableArticleHeaderMetaData(
            publicationDate = article.metadata.datePublishedFormatted,
            readTimeInMinutes = article.metadata.readTimeInMinutes,
            dateline = article.headline.dateline,
        ),
    )
    // Audio state, widths and the AI flags are left to HeaderData's own values; only the article,
    // metadata, default scale and two empty callbacks are supplied.
    val headerData = HeaderData(
        article = article,
        articleMetadataState = articleMetadataState,
        textScale = TextScale.Default,
        onAudioClick = {
        },
        learnMoreClick = {
        },
    )
    // Image clicks do nothing in this preview.
    StandardHeaderInBrief(
        headerData = headerData,
        onImageClick = {},
    )
}
