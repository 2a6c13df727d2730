package article.header.standard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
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
import com.priraro.lamarr.R
import feature.lannerix.header.HeaderData
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
public fun StandardHeaderInBrief(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {},
) {
    // Kotlin binds these names by position through HeaderData's component functions, not by name,
    // so the order here must match HeaderData's declaration order.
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

    // The content width is applied only to the caller's modifier, so the children's own modifiers
    // do not inherit what the caller passed.
    Column(
        modifier = modifier.width(contentWidth)
    ) {

        // The gap is the resolved base spacer times 1.25 for this text scale; for example, a 12.dp
        // base resolves to 15.dp.
        val topSpacing = TextScaleResolvers.resolve(textScale).spacing.spacerSize1x * 1.25f
        Spacer(modifier = Modifier.height(topSpacing))

        // The fly title is a localized string resource rather than the article's own fly title, so
        // every in-brief header shows the same label and `headline.flyTitle` is never read here.
        val sectionFlyTitleInBrief = stringResource(R.string.article_header_in_brief)
        // The colour is the same brand fly-title colour that the standard column uses, so only the
        // text of the label differs.
        val sectionFlyTitleStandardColor: Color = AppTheme.colors.brand.sectionFlyTitleStandard

        val headline = article.headline
        // This value can be null, so the image reads below use safe calls and hand nulls onward
        // instead of failing when there is no lead image.
        val image = article.widerDeviceImageOrImage
        val audio = article.audio

        SectionFlyTitleStandard(
            text = sectionFlyTitleInBrief,
            hasAudio = headline.hasAudio,
            color = sectionFlyTitleStandardColor,
            textScale = textScale
        )

        // A semibold headline style is used here, where the standard column uses italic.
        Headline(
            text = headline.headline,
            textScale = textScale,
            headlineTextStyle = AppTypography.headlineTextSemibold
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

        // With no image, the caption, location and date all arrive as null.
        HeadlineImageCaption(
            caption = image?.caption,
            location = image?.location,
            date = image?.date,
            dateLocationStyle = AppTypography.dateLocationTextStyle,
            textScale = textScale
        )

        // The byline comes from the headline model, not from the metadata flow.
        Byline(
            byline = headline.byline,
            textScale = textScale
        )

        HeaderDivider(
            textScale = textScale
        )

        // The metadata is observed through the state holder from HeaderData, so it can update
        // without a new article being passed in.
        ArticleMetadata(
            articleHeaderInfo = articleMetadataState,
            textScale = textScale
        )

        // The duration, narrator and title are safe-call reads, so all three are null for an
        // article with no audio.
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
 * Preview entry that needs only an article. Every HeaderData field not named below takes its
 * default value.
 */
@Composable
public fun StandardHeaderInBriefPreview(article: Article) {
    // The metadata is rebuilt from the article's publish date, reading time and section, in that
    // positional order.
    val articleHeaderInfo = ArticleHeaderInfo(
        article.metadata.publishedDate,
        article.metadata.readingTime,
        article.headline.section
    )
    // The flow holds one fixed value and nothing here ever updates it.
    val articleHeaderInfoFlow = MutableStateFlow(articleHeaderInfo)

    StandardHeaderInBrief(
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
