/*
 * Renders the standard article header as one vertical, horizontally centred column sized to the
 * content width. From top to bottom it shows a gap, the section fly title, headline, rubric, lead
 * image with caption, byline, divider, metadata and an audio bar. Every part takes its values from
 * a single HeaderData and uses one shared text scale, so type and spacing grow together. A preview
 * entry point builds a minimal HeaderData from an article so the header can be shown without live
 * state.
 */
package article.header.standard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import components.ArticleMetadata
import app.article.header.AudioInformationBar
import app.article.header.Byline
import app.article.header.HeaderDivider
import app.article.header.Headline
import components.HeadlineImage
import app.article.header.HeadlineImageCaption
import app.article.header.Rubric
import components.SectionFlyTitleStandard
import components.hasImageCredit

import dimens.TextScaleResolvers

import feature.lannerix.header.HeaderData

import kotlinx.coroutines.flow.MutableStateFlow

import app.renderable.Article
import app.renderable.ArticleHeaderInfo

import modifiers.fullScreenWidth

import app.textscale.TextScale

import app.ui.theme.AppTheme
import app.ui.theme.AppTypography2

/**
 * Children are laid out top to bottom in call order, so moving a call moves that part on screen.
 * Optional article parts such as the image and audio are still composed, and their values are
 * passed on as nulls.
 */
@Composable
fun StandardHeader(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {},
) {
    // This destructuring is positional: the names bind to HeaderData's component1 through
    // component9 in order. Reordering HeaderData's constructor parameters would silently swap
    // these values wherever the types match.
    val (article, articleMetadataState, audioState, contentWidth, textScale, onAudioClick, learnMoreClick, imageWidth, aiGenerated) = headerData
    val headlines = article.headlines
    val image = article.image
    val audio = article.audio
    Column(
        modifier = modifier.width(contentWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top gap is the text scale's regular bottom spacing times 1.25, so a bottom of 16
        // gives 20dp and the gap tracks the reader's text size.
        Spacer(modifier = Modifier.height((TextScaleResolvers.resolve(textScale).regular.bottom * 1.25f).dp))
        SectionFlyTitleStandard(
            flyTitle = headlines.flyTitle,
            flyTitleDescription = headlines.flyTitleDescription,
            color = AppTheme.colors.twa.accent,
            textScale = textScale
        )
        Headline(
            headline = headlines.headline,
            textScale = textScale,
            fontFamily = AppTypography2.serifTextRegular
        )
        Rubric(
            rubric = headlines.rubric,
            textScale = textScale,
            fontFamily = AppTypography2.serifTextRegular
        )
        // fullScreenWidth lets the image go beyond the column's contentWidth, and width then fixes
        // it at imageWidth.
        HeadlineImage(
            modifier = Modifier
                .fullScreenWidth()
                .width(imageWidth),
            imageUrl = image?.imageUrl,
            aspectRatio = image?.aspectRatio,
            hasImageCredit = hasImageCredit(image),
            textScale = textScale,
            onClick = onImageClick
        )
        HeadlineImageCaption(
            caption = image?.caption,
            credit = image?.credit,
            contentDescription = image?.contentDescription,
            fontFamily = AppTypography2.sansExtraBoldText,
            textScale = textScale
        )
        Byline(byline = headlines.byline, textScale = textScale)
        HeaderDivider(textScale = textScale)
        // Metadata arrives as a state flow, so its contents can change after the header is first
        // composed.
        ArticleMetadata(articleMetadataState, textScale)
        // audioBarOptions and showsAiVoicesLink are read by name because the destructuring above
        // does not bind them.
        AudioInformationBar(
            onPlayClick = onAudioClick,
            onLearnMoreClick = learnMoreClick,
            isAiGenerated = aiGenerated,
            audioUrl = audio?.audioUrl,
            audioDuration = audio?.audioDuration,
            formattedAudioDuration = audio?.formattedAudioDuration,
            textScale = textScale,
            audioState = audioState,
            audioBarOptions = headerData.audioBarOptions,
            showsAiVoicesLink = headerData.showsAiVoicesLink,
        )
    }
}

/**
 * Supplies only the article, a fixed metadata state, the default text scale and no-op callbacks.
 * Every other HeaderData field takes its default value.
 */
@Composable
fun StandardHeaderPreview(article: Article) {
    // Publisher text and date come from article.date, while the spoken date description comes from
    // the headlines' contentDescription.
    val articleMetadataState =
        MutableStateFlow(ArticleHeaderInfo(
            publisherInfo = article.date.text,
            dateInfo = article.date.dateInfo,
            dateContentDescription = article.headlines.contentDescription
        ))
    val onAudioClick = {}
    val onLearnMoreClick = {}
    StandardHeader(
        headerData = HeaderData(
            article = article,
            articleMetadataState = articleMetadataState,
            textScale = TextScale.Default,
            onAudioClick = onAudioClick,
            learnMoreClick = onLearnMoreClick
        ),
        onImageClick = {}
    )
}
