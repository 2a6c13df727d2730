/*
 * Lays out a header variant with the same column order and sizing as the standard header, with
 * three differences. The section slot shows a fixed string resource with the ic_twa icon instead
 * of the article's section, the rubric is set in italic serif, and the audio bar is given no
 * download data. All values come from a HeaderData through a with block, so every child uses the
 * same textScale and callbacks. StandardHeaderTWAPreview builds a HeaderData from a
 * RenderableArticle with the default scale and empty callbacks to render this header.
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

import app.articleheader.HeaderData
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.theme.ThemeAccessor
import app.theme.TextStyles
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

import com.priraro.lamarr.R

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * onImageClick receives the String from HeadlineImage on a tap, and does nothing by default.
 */
@Composable
fun StandardHeaderTWA(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {}
) {
    Column(
        modifier = modifier.width(headerData.contentWidth),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unqualified names such as article, textScale, imageWidth and audioState in this block
        // resolve to HeaderData members.
        with(headerData) {
            val headline = article.headline
            val headerImage = article.leadImage
            // The spacer height is the Tier2Two line height at this textScale times 1.25, so a
            // line height of 16 gives a 20 dp gap.
            val contentPadding =
                Modifier.height((Tier2Two.forScale(textScale).metrics.lineHeight * 1.25f).dp)
            Spacer(contentPadding)
            // The primary accent colour is read once here and passed as the section colour, while
            // bpassList receives the same accent value read again.
            val color = ThemeAccessor.colors.accent.primary
            // The label is a fixed string resource rather than headline.section, so every article
            // rendered here shows the same section text, with the fly title as extra text and the
            // ic_twa drawable beside it.
            SectionFlyTitleStandard(
                stringResource(id = R.string.article_header_twa),
                textScale = textScale,
                sectionColor = color,
                extraText = headline.flyTitle,
                imageId = R.drawable.ic_twa,
                bpassList = ThemeAccessor.colors.accent.primary
            )
            Headline(
                headline.title,
                textScale = textScale,
                style = TextStyles.serifRegularStyle
            )
            // Unlike the standard header, the rubric here uses the italic serif style.
            Rubric(
                headline.rubric,
                textScale = textScale,
                style = TextStyles.serifItalicStyle
            )
            // Image values come through the nullable leadImage, and the spacer below the image is
            // asked for only when hasCaptionContent finds caption content.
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
            // The metadata row reads its date, read time and dateline from the
            // articleMetadataState flow.
            ArticleMetadata(articleMetadataState, textScale = textScale)
            // No downloadData is passed here, so that parameter takes its default. The audio
            // values are read through the nullable audioMetadata and are null when the article has
            // none.
            AudioInformationBar(
                label = article.audioMetadata?.audioUrl,
                durationMillis = article.audioMetadata?.audioDuration,
                timeText = article.audioMetadata?.formattedAudioDuration,
                playerStatus = audioState,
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
fun StandardHeaderTWAPreview(article: RenderableArticle) {
    // The preview wraps fixed publish date, read time and dateline values in a MutableStateFlow,
    // because HeaderData expects metadata as flow state.
    val articleMetaData = MutableStateFlow(
        RenderableArticleHeaderMetaData(
            article.metadata.datePublishedFormatted,
            article.metadata.readTimeInMinutes,
            article.headline.dateline
        )
    )

    // Only the article, metadata, default text scale and empty audio callbacks are given, so every
    // other HeaderData value stays at its default.
    val headerData = HeaderData(
        article = article,
        articleMetadataState = articleMetaData,
        textScale = TextScale.Default,
        onAudioClick = {},
        learnMoreClick = {}
    )

    // The empty trailing lambda fills onImageClick, so image taps in the preview have no effect.
    StandardHeaderTWA(
        headerData = headerData,
    ) {

    }
}
