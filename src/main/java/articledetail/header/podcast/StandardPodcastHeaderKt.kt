/*
 * Renders the header of a podcast episode article from one HeaderData bundle.
 * StandardPodcastHeader derives every spacing from a single scaled Tier2Two unit, resolves the
 * teaser colour, and picks a video or audio fly-title icon. It then chooses a landscape Row or a
 * stacked Column by window orientation and puts the uncoloured caption, divider, metadata and
 * audio bar below it. Both layouts reuse PodcastHeaderImage and PodcastHeaderText, so they differ
 * only in arrangement, padding and gaps. The preview wraps the header in the preview theme with a
 * fixed teaser colour, show name and audio media type.
 */
package articledetail.header.podcast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.articleheader.HeaderData
import color.themeColor
import app.audio.teaser.EpisodeFormat
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.theme.Dimens
import app.ui.theme.LiskovThemePreview
import app.theme.LiskovThemeTokens
import app.theme.TextStyles
import app.theme.orientation
import app.theme.windowSizeClassOf
import app.typography.Tier2Two
import app.typography.forScale
import app.textscale.TextScale
import app.compose.modifiers.fullScreenWidth
import app.ui.titles.ArticleMetadata
import app.ui.titles.AudioInformationBar
import app.ui.titles.HeaderDivider
import app.ui.titles.Headline
import app.ui.titles.HeadlineImage
import app.ui.titles.HeadlineImageCaption
import app.ui.titles.Rubric
import app.ui.titles.SectionFlyTitleStandard
import app.ui.titles.hasCaptionContent
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.TeaserBackgroundColor
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Size of the fly-title icon passed to SectionFlyTitleStandard: 18 dp wide by 24 dp tall, so it is
 * not square.
 */
private val iconSize: DpSize = DpSize(width = 18.dp, height = 24.dp)

/**
 * Standard podcast header: artwork and titles on the teaser background colour (side by side in
 * landscape, stacked otherwise), followed by the image caption, divider, metadata and audio bar.
 */
@Composable
fun StandardPodcastHeader(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = { },
) {
    val article = headerData.article
    val articleMetadataState = headerData.articleMetadataState
    val audioState = headerData.audioState
    val browserWidth = headerData.contentWidth
    val textScale = headerData.textScale

    // All vertical gaps and paddings below are fractions of one text-scale-dependent unit. For a
    // 16 dp unit: standard gap 12 dp, caption gap 4 dp, landscape padding 28 dp, plain gap 16 dp.
    val tier2Scaled = Tier2Two.forScale(textScale)
    val spacingVerticalStandard = tier2Scaled.dimensions.spacing * 0.75f
    val spacingVerticalVerticalHeader = tier2Scaled.dimensions.spacing * 0.25f
    val contentPadding = tier2Scaled.dimensions.spacing * 1.75f
    val spacing = tier2Scaled.dimensions.spacing * 1f

    // An article without teaserBackgroundColor passes null for both hex values, with the core
    // theme background as the fallback.
    val color = themeColor(
        hexLight = article.teaserBackgroundColor?.light,
        hexDark = article.teaserBackgroundColor?.dark,
        fallback = LiskovThemeTokens.colors.core.background
    )

    // Only the exact string "VIDEO" selects the video format. Any other value, including lowercase
    // "video", is treated as audio.
    val audioTrackIdChannelType = if (article.mediaType == "VIDEO") EpisodeFormat.VIDEO else EpisodeFormat.AUDIO
    // The show name replaces the headline section only when it is non-null and non-empty. Example:
    // showName "" falls back to headline.section.
    val section = article.showName?.takeIf { it.isNotEmpty() } ?: article.headline.section
    // This `when` is exhaustive over EpisodeFormat, so adding a kind will not compile until it gets
    // its own fly-title icon.
    val internalFlyTitleResId = when (audioTrackIdChannelType) {
        EpisodeFormat.VIDEO -> R.drawable.ic_mode_video
        EpisodeFormat.AUDIO -> R.drawable.ic_mode_audio
    }

    // Only orientation value 2 selects the landscape Row. Every other value uses the stacked
    // Column.
    val windowSizeClass = windowSizeClassOf(LocalConfiguration.current).orientation
    val isLandscape = windowSizeClass == 2
    val headline = article.headline
    val leadImage = article.leadImage
    // A caption below the image needs less space above it
    val hasImageCaption = hasCaptionContent(leadImage)
    // The theme's medium spacing, used only by the stacked layout. The landscape layout uses
    // contentPadding instead.
    val padding = LiskovThemeTokens.dimen.spacing.medium

    // The whole header is held to the content width from headerData and centred horizontally
    // inside its parent.
    Column(
        modifier = modifier.width(browserWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Built once and handed to whichever layout is shown. Each layout appends its padding
        // after the background, so the teaser colour also fills the padded margin.
        val backgroundModifier: Modifier = Modifier.fullScreenWidth().background(color, RectangleShape)
        if (isLandscape) {
            // Landscape uses the same 1.75-unit value for horizontal padding, vertical padding and
            // the gap between image and text.
            PodcastHeaderLandscape(
                paddingHorizontal = contentPadding,
                paddingVertical = contentPadding,
                spacing = contentPadding,
                section = section,
                flyTitle = headline.flyTitle,
                icon = internalFlyTitleResId,
                headline = headline.title,
                rubric = headline.rubric,
                imageUrl = leadImage?.url,
                ratio = leadImage?.ratio,
                textScale = textScale,
                onImageClick = onImageClick,
                modifier = backgroundModifier
            )
        } else {
            PodcastHeaderStacked(
                padding = padding,
                spacing = spacingVerticalStandard,
                section = section,
                flyTitle = headline.flyTitle,
                icon = internalFlyTitleResId,
                headline = headline.title,
                rubric = headline.rubric,
                imageUrl = leadImage?.url,
                ratio = leadImage?.ratio,
                textScale = textScale,
                onImageClick = onImageClick,
                modifier = backgroundModifier
            )
        }

        // Everything from here down sits outside the coloured block, on the normal screen
        // background.
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // With a caption, only a quarter unit separates it from the coloured block; without
            // one, a full unit does. For a 16 dp unit that is 4 dp versus 16 dp.
            if (hasImageCaption) {
                Spacer(Modifier.height(spacingVerticalVerticalHeader))
            } else {
                Spacer(Modifier.height(spacing))
            }

            // Called even when there is no lead image; the credit, credit type and caption then
            // all arrive as null.
            HeadlineImageCaption(
                credit = leadImage?.credit,
                creditType = leadImage?.imageCreditType,
                caption = leadImage?.imageCaptionTextJson,
                textStyle = TextStyles.sansBoldItalicStyle,
                textScale = textScale
            )

            HeaderDivider(textScale)

            ArticleMetadata(articleMetadataState = articleMetadataState, textScale = textScale)

            val audioMetadata = article.audioMetadata
            // Button state and links come straight from headerData: enabled follows isAiGenerated
            // and the learn-more link follows showsAiVoicesLink. Label, duration and time text are
            // null when the article has no audio metadata.
            AudioInformationBar(
                onAudioClick = headerData.onAudioClick,
                learnMoreClick = headerData.learnMoreClick,
                enabled = headerData.isAiGenerated,
                downloadData = headerData.download,
                showLearnMore = headerData.showsAiVoicesLink,
                label = audioMetadata?.audioUrl,
                durationMillis = audioMetadata?.audioDuration,
                timeText = audioMetadata?.formattedAudioDuration,
                textScale = textScale,
                playerStatus = audioState,
                labelRes = R.string.play,
                learnMoreRes = R.string.play_this_episode,
            )
        }
    }
}

@Composable
private fun PodcastHeaderLandscape(
    paddingHorizontal: Dp,
    paddingVertical: Dp,
    spacing: Dp,
    section: String,
    flyTitle: String,
    icon: Int,
    headline: String,
    rubric: String,
    imageUrl: String?,
    ratio: Float?,
    textScale: TextScale,
    onImageClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is applied after the caller's background modifier, so the padding area keeps the
    // teaser colour.
    Row(
        modifier = modifier
            .padding(
                horizontal = paddingHorizontal,
                vertical = paddingVertical
            ),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weights 1 and 2 split the width left after padding and gap. Example: 300 dp gives the
        // image at most 100 dp and the text 200 dp. With fill = false, the image may be narrower
        // than its share.
        Box(modifier = Modifier.weight(1f, fill = false)) {
            PodcastHeaderImage(
                imageUrl = imageUrl,
                ratio = ratio,
                textScale = textScale,
                onImageClick = onImageClick,
            )
        }
        PodcastHeaderText(
            section = section,
            flyTitle = flyTitle,
            icon = icon,
            headline = headline,
            rubric = rubric,
            textScale = textScale,
            modifier = Modifier.weight(2f),
        )
    }
}

@Composable
private fun PodcastHeaderStacked(
    padding: Dp,
    spacing: Dp,
    section: String,
    flyTitle: String,
    icon: Int,
    headline: String,
    rubric: String,
    imageUrl: String?,
    ratio: Float?,
    textScale: TextScale,
    onImageClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bottom uses the half-unit spacingBottom instead of the medium padding, which leaves a
    // smaller gap before the caption area.
    Column(
        modifier = modifier
            .padding(
                start = padding,
                top = padding,
                end = padding,
                bottom = spacingBottom(textScale)
            ),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Image above text, separated by the 0.75-unit gap passed in as spacing.
        PodcastHeaderImage(
            imageUrl = imageUrl,
            ratio = ratio,
            textScale = textScale,
            onImageClick = onImageClick,
        )
        PodcastHeaderText(
            section = section,
            flyTitle = flyTitle,
            icon = icon,
            headline = headline,
            rubric = rubric,
            textScale = textScale,
        )
    }
}

@Composable
private fun PodcastHeaderImage(
    imageUrl: String?,
    ratio: Float?,
    textScale: TextScale,
    onImageClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The image takes full width, then is clipped to rounded corners. HeadlineImage's own top and
    // bottom spacers are switched off because both layouts supply their own spacing.
    val imageModifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(Dimens.imageCornerRadius))
    HeadlineImage(
        modifier = imageModifier,
        image = imageUrl,
        aspectRatio = ratio,
        showTopSpacer = false,
        showSpacer = false,
        textScale = textScale,
        onImageClick = onImageClick,
    )
}

/**
 * Recomputes the scaled unit independently of the caller and returns half of it, e.g. 8 dp for a
 * 16 dp unit.
 */
@Composable
private fun spacingBottom(textScale: TextScale): Dp =
    Tier2Two.forScale(textScale).dimensions.spacing * 0.5f

@Composable
private fun PodcastHeaderText(
    section: String,
    flyTitle: String,
    icon: Int,
    headline: String,
    rubric: String,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The fly-title row with its icon is hidden only when both section and flyTitle are empty.
        // If either has text, the row is shown.
        if (section.isNotEmpty() || flyTitle.isNotEmpty()) {
            SectionFlyTitleStandard(
                sectionText = section,
                extraText = flyTitle,
                imageId = icon,
                bpassList = LiskovThemeTokens.colors.core.content,
                size = iconSize,
                sectionColor = LiskovThemeTokens.colors.core.content,
                textColor = LiskovThemeTokens.colors.core.secondaryText,
                textScale = textScale
            )
        }
        // Headline and rubric are always composed, even when their strings are empty.
        Headline(text = headline, textScale = textScale, style = TextStyles.sansMediumStyle)
        Rubric(text = rubric, textScale = textScale, style = TextStyles.serifRegularStyle)
    }
}

@Composable
private fun StandardPodcastHeaderPreview(article: RenderableArticle) {
    LiskovThemePreview {
        // Metadata state holding only the published date; the other two fields are null.
        val metadataState = MutableStateFlow(RenderableArticleHeaderMetaData(article.metadata.datePublishedFormatted, null, null))

        // The article copy sets a light and dark teaser colour, the "AUDIO" media type (so the
        // audio icon is used) and a show name that replaces the headline section.
        StandardPodcastHeader(
            headerData = HeaderData(
                article = article.copy(
                    teaserBackgroundColor = TeaserBackgroundColor(
                        dark = "#211215",
                        light = "#F5F0EF",
                    ),
                    mediaType = "AUDIO",
                    showName = "The Intelligence",
                    isPodcastEpisode = false,
                ),
                articleMetadataState = metadataState,
                textScale = TextScale.Default,
                onAudioClick = { },
                learnMoreClick = { },
            ),
            onImageClick = { },
        )
    }
}
