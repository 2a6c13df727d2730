/*
 * Builds the header for a podcast or video episode page in the insider theme. The public entry
 * applies the INSIDER theme and hands its HeaderData to the content function. That function
 * unpacks the data, works out the episode type, fly title, icon and caption flag, and lays out the
 * header. First comes a stacked image, caption and text block on the themed background. Below it
 * sit a divider, metadata and an audio bar. The previews change a sample
 * article and render it through the same public entry, so they go through the same theming.
 */
package app.composable.lambda

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.times
import app.articleheader.HeaderData
import app.compose.modifiers.fullScreenWidth
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.audio.teaser.EpisodeFormat
import app.textscale.TextScale
import app.typography.ButtonSpacing
import app.typography.Tier2Two
import app.typography.forScale
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.titles.AudioInformationBar
import app.ui.titles.HeaderDivider
import app.ui.titles.Headline
import app.ui.titles.HeadlineImage
import app.ui.titles.HeadlineImageCaption
import app.ui.titles.InsiderArticleMetadata
import app.ui.titles.Rubric
import app.ui.titles.SectionFlyTitleStandard
import app.ui.titles.hasCaptionContent
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Theme colours read by AppTheme inside the content come from the INSIDER theme set here, not from
 * the caller's theme.
 */
@Composable
public fun InsiderPodcastHeader(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {},
) {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        InsiderPodcastHeaderContent(headerData, modifier, onImageClick)
    }
}

@Composable
private fun InsiderPodcastHeaderContent(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    onImageClick: (String) -> Unit = {},
) {
    val article = headerData.article
    val headerInfo = headerData.articleMetadataState
    val audioStatus = headerData.audioState
    val maxWidth = headerData.contentWidth
    val textScale = headerData.textScale
    val onPlayClick = headerData.onAudioClick
    val onPauseClick = headerData.learnMoreClick
    val imageWidth = headerData.imageWidth
    val isPlaying = headerData.isAiGenerated
    val backgroundColor = AppTheme.colors.insider.background
    val headlines = article.headline
    val image = article.leadImage
    // Only the exact, case-sensitive string "VIDEO" picks VIDEO. Any other value, such as "video"
    // or null, falls back to AUDIO.
    val episodeType = if (article.mediaType == "VIDEO") EpisodeFormat.VIDEO else EpisodeFormat.AUDIO
    // An empty show name falls back to the fly title from the headlines
    val flyTitle = article.showName?.takeIf { it.isNotEmpty() } ?: headlines.flyTitle
    // The when covers both EpisodeFormat values, so a new enum value would fail to compile here
    // until it is given an icon.
    val iconRes = when (episodeType) {
        EpisodeFormat.AUDIO -> R.drawable.ic_mode_audio
        EpisodeFormat.VIDEO -> R.drawable.ic_mode_video
    }
    // This flag later decides between showing the caption row and showing a larger empty spacer.
    val hasCredit = hasCaptionContent(image)
    // The outer column is fixed to maxWidth and centres its children, so the stacked block and the
    // lower section share that width.
    Column(
        modifier = modifier.width(maxWidth),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only this stacked block gets the insider background colour, so the colour ends where the
        // image, caption and text end. The divider, metadata and audio bar below are drawn without
        // it.
        InsiderPodcastHeaderStacked(
            flyTitle,
            iconRes,
            headlines.title,
            headlines.rubric,
            image?.url,
            imageWidth,
            image?.ratio,
            image?.imageCaptionTextJson,
            image?.credit,
            image?.imageCreditType,
            hasCredit,
            textScale,
            onImageClick,
            Modifier.background(backgroundColor).fillMaxWidth(),
        )
        Column(Modifier.fillMaxWidth()) {
            HeaderDivider(textScale)
            InsiderArticleMetadata(headerInfo, textScale, article.isUpcoming)
            // Every audio field is nullable and passed on unchanged, so an article with no audio
            // gives the bar null title, duration and URL.
            val audio = article.audioMetadata
            AudioInformationBar(
                onPlayClick,
                onPauseClick,
                isPlaying,
                label = audio?.audioUrl,
                durationMillis = audio?.audioDuration,
                timeText = audio?.formattedAudioDuration,
                textScale = textScale,
                playerStatus = audioStatus,
                downloadData = headerData.download,
                labelRes = R.string.play,
                learnMoreRes = R.string.play_this_episode,
                showLearnMore = headerData.showsAiVoicesLink,
            )
        }
    }
}

@Composable
private fun InsiderPodcastHeaderStacked(
    flyTitle: String,
    iconRes: Int,
    headline: String,
    rubric: String,
    imageUrl: String?,
    imageWidth: Dp,
    aspectRatio: Float?,
    caption: String?,
    credit: String?,
    imageCreditType: ImageCreditType?,
    showCaption: Boolean,
    textScale: TextScale,
    onImageClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The spacing unit grows with the text scale. For example, a unit of 16.dp gives a 4.dp gap
    // above a caption, or a 12.dp gap when there is none.
    val spacing = Tier2Two.forScale(textScale).dimensions.spacing
    Column(modifier) {
        InsiderPodcastHeaderImage(imageUrl, imageWidth, aspectRatio, textScale, onImageClick)
        Column {
            // The two branches keep the text a similar distance below the image. With a caption it
            // gets a small gap, and without one a larger spacer fills in.
            if (showCaption) {
                Spacer(Modifier.height(0.25f * spacing))
                HeadlineImageCaption(
                    credit,
                    imageCreditType,
                    caption = caption,
                    textStyle = AppTypography.sansExtraBoldText,
                    textScale = textScale,
                )
            } else {
                Spacer(Modifier.height(spacing * 0.75f))
            }
            InsiderPodcastHeaderText(flyTitle, iconRes, headline, rubric, textScale)
        }
    }
}

@Composable
private fun InsiderPodcastHeaderImage(
    imageUrl: String?,
    width: Dp,
    aspectRatio: Float?,
    textScale: TextScale,
    onImageClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The image is stretched to the screen width and then limited to the given width. The two
    // false flags and the click callback go to HeadlineImage unchanged.
    HeadlineImage(
        modifier.fullScreenWidth().width(width),
        imageUrl,
        aspectRatio,
        false,
        false,
        textScale,
        onImageClick,
    )
}

@Composable
private fun InsiderPodcastHeaderText(
    flyTitle: String,
    iconRes: Int,
    headline: String,
    rubric: String,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth()) {
        // An empty fly title drops the whole row, icon included, so the headline comes straight
        // after the spacer.
        if (flyTitle.isNotEmpty()) {
            val iconTint = AppTheme.colors.text.primary
            val iconSize = ButtonSpacing(textScale).iconSize
            // The section name is passed as empty, so only the fly title text and its icon are
            // shown.
            SectionFlyTitleStandard(
                flyTitle,
                extraText = "",
                imageId = iconRes,
                bpassList = iconTint,
                size = DpSize(0.75f * iconSize, iconSize),
                textColor = AppTheme.colors.text.primary,
                sectionColor = AppTheme.colors.text.highlight,
                textScale = textScale,
            )
        }
        val headlineStyle = AppTypography.secondarySerifDisplayLf.medium
        Headline(headline, textScale = textScale, style = headlineStyle)
        Rubric(rubric, textScale = textScale, style = AppTypography.serifTextRegular)
    }
}

/**
 * Renders the header for an upcoming episode with the audio removed.
 */
@Composable
private fun InsiderPodcastHeaderUpcomingPreview(article: RenderableArticle) {
    InsiderPodcastHeaderPreviewContent(article, true, false)
}

/**
 * Renders the header for a published episode with its audio kept.
 */
@Composable
private fun InsiderPodcastHeaderPublishedPreview(article: RenderableArticle) {
    InsiderPodcastHeaderPreviewContent(article, false, true)
}

@Composable
private fun InsiderPodcastHeaderPreviewContent(article: RenderableArticle, isUpcoming: Boolean, showAudio: Boolean) {
    LiskovThemePreview {
        // The header info holds only the published date, with the other two fields null.
        val headerInfo = MutableStateFlow(RenderableArticleHeaderMetaData(article.metadata.datePublishedFormatted, null, null))
        // The overrides steer the real code paths. Media type "VIDEO" selects the video icon, and
        // the non-empty show name makes the fly title row show. The image is forced to a 1.77
        // aspect ratio. The byline and dateline are cleared.
        val previewArticle = article.copy(
            headline = article.headline.copy(byLine = "", dateline = ""),
            leadImage = article.leadImage?.copy(ratio = 1.77f),
            audioMetadata = if (showAudio) article.audioMetadata else null,
            mediaType = "VIDEO",
            showName = "Sample Podcast",
            isUpcoming = isUpcoming,
        )
        // Going through the public entry rather than the private content function means the
        // preview also gets the INSIDER theme.
        InsiderPodcastHeader(
            HeaderData(
                article = previewArticle,
                articleMetadataState = headerInfo,
                textScale = TextScale.Default,
                onAudioClick = {},
                learnMoreClick = {},
            ),
            onImageClick = {},
        )
    }
}
