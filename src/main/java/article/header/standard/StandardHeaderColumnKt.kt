/*
 * Lays out an in-brief article header as one vertical column at the content width given in the
 * header data. From top to bottom it shows a scaled gap, a fixed "in brief" fly title, the
 * headline, rubric, lead image and caption, byline, divider, metadata and the audio bar. Every
 * child receives the same text scale. The image click goes to the image, and the audio and
 * learn-more callbacks go to the audio bar. Apart from the fly title text and the semibold
 * headline, it matches the standard header column.
 */
package article.header.standard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.article.header.ArticleMetadata
import app.article.header.AudioInformationBar
import app.article.header.Byline
import app.article.header.HeaderDivider
import app.article.header.Headline
import app.article.header.HeadlineImage
import app.article.header.HeadlineImageCaption
import app.article.header.Rubric
import app.article.header.SectionFlyTitleStandard
import app.article.header.hasImageCredit
import app.compose.modifiers.fullScreenWidth
import app.renderable.Article
import app.renderable.ArticleHeaderInfo
import app.ui.dimens.TextScaleResolvers
import app.textscale.TextScale
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import feature.lannerix.header.HeaderData
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
public fun StandardHeaderColumn(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {},
) {
    // These names are bound by position through HeaderData's component functions, so changing the
    // field order in HeaderData would silently swap any values that share a type.
    val (
        article,
        articleMetadataState,
        audioState,
        contentWidth,
        textScale,
        onAudioClick,
        learnMoreClick,
        imageWidth,
        isAiGenerated,
    ) = headerData

    // Only the caller's modifier gets the content width, and the children below start from a fresh
    // Modifier.
    Column(
        modifier = modifier.width(contentWidth)
    ) {

        // The top gap is a quarter larger than the resolved base spacer; for example, a 16.dp base
        // gives 20.dp.
        val topSpacing = TextScaleResolvers.resolve(textScale).spacing.spacerSize1x * 1.25f
        Spacer(modifier = Modifier.height(topSpacing))

        val headline = article.headline
        // This value may be null, so every image field below is read with a safe call and a
        // missing image passes nulls instead of throwing.
        val image = article.widerDeviceImageOrImage
        val audio = article.audio

        val sectionFlyTitleStandardColor: Color = AppTheme.colors.brand.sectionFlyTitleStandard

        // The fly title text comes from the article's headline model, unlike the in-brief variant,
        // which uses a fixed label.
        SectionFlyTitleStandard(
            text = headline.flyTitle,
            hasAudio = headline.hasAudio,
            color = sectionFlyTitleStandardColor,
            textScale = textScale
        )

        Headline(
            text = headline.headline,
            textScale = textScale,
            headlineTextStyle = AppTypography.headlineTextItalic
        )

        Rubric(
            text = headline.rubric,
            textScale = textScale,
            rubricStyle = AppTypography.rubricTextStyle
        )

        // modify with standard specific layout(width)
        HeadlineImage(
            modifier = Modifier.fullScreenWidth().width(imageWidth),
            url = image?.scaledUrl,
            aspectRatio = image?.aspectRatio,
            showDeviceCommunicationTransparency = image.hasImageCredit,
            textScale = textScale,
            onImageClick = onImageClick
        )

        // All caption fields are null when there is no image.
        HeadlineImageCaption(
            caption = image?.caption,
            location = image?.location,
            date = image?.date,
            dateLocationStyle = AppTypography.dateLocationTextStyle,
            textScale = textScale
        )

        Byline(
            byline = headline.byline,
            textScale = textScale
        )

        HeaderDivider(
            textScale = textScale
        )

        // The metadata comes from the state holder in the header data, not from the article
        // directly.
        ArticleMetadata(
            articleHeaderInfo = articleMetadataState,
            textScale = textScale
        )

        // `showsAiVoicesLink` is read directly from `headerData` because it is not among the
        // destructured components.
        AudioInformationBar(
            audioBarClick = onAudioClick,
            learnMoreClick = learnMoreClick,
            isAiGenerated = isAiGenerated,
            estimatedDurationInSeconds = audio?.estimatedDurationInSeconds,
            narratorName = audio?.narrator,
            localizedFlyTitle = audio?.headline,
            textScale = textScale,
            audioState = audioState,
            showsAiVoicesLink = headerData.showsAiVoicesLink
        )
    }
}

/**
 * The preview derives the metadata from the article's publish date, reading time and section, and
 * leaves the other HeaderData fields at their defaults.
 */
@Composable
public fun StandardHeaderColumnPreview(article: Article) {
    val articleHeaderInfo = ArticleHeaderInfo(
        article.metadata.publishedDate,
        article.metadata.readingTime,
        article.headline.section
    )
    // The flow wraps one fixed value that is never updated here.
    val articleHeaderInfoFlow = MutableStateFlow(articleHeaderInfo)

    // The image click only prints the value it receives.
    StandardHeaderColumn(
        headerData = HeaderData(
            article = article,
            articleMetadataState = articleHeaderInfoFlow,
            textScale = TextScale.Normal,
            onAudioClick = {},
            learnMoreClick = {},
        ),
        onImageClick = {
            println("Image clicked = $it")
        }
    )
}
