/*
 * Renders a fixed-width, clickable podcast episode card: square artwork, a title of up to two
 * lines, an optional row holding a video label and a published date, and a playback toolbar pinned
 * to the bottom. The card merges its children into one accessibility node, and its description is
 * built from the same trimmed title, date and video label that the visible text shows. The text
 * column clears its own semantics so that content is announced only once. A tap on the card calls
 * onClick, while the toolbar sends its audio action to onPlayToggleClick and its download action
 * to onLongClick.
 */
package ui.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow

import com.priraro.lamarr.R

import coil3.compose.AsyncImage

import app.audio.teaser.AudioTeaserToolbarV2
import color.themeColor
import app.ui.text2.LiskovText
import app.content.feed.PodcastEpisodeCardUiModel
import androidx.compose.ui.text.AnnotatedString
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1One
import app.typography.Tier3Two

@Composable
fun PodcastMixedEpisodeCardCompact(
    uiModel: PodcastEpisodeCardUiModel,
    onClick: () -> Unit,
    onPlayToggleClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: () -> Unit = {},
    testTag: String = "unified_podcasts_podcast_carousel_card",
) {
    // Trimming once here keeps the spoken description and the visible title identical, and makes a
    // whitespace-only title count as empty.
    val trimmedTitle = uiModel.episodeTitle.trim()
    // A null date becomes an empty string, so every later check only needs isNotEmpty.
    val trimmedPublishedDate = uiModel.episodePublishedDate?.trim().orEmpty()
    // The media type is matched exactly against "VIDEO"; any other value, including other letter
    // case, is treated as audio.
    val isVideo = uiModel.episodeMediaType == "VIDEO"
    // Resolved once and reused for both the spoken description and the visible label next to the
    // video icon.
    val videoLabel = stringResource(id = R.string.icon_video)
    // The whole card is read out as one node with this description
    val combinedContentDescription = buildString {
        if (isVideo) {
            append(videoLabel)
        }
        if (trimmedTitle.isNotEmpty()) {
            // A separator is added only when something already precedes it. For a non-video
            // episode with title "Ep 1" and date "Yesterday" the result is "Ep 1, Yesterday", with
            // no leading comma.
            if (length > 0) append(", ")
            append(trimmedTitle)
        }
        if (trimmedPublishedDate.isNotEmpty()) {
            if (length > 0) append(", ")
            append(trimmedPublishedDate)
        }
    }

    // The width comes from the theme, so every compact card is the same width whatever its title
    // length. Merging descendants lets the click action and the description live on one node.
    val cardModifier = modifier
        .width(AppTheme.getDimen().card.compactWidth)
        .testTag(testTag)
        .semantics(mergeDescendants = true) { contentDescription = combinedContentDescription }
        .clickable(
            interactionSource = null,
            indication = ripple(),
            onClick = onClick,
        )

    Column(
        modifier = cardModifier,
    ) {
        // The same painter covers both loading and a failed or null URL, so the artwork slot keeps
        // its square shape in every case.
        val placeholderPainter = painterResource(id = R.drawable.image_placeholder_1_1_ratio)
        // No description of its own, because the merged card description already speaks for the
        // artwork.
        AsyncImage(
            model = uiModel.episodeImageUrl,
            contentDescription = null,
            placeholder = placeholderPainter,
            error = placeholderPainter,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(AppTheme.getDimen().radius.image))
                .aspectRatio(ratio = 1f)
                .testTag("unified_podcasts_podcast_carousel_card_image")
                .background(
                    color = themeColor(
                        hexLight = uiModel.artworkLightBackgroundColor,
                        hexDark = uiModel.artworkDarkBackgroundColor,
                        AppTheme.getColors().content.artworkBackground,
                    ),
                    shape = RectangleShape
                ),
            contentScale = ContentScale.Crop,
        )

        // Clearing semantics here stops the title and metadata texts from being read again after
        // the merged card description.
        Column(
            modifier = Modifier
                .testTag("unified_podcasts_podcast_carousel_card_text")
                .clearAndSetSemantics {}
                .fillMaxWidth(),
        ) {
            Spacer(modifier = Modifier.height(height = AppDimens.blockSpacing))

            LiskovText(
                text = AnnotatedString(trimmedTitle),
                typeScale = Tier3Two,
                style = AppTypography.primarySansLf.title,
                color = AppTheme.getColors().content.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

                // The row and its top spacer are emitted only if at least one of its two parts
                // will show, so a bare title leaves no empty gap.
                if (isVideo || trimmedPublishedDate.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(height = AppDimens.innerSpacing))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (isVideo) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_video),
                                contentDescription = null,
                                tint = AppTheme.getColors().content.secondaryText
                            )
                            Spacer(modifier = Modifier.width(AppDimens.innerSpacing))
                            LiskovText(
                                text = AnnotatedString(videoLabel),
                                typeScale = Tier1One,
                                style = AppTypography.primarySansLf.label,
                                color = AppTheme.getColors().content.secondaryText,
                                maxLines = 1,
                            )
                        }
                        if (trimmedPublishedDate.isNotEmpty()) {
                            // The " | " separator is prefixed only when the video label comes
                            // before the date; otherwise the date stands alone.
                            val publishedDateLabel = if (isVideo) {
                                " | $trimmedPublishedDate"
                            } else {
                                trimmedPublishedDate
                            }
                            LiskovText(
                                text = AnnotatedString(publishedDateLabel),
                                typeScale = Tier1One,
                                style = AppTypography.primarySansLf.metadata,
                                color = AppTheme.getColors().content.secondaryText,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }

                }
        }

        // The fixed gap guarantees minimum spacing even when the weighted spacer below has no free
        // height to take.
        Spacer(modifier = Modifier.height(AppDimens.blockSpacing))
        // Pushes the toolbar to the bottom of the card
        Spacer(modifier = Modifier.weight(1f))
        AudioTeaserToolbarV2(
            playbackDuration = if (uiModel.isPlayable) {
                uiModel.playbackDuration.orEmpty()
            } else {
                ""
            },
            isLive = uiModel.isPlayable && uiModel.showRemainingDuration,
            onDownloadActionClick = onLongClick,
            onAudioClick = onPlayToggleClick,
            downloadState = uiModel.downloadState,
            showBookmark = uiModel.hasBeenCompleted,
            playbackRemainingDurationFormatted = uiModel.playbackRemainingDurationFormatted,
            count = uiModel.playbackState,
            width = uiModel.playbackProgressPercentage,
            height = uiModel.downloadProgress,
            badge = uiModel.isPlayable,
            showPlaybackProgress = uiModel.isPlayable,
            fillHeight = true,
        )
    }
}
