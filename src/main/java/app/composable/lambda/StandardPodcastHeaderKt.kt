/*
 * Renders the header of a podcast episode page: an image and a text block (fly title, headline,
 * rubric), then a caption or spacer, a divider, metadata, an audio bar and an optional
 * sponsorship. StandardPodcastHeader reads everything from HeaderData, derives colours, spacing
 * and the episode icon, and picks a side-by-side or a stacked layout from the window orientation.
 * Both layouts share PodcastHeaderImage and PodcastHeaderText, so the two orientations show the
 * same content. Every gap is a multiple of the spacing unit resolved from the TextScale, so the
 * layout grows with the text size.
 */
package app.composable.lambda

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

import app.article.header.ArticleMetadata
import app.article.header.AudioInformationBar
import app.article.header.EpisodeHeaderSponsorship
import app.article.header.Headline
import app.article.header.HeaderDivider
import app.article.header.HeadlineImage
import app.article.header.HeadlineImageCaption
import app.article.header.Rubric
import app.article.header.SectionFlyTitleStandard
import app.article.header.hasImageCredit
import app.compose.modifiers.fullScreenWidth
import app.renderable.Article
import app.renderable.ArticleHeaderInfo
import app.schema.EpisodeType
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography2
import app.ui.theme.LiskovThemePreview
import app.ui.theme.computeWindowSizeClass
import feature.lannerix.header.HeaderData

import com.priraro.lamarr.R
import com.priraro.liskov.core.model.TeaserBackgroundColor

import kotlinx.coroutines.flow.MutableStateFlow

import scaling.TextScaleResolvers
import scaling.TextSizeResolvers

import app.textscale.TextScale

import themecolor.themeColor

/**
 * Fills the available width and clips the image to the theme's corner radius before HeadlineImage
 * draws it, and passes the callback through unchanged; both layouts use it, so the rounded corners
 * look the same in each orientation.
 */
@Composable
private fun PodcastHeaderImage(
    imageUrl: String?,
    aspectRatio: Float?,
    textScale: TextScale,
    callback: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    HeadlineImage(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppDimens.imageCornerRadius)),
        imageUrl,
        aspectRatio,
        false,
        false,
        textScale,
        callback,
    )
}

/**
 * Wraps the header in the preview theme and feeds it a fixed state flow built from the article's
 * own update time. It copies the article with a fixed palette and episode type "AUDIO", so the
 * preview takes the audio icon and the palette background path.
 */
@Composable
private fun StandardPodcastHeaderPreview(
    article: Article,
) {
    LiskovThemePreview {
        val headerInfoState = MutableStateFlow(
            ArticleHeaderInfo(
                metaUpdatedAt = article.meta.updatedAt,
                breakingText = null,
                breakingTimestamp = null,
            ),
        )

        StandardPodcastHeader(
            HeaderData(
                article = article.copy(
                    teaserBackgroundColor = TeaserBackgroundColor("#211215", "#F5F0EF"),
                    episodeType = "AUDIO",
                    flyTitle = "The Intelligence",
                    flag = false,
                ),
                articleMetadataState = headerInfoState,
                textScale = TextScale.Default,
                onAudioClick = {},
                learnMoreClick = {},
            ),
            callback = {},
        )
    }
}

/**
 * Entry point for the header. It computes the shared values once and passes them down, so the
 * image and text blocks do not read theme or scale values themselves.
 */
@Composable
fun StandardPodcastHeader(
    headerData: HeaderData,
    modifier: Modifier = Modifier,
    callback: (String) -> Unit = {},
) {
    val article = headerData.article
    val textScale = headerData.textScale
    val headlines = article.headlines
    val headerImage = article.image
    val palette = article.teaserBackgroundColor
    // When the article has no teaser palette, both palette arguments are null and themeColor also
    // receives the theme's header background as its third argument.
    val backgroundColor = themeColor(
        palette?.light,
        palette?.dark,
        AppTheme.colors.header.background,
    )
    // Decides below whether the caption or a plain spacer follows the image block.
    val showCaption = hasImageCredit(headerImage)
    // 2 selects the landscape layout
    val isWideScreen = computeWindowSizeClass(LocalConfiguration.current).orientation == 2

    val standardPadding = AppTheme.dimen.layout.padding()
    // All spacings below are fractions of this unit. For a 16dp unit: medium 12dp, small 16dp,
    // large 28dp, image-to-caption 4dp.
    val spacingUnit = TextScaleResolvers.resolve(textScale).spacing.unit
    val mediumSpacing = spacingUnit * 0.75f
    val smallSpacing = spacingUnit * 1.0f
    val largeSpacing = spacingUnit * 1.75f
    val imageAuthorSpacer = spacingUnit * 0.25f

    // The same modifier goes to whichever layout is chosen. Each layout appends its padding after
    // the background, so the colour also fills the padded area.
    val headerBackground = Modifier
        .fullScreenWidth()
        .background(backgroundColor, RectangleShape)

    // Only the exact string "VIDEO" gives the video type. Null, "AUDIO", lowercase "video" or any
    // other value falls back to AUDIO.
    val mappedEpisodeType =
        if (article.episodeType == "VIDEO") EpisodeType.VIDEO else EpisodeType.AUDIO
    // A null or empty article fly title falls back to the headline's fly title. For example, ""
    // gives headlines.flyTitle, and "The Intelligence" is kept as is.
    val flyTitleText = article.flyTitle?.ifEmpty { headlines.flyTitle } ?: headlines.flyTitle
    // Exhaustive over the two mapped types, so each episode type always has an icon.
    val iconRes = when (mappedEpisodeType) {
        EpisodeType.AUDIO -> R.drawable.ic_fly_title_audio
        EpisodeType.VIDEO -> R.drawable.ic_fly_title_video
    }

    // The outer column is limited to the content width and centred, while the header block inside
    // gets its own full-width background modifier.
    Column(
        modifier = modifier.width(headerData.contentWidth),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Landscape uses the large spacing for both padding and gap. Portrait uses the theme's
        // layout padding with the medium gap.
        if (isWideScreen) {
            PodcastHeaderLandscape(
                horizontalPadding = largeSpacing,
                verticalPadding = largeSpacing,
                spacing = largeSpacing,
                flyTitleText = flyTitleText,
                kicker = headlines.kicker,
                iconRes = iconRes,
                headline = headlines.headline,
                rubric = headlines.rubric,
                imageUrl = headerImage?.url,
                aspectRatio = headerImage?.aspectRatio,
                textScale = textScale,
                callback = callback,
                modifier = headerBackground,
            )
        } else {
            PodcastHeaderStacked(
                padding = standardPadding,
                spacing = mediumSpacing,
                flyTitleText = flyTitleText,
                kicker = headlines.kicker,
                iconRes = iconRes,
                headline = headlines.headline,
                rubric = headlines.rubric,
                imageUrl = headerImage?.url,
                aspectRatio = headerImage?.aspectRatio,
                textScale = textScale,
                callback = callback,
                modifier = headerBackground,
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // With a caption there is only a quarter-unit gap above it. Without one, a full unit
            // keeps the divider off the coloured block.
            if (showCaption) {
                Spacer(Modifier.height(imageAuthorSpacer))
                HeadlineImageCaption(
                    credit = headerImage?.credit,
                    downloadLink = headerImage?.downloadLink,
                    text = headerImage?.caption,
                    authorFont = AppTypography2.sansExtraBoldText,
                    textScale = textScale,
                )
            } else {
                Spacer(Modifier.height(smallSpacing))
            }

            HeaderDivider(
                textScale = textScale,
            )

            ArticleMetadata(
                articleHeaderInfoState = headerData.articleMetadataState,
                textScale = textScale,
            )

            // If the article has no audio data, duration, noAudio and restrictedExplanation all
            // reach the bar as null.
            val audioMetadata = article.audio
            AudioInformationBar(
                onAudioClick = headerData.onAudioClick,
                learnMoreClick = headerData.learnMoreClick,
                isAiGenerated = headerData.isAiGenerated,
                duration = audioMetadata?.duration,
                noAudio = audioMetadata?.noAudio,
                restrictedExplanation = audioMetadata?.restrictedExplanation,
                textScale = textScale,
                audioState = headerData.audioState,
                showDownload = headerData.download,
                atEpisodeButtonText = R.string.play,
                atEpisodeTooltip = R.string.play_this_episode,
                showsAiVoicesLink = headerData.showsAiVoicesLink,
            )
            // The sponsorship block is added only when HeaderData carries one. Otherwise the
            // header ends with the audio bar.
            headerData.sponsorship?.let { sponsorship ->
                EpisodeHeaderSponsorship(
                    sponsorship = sponsorship,
                )
            }
        }
    }
}

/**
 * Puts the image above the text, separated by the given gap. The bottom padding comes from
 * spacingBottom rather than the side padding, so the space under the text is half a spacing unit.
 */
@Composable
private fun PodcastHeaderStacked(
    padding: Dp,
    spacing: Dp,
    flyTitleText: String,
    kicker: String,
    iconRes: Int,
    headline: String,
    rubric: String,
    imageUrl: String?,
    aspectRatio: Float?,
    textScale: TextScale,
    callback: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            start = padding,
            top = padding,
            end = padding,
            bottom = spacingBottom(textScale),
        ),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        PodcastHeaderImage(
            imageUrl = imageUrl,
            aspectRatio = aspectRatio,
            textScale = textScale,
            callback = callback,
        )

        PodcastHeaderText(
            flyTitleText = flyTitleText,
            kicker = kicker,
            iconRes = iconRes,
            headline = headline,
            rubric = rubric,
            textScale = textScale,
        )
    }
}

/**
 * Lays the image and text side by side, centred vertically, with the same gap used for padding and
 * spacing.
 */
@Composable
private fun PodcastHeaderLandscape(
    horizontalPadding: Dp,
    verticalPadding: Dp,
    spacing: Dp,
    flyTitleText: String,
    kicker: String,
    iconRes: Int,
    headline: String,
    rubric: String,
    imageUrl: String?,
    aspectRatio: Float?,
    textScale: TextScale,
    callback: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(
            horizontal = horizontalPadding,
            vertical = verticalPadding,
        ),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight 1 and fill false, the image box may take up to one third of the width left
        // after the gap and can be narrower. propagateMinConstraints false lets the image size
        // itself inside the box.
        Box(
            modifier = Modifier.weight(1f, false),
            propagateMinConstraints = false,
        ) {
            PodcastHeaderImage(
                imageUrl = imageUrl,
                aspectRatio = aspectRatio,
                textScale = textScale,
                callback = callback,
            )
        }

        // Weight 2 with fill true makes the text take its two thirds of the remaining width, even
        // when the image is narrower than its share.
        PodcastHeaderText(
            flyTitleText = flyTitleText,
            kicker = kicker,
            iconRes = iconRes,
            headline = headline,
            rubric = rubric,
            textScale = textScale,
            modifier = Modifier.weight(2f, true),
        )
    }
}

/**
 * Shared text block for both layouts: an optional fly-title row, then the headline in sans medium
 * and the rubric in serif regular.
 */
@Composable
private fun PodcastHeaderText(
    flyTitleText: String,
    kicker: String,
    iconRes: Int,
    headline: String,
    rubric: String,
    textScale: TextScale,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The row is skipped only when both the fly title and the kicker are empty. If either one
        // has text, the row appears with the episode icon.
        if (flyTitleText.isNotEmpty() || kicker.isNotEmpty()) {
            SectionFlyTitleStandard(
                title = flyTitleText,
                iconTitle = kicker,
                icon = iconRes,
                titleTextColor = AppTheme.colors.header.content,
                iconSize = TextSizeResolvers.resolve(textScale).icon.height.let { DpSize(it * 0.75f, it) },
                iconColor = AppTheme.colors.header.content,
                tagColor = AppTheme.colors.header.accent,
                textScale = textScale,
            )
        }

        Headline(
            headline = headline,
            textScale = textScale,
            font = AppTypography2.sansMediumText,
        )

        Rubric(
            rubric = rubric,
            textScale = textScale,
            font = AppTypography2.serifTextRegular,
        )
    }
}

/**
 * Returns half of the scale's spacing unit, for example 8dp for a 16dp unit. The stacked layout
 * uses it as bottom padding.
 */
@Composable
private fun spacingBottom(textScale: TextScale): Dp {
    return TextScaleResolvers.resolve(textScale).spacing.unit * 0.5f
}
