/*
 * Renders one continue-playing card for an audio or a video episode: a thumbnail, a type label
 * with the show name, a title of up to two lines, and a playback/download toolbar. The audio-only
 * overload wraps its episode and delegates to the mixed overload, which does all the work. Inside
 * it, the episode fields are read once and feed both the visible parts and a single merged
 * accessibility description. Children clear their own semantics, so screen readers announce only
 * the card-level description. Whether the item is video decides the thumbnail width, the listened
 * tick, the download click and which play callback fires.
 */
package app.continueplaying.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import app.podcast.AudioRecord
import app.continueplaying.model.AudioEpisodeItem
import app.continueplaying.model.ContinuePlayingItem
import app.continueplaying.model.VideoEpisodeItem
import app.task2.DownloadState2 as DownloadState
import app.podcast.Episode
import app.podcast.mapping.toDisplayItem
import app.teaser.AudioTeaserToolbarV2
import app.teaser.EpisodeCardFlyTitle
import app.ui.text2.LiskovText
import app.ui.text.LiskovTextType
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import coil3.compose.AsyncImage
import com.priraro.lamarr.R

/**
 * Audio-only overload.
 * Delegates to the mixed-type overload after wrapping [episode] as an [AudioEpisodeItem].
 */
@Composable
fun ContinuePlayingItemCard(
    activeAudioTrackId: String,
    playState: Int,
    episode: Episode,
    onAudioClick: (String, String) -> Unit,
    onDownloadActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    downloadState: DownloadState? = DownloadState.NOT_DOWNLOADED,
    progress: Float = 0f,
    onDownloadClick: ((String) -> Unit)? = null,
) {
    // The video callback can be a no-op here because an AudioEpisodeItem never reaches the video
    // branch of the click handler.
    ContinuePlayingItemCard(
        activeAudioTrackId = activeAudioTrackId,
        playState = playState,
        item = AudioEpisodeItem(episode),
        onAudioClick = onAudioClick,
        onVideoPlayClick = {},
        onDownloadActionClick = onDownloadActionClick,
        modifier = modifier,
        downloadState = downloadState,
        progress = progress,
        onDownloadClick = onDownloadClick,
    )
}

/**
 * Previews an audio card with an empty active track id, so the card never matches the active track
 * and shows the fixed inactive play state.
 */
@Preview
@Composable
private fun ContinuePlayingItemCardPreview(audioRecord: AudioRecord) {
    LiskovThemePreview {
        ContinuePlayingItemCard(
            activeAudioTrackId = "",
            playState = 0,
            item =
                AudioEpisodeItem(
                    episode = toDisplayItem(audioRecord, null),
                ),
            onAudioClick = { _, _ -> },
            onVideoPlayClick = {},
            onDownloadActionClick = {},
        )
    }
}

/**
 * Card for mixed audio/video continue-play items.
 *
 * For [VideoEpisodeItem], the thumbnail uses a 16:9 frame, the listened tick is not shown,
 * and playing calls [onVideoPlayClick] instead of [onAudioClick].
 */
@Composable
fun ContinuePlayingItemCard(
    activeAudioTrackId: String,
    playState: Int,
    item: ContinuePlayingItem,
    onAudioClick: (String, String) -> Unit,
    onVideoPlayClick: (String) -> Unit,
    onDownloadActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    downloadState: DownloadState? = DownloadState.NOT_DOWNLOADED,
    progress: Float = 0f,
    onDownloadClick: ((String) -> Unit)? = null,
) {
    // The `when` below is used as an expression, so it must cover every ContinuePlayingItem
    // subtype. That is why a non-video item can be treated as an AudioEpisodeItem later.
    val isVideo = item is VideoEpisodeItem
    val episode =
        when (item) {
            is AudioEpisodeItem -> item.episode
            is VideoEpisodeItem -> item.episode
        }
    val e = episode

    val episodeTitle = e.title
    // A null show name becomes an empty string, which the blank check drops from the accessibility
    // description.
    val author = e.showName ?: ""
    // The episode's showTitle serves as the duration text: it goes to the toolbar and is the
    // accessibility fallback when no remaining duration is shown.
    val durationMinutes = e.showTitle
    val leftDuration = e.remainingDuration
    val showDuration = e.showTotalDuration
    val playProgress = e.progress
    // Video items are never marked listened, so they get neither the tick nor its spoken label.
    val isRead = !isVideo && e.showListened
    // Only audio episodes with a download id get the download click on the card.
    val downloadId = e.downloadId
    // The card-wide click is added only when the item is audio, has a download id and a handler
    // was supplied; otherwise a plain Modifier leaves the card unclickable.
    val downloadCardModifier =
        if (!isVideo && downloadId != null && onDownloadClick != null) {
            // The ripple is built here because it is itself composable and cannot be created
            // inside the composed block.
            val indication = ripple()
            // Wrapping the clickable in composed gives each element that uses the modifier its own
            // remembered interaction source.
            Modifier.composed {
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    onClick = { onDownloadClick(downloadId) },
                )
            }
        } else {
            Modifier
        }

    // All items use the same background color.
    val cardBackground = AppTheme.colors.content.background
    // Only the episode whose id matches the active audio track shows the caller's play state;
    // every other card gets the fixed value 2.
    val cardPlayState =
        if (activeAudioTrackId == e.id) {
            playState
        } else {
            2
        }
    // With showDuration true, the remaining duration is formatted through a string resource;
    // otherwise the raw showTitle text is read aloud.
    val customA11yDuration =
        if (showDuration) {
            stringResource(R.string.teaser_remaining_duration, leftDuration)
        } else {
            durationMinutes
        }
    val readALabel =
        if (isRead) {
            stringResource(R.string.read_listened_ticks_description)
        } else {
            null
        }
    // Author and title come from item, so keying on item, the duration text and the read label is
    // enough to rebuild the string when any input changes. For example, author "Show", title "Ep",
    // a formatted remaining duration and a read label join as "Show, Ep, <duration>, <label>".
    val cardDescription =
        remember(item, customA11yDuration, readALabel) {
            listOfNotNull(
                author.takeIf { it.isNotBlank() },
                episodeTitle.takeIf { it.isNotBlank() },
                customA11yDuration,
                readALabel,
            ).joinToString(", ")
        }

    Column(
        modifier =
            modifier
                .background(cardBackground)
                .semantics(mergeDescendants = true) {
                    // mergeDescendants makes the whole column one accessibility node. Its
                    // description replaces the separate texts, which clear their own semantics
                    // below.
                    contentDescription = cardDescription
                }
                .then(downloadCardModifier),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImage(
                model = e.imageUrl,
                contentDescription = null,
                modifier =
                    Modifier.height(AppTheme.dimen.teaser.imageSize)
                        .then(
                            // Video thumbnails use a 16:9 frame.
                            if (isVideo) {
                                // The width is the square size scaled by 16/9, so an image size of
                                // 72 dp gives a frame about 128 dp wide.
                                Modifier.width(AppTheme.dimen.teaser.imageSize * (16f / 9f))
                            } else {
                                Modifier.width(AppTheme.dimen.teaser.imageSize)
                            },
                        )
                        .clip(RoundedCornerShape(AppDimens.cornerRadius))
                        .clearAndSetSemantics {}
                        .testTag(
                            "podcast-show-image-${item.id()}",
                        ),
                placeholder = painterResource(R.drawable.image_placeholder_1_1_ratio),
                error = painterResource(R.drawable.image_placeholder_1_1_ratio),
                contentScale = ContentScale.Crop,
            )
            // The weight lets this text column take all width left after the thumbnail, so long
            // titles wrap and ellipsize instead of pushing the image.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth(),
            ) {
                // The label is a fixed "VIDEO" or "AUDIO" chosen by item type, shown beside the
                // show name.
                EpisodeCardFlyTitle(
                    text = if (isVideo) "VIDEO" else "AUDIO",
                    name = author,
                    modifier =
                        Modifier.padding(start = AppDimens.spacing).clearAndSetSemantics {}.testTag(
                            "podcast-show-title-${item.id()}",
                        ),
                )
                Spacer(modifier = Modifier.height(AppDimens.spacingSmall))
                // The title is limited to two lines and ellipsized. Centred line height with no
                // trimming keeps line spacing even.
                LiskovText(
                    text = AnnotatedString(episodeTitle),
                    type = LiskovTextType.Standard,
                    modifier = Modifier.padding(start = AppDimens.spacing).clearAndSetSemantics {},
                    textStyle =
                        AppTypography.primarySansLf.body.copy(
                            lineHeightStyle =
                                LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Center,
                                    trim = LineHeightStyle.Trim.None,
                                ),
                        ),
                    color = AppTheme.colors.content.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
                // The toolbar takes both progress values: playProgress from the episode and
                // videoProgress from the caller's progress parameter. It also receives the derived
                // play state and read flag.
                AudioTeaserToolbarV2(
                    duration = durationMinutes,
                    showDuration = showDuration,
                    downloadState = downloadState,
                    isRead = isRead,
                    leftDuration = leftDuration,
                    playState = cardPlayState,
                    playProgress = playProgress,
                    videoProgress = progress,
                    onDownloadActionClick = { onDownloadActionClick() },
                    onClick = {
                        if (isVideo) {
                            onVideoPlayClick(item.id())
                        } else {
                            // This cast relies on the exhaustive `when` above: any item that is
                            // not a VideoEpisodeItem is an AudioEpisodeItem. Audio playback gets
                            // the episode id and title, while video playback gets only the item
                            // id.
                            val audioEpisode = (item as AudioEpisodeItem).episode
                            onAudioClick(audioEpisode.id, audioEpisode.title)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().padding(start = AppDimens.toolbarSpacing),
                    onItemAction = ::handleItemAction,
                    onItemEvent = ::handleItemEvent,
                    onProgressTag = "audio-brirarix-progress-indicator",
                    onProgressContainerTag = "brirarix-progress-bar",
                    isDownloadVisible = true,
                    isDownloadTesting = false,
                    downloadTestTag = "podcast-show-episode-download",
                    isDownloadEnabled = !isVideo,
                )
            }
        }
    }
}
