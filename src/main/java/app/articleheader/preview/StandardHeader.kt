/*
 * Lays out the standard article header as one centered column whose width comes from
 * headerData.contentWidth, top to bottom in this order: a top spacer, section fly title, headline,
 * rubric, lead image with caption, byline, divider, metadata row and audio bar. All values are
 * read from a HeaderData through a with block, so every child composable shares one textScale and
 * the callbacks the caller placed in that object. StandardHeaderPreview builds a HeaderData from a
 * RenderableArticle with the default scale and empty callbacks, then renders StandardHeader with
 * it.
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

import app.articleheader.HeaderData
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.textscale.TextScale
import app.typography.Tier2Two
import app.typography.forScale
import androidx.compose.ui.unit.dp
import app.ui.titles.AudioInformationBar
import app.ui.titles.Byline
import app.ui.titles.Headline
import app.ui.titles.HeadlineImage
import app.ui.titles.HeadlineImageCaption
import app.ui.titles.HeaderDivider
import app.ui.titles.Rubric
import app.ui.titles.ArticleMetadata
import app.ui.titles.SectionFlyTitleStandard
import app.ui.titles.hasCaptionContent

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * onImageClick receives the String that HeadlineImage reports on a tap, and does nothing by
 * default.
 */
@Composable
fun StandardHeader(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {}
) {
    Column(
        modifier = modifier.width(headerData.contentWidth),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Inside this block, unqualified names such as article, textScale, imageWidth, audioState
        // and onAudioClick resolve to HeaderData members.
        with(headerData) {
            val headline = article.headline
            val headerImage = article.leadImage
            // The top gap scales with the text: it is the Tier2Two line height at the current
            // textScale times 1.25, so a line height of 20 gives a 25 dp spacer.
            val contentPadding =
                Modifier.height((Tier2Two.forScale(textScale).metrics.lineHeight * 1.25f).dp)
            Spacer(contentPadding)
            // The section name comes from the article headline, and the fly title is shown as
            // extra text in the theme's primary accent colour.
            SectionFlyTitleStandard(
                headline.section,
                extraText = headline.flyTitle,
                textScale = textScale,
                sectionColor = ThemeAccessor.colors.accent.primary
            )
            Headline(
                headline.title,
                textScale = textScale,
                style = TextStyles.serifRegularStyle
            )
            Rubric(
                headline.rubric,
                textScale = textScale,
                style = TextStyles.serifRegularStyle
            )
            // Image values are read through the nullable leadImage, so a missing lead image passes
            // nulls down, and the spacer under the image is asked for only when hasCaptionContent
            // reports caption content.
            HeadlineImage(
                Modifier.width(imageWidth),
                headerImage?.url,
                headerImage?.ratio,
                showSpacer = hasCaptionContent(headerImage),
                textScale = textScale,
                onImageClick = { onImageClick(it) }
            )
            HeadlineImageCaption(
                credit = headerImage?.credit,
                creditType = headerImage?.imageCreditType,
                caption = headerImage?.imageCaptionTextJson,
                textScale = textScale,
                textStyle = TextStyles.sansBoldItalicStyle
            )
            Byline(headline.byLine, textScale = textScale)
            HeaderDivider(textScale = textScale)
            ArticleMetadata(articleMetadataState, textScale = textScale)
            // Audio fields are read through the nullable audioMetadata, so an article without it
            // passes nulls for label, duration and time text. isAiGenerated decides whether the
            // bar is enabled, and showsAiVoicesLink decides whether the learn more option appears.
            AudioInformationBar(
                label = article.audioMetadata?.audioUrl,
                durationMillis = article.audioMetadata?.audioDuration,
                timeText = article.audioMetadata?.formattedAudioDuration,
                playerStatus = audioState,
                downloadData = headerData.download,
                showLearnMore = showsAiVoicesLink,
                enabled = isAiGenerated,
                textScale = textScale,
                onAudioClick = onAudioClick,
                learnMoreClick = learnMoreClick
            )
        }
    }
}

@Composable
fun StandardHeaderPreview(article: RenderableArticle) {
    // The fixed publish date, read time and dateline are wrapped in a MutableStateFlow because
    // HeaderData takes the metadata as flow state.
    val articleMetaData = MutableStateFlow(
        RenderableArticleHeaderMetaData(
            article.metadata.datePublishedFormatted,
            article.metadata.readTimeInMinutes,
            article.headline.dateline
        )
    )

    // Only the article, metadata, default text scale and empty audio callbacks are set here, so
    // every other HeaderData value keeps its default.
    val headerData = HeaderData(
        article = article,
        articleMetadataState = articleMetaData,
        textScale = TextScale.Default,
        onAudioClick = {},
        learnMoreClick = {}
    )

    // The empty trailing lambda is the onImageClick argument, so image taps do nothing in the
    // preview.
    StandardHeader(
        headerData = headerData,
    ) {

    }
}
