/*
 * Renders a header variant with a fixed branded fly title in the same vertical, centred column as
 * the standard header. The fly title text comes from a string resource and carries a solid icon,
 * with both tinted in the accent colour. The rubric is set in italic serif. Data flows from one
 * HeaderData into each part under a shared text scale. A preview entry point wraps an article in a
 * minimal HeaderData for display without live state.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.priraro.lamarr.R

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
 * Children appear in the order they are called. A missing image or missing audio still reaches its
 * composable, as null values.
 */
@Composable
fun StandardHeaderTWA(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {},
) {
    // Positional destructuring binds the first nine HeaderData components in declaration order.
    // Reordering that class's constructor would swap these values without a compile error wherever
    // the types match.
    val (article, articleMetadataState, audioState, contentWidth, textScale, onAudioClick, learnMoreClick, imageWidth, aiGenerated) = headerData
    val headlines = article.headlines
    val image = article.image
    val audio = article.audio
    Column(
        modifier = modifier.width(contentWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The gap before the fly title is the resolved regular bottom spacing times 1.25, so a
        // bottom of 8 yields 10dp.
        Spacer(modifier = Modifier.height((TextScaleResolvers.resolve(textScale).regular.bottom * 1.25f).dp))
        // The article's headlines.flyTitle is never shown here; the label is always the string
        // resource. flyTitleDescription still comes from the article.
        SectionFlyTitleStandard(
            flyTitle = stringResource(R.string.article_header_twa),
            flyTitleIcon = R.drawable.ic_twa_solid,
            color = AppTheme.colors.twa.accent,
            iconTint = AppTheme.colors.twa.accent,
            flyTitleDescription = headlines.flyTitleDescription,
            textScale = textScale
        )
        Headline(
            headline = headlines.headline,
            textScale = textScale,
            fontFamily = AppTypography2.serifTextRegular
        )
        // Italic serif sets this rubric apart from the regular serif headline above it.
        Rubric(
            rubric = headlines.rubric,
            textScale = textScale,
            fontFamily = AppTypography2.serifTextItalic
        )
        // The image may be wider than the column: fullScreenWidth widens it, and width then fixes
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
        ArticleMetadata(articleMetadataState, textScale)
        // No audioBarOptions argument is passed, so AudioInformationBar falls back to its own
        // default for it. showsAiVoicesLink is read by name because the destructuring does not
        // bind it.
        AudioInformationBar(
            onPlayClick = onAudioClick,
            onLearnMoreClick = learnMoreClick,
            isAiGenerated = aiGenerated,
            audioUrl = audio?.audioUrl,
            audioDuration = audio?.audioDuration,
            formattedAudioDuration = audio?.formattedAudioDuration,
            textScale = textScale,
            audioState = audioState,
            showsAiVoicesLink = headerData.showsAiVoicesLink,
        )
    }
}

/**
 * Only the article, metadata state, text scale and callbacks are supplied. All other HeaderData
 * fields fall back to their defaults, and the click handlers do nothing.
 */
@Composable
fun StandardHeaderTWAPreview(article: Article) {
    // Publisher and date text come from article.date, and the accessibility date description comes
    // from the headlines' contentDescription.
    val articleMetadataState =
        MutableStateFlow(ArticleHeaderInfo(
            publisherInfo = article.date.text,
            dateInfo = article.date.dateInfo,
            dateContentDescription = article.headlines.contentDescription
        ))
    val onAudioClick = {}
    val onLearnMoreClick = {}
    StandardHeaderTWA(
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
