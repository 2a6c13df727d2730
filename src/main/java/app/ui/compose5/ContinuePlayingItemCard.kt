/*
 * Renders one continue-playing row for an audio or video episode: a show image, a fly title with
 * the media type and show name, a two-line episode title, and a playback and download toolbar. The
 * main composable unwraps the item into its episode and works out per-row values such as completed
 * state, article id, duration text and playback status. These values feed the toolbar and a single
 * merged accessibility node. Child texts clear their own semantics, so screen readers hear only
 * the joined description. The audio-only overload and the preview both wrap an episode in an audio
 * item and delegate to the main composable.
 */
package app.ui.compose5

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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImage
import com.priraro.lamarr.R
import app.task2.DownloadState2 as DownloadState
import episodes.Audio as AudioItem
import episodes.ActionCallback as ContinuePlayingItem
import episodes.Video as VideoItem
import app.ui.text2.LiskovText
import app.podcast.mapper.toEpisodeUiModel
import podcast.Episode
import app.podcast.ui.EpisodeUiModel
import app.audio.teaser.AudioTeaserToolbarV2
import app.audio.teaser.EpisodeCardFlyTitle
import app.theme.Dimens
import app.ui.theme.LiskovThemePreview
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier1Two

/**
 * Preview that shows an audio episode inside the preview theme, with every callback doing nothing.
 */
@Composable
private fun ContinuePlayingItemCardPreview(episode: Episode) {
    LiskovThemePreview {
        ContinuePlayingItemCard(
            activeAudioTrackId = "",
            playerStatus = 0,
            item = AudioItem(episode.toEpisodeUiModel(null)),
            onAudioClick = { _, _ -> },
            onVideoPlayClick = {},
            onDownloadActionClick = {},
        )
    }
}

/**
 * Clicks on the toolbar's play control go to onVideoPlayClick for videos and to onAudioClick for
 * audio. Tapping the whole row calls onSelect with the article id, but only for audio episodes
 * that have an article id.
 */
@Composable
fun ContinuePlayingItemCard(
    activeAudioTrackId: String,
    playerStatus: Int,
    item: ContinuePlayingItem,
    onAudioClick: (id: String, showId: String) -> Unit,
    onVideoPlayClick: (id: String) -> Unit,
    onDownloadActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    downloadState: DownloadState = DownloadState.NOT_DOWNLOADED,
    downloadProgress: Float = 0f,
    onSelect: ((fuId: String) -> Unit)? = null,
) {
    // The row is treated as video only for VideoItem; every other branch below takes the audio
    // path.
    val isVideo = (item is VideoItem)

    // The when has no else branch, so each item must be an AudioItem or a VideoItem for this
    // expression to compile.
    val episode = when (item) {
        is AudioItem -> item.episode
        is VideoItem -> item.episode
    }

    val title = episode.title
    val showTitle = episode.showTitle.orEmpty()
    val id = episode.audioId
    val duration = episode.audioDurationFormatted
    val remainingDuration = episode.audioRemainingDurationFormatted
    val showRemainingDuration = episode.shouldShowRemainingDuration
    val progress = episode.playbackProgressPercentage
    // Videos are never marked completed, so they get neither the completed status text nor the
    // completed flag in the toolbar.
    val isCompleted = !isVideo && episode.completed
    val showImageUrl = episode.imageUrl
    // A null article id here turns off both the clickable row and the accessibility onClick
    // action.
    val teaserArticleId = if (!isVideo) episode.articleId else null

    val selectModifier = if (!isVideo && teaserArticleId != null && onSelect != null) {
        // The ripple is created in this composable scope, outside the composed block. The
        // interaction source is remembered inside the block, so each element using the modifier
        // keeps its own source across recompositions.
        val indication = ripple()
        Modifier.composed {
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = indication,
                onClick = { onSelect(teaserArticleId) },
            )
        }
    } else {
        Modifier
    }

    // Only the active track shows the player's status
    val playbackStatus = if (activeAudioTrackId == id) {
        playerStatus
    } else {
        // Rows that are not the active track always get the fixed status 2, whatever playerStatus
        // is. Only one row, the one whose audioId matches, follows the player.
        2
    }

    // With remaining duration on, the formatted remaining time goes into a string resource.
    // Otherwise the full formatted duration is used as it is.
    val durationText = if (showRemainingDuration) {
        stringResource(id = R.string.teaser_remaining_duration, remainingDuration)
    } else {
        duration
    }
    val statusText = if (isCompleted) {
        stringResource(id = R.string.read_listened_ticks_description)
    } else {
        null
    }
    // Blank titles are dropped before joining. For example, showTitle "Show", title "Ep",
    // durationText "12 min" and no status give "Show, Ep, 12 min". The keys cover item, which
    // holds both titles, and the two derived texts.
    val semanticDescription = remember(item, durationText, statusText) { listOfNotNull(showTitle.takeIf { it.isNotBlank() }, title.takeIf { it.isNotBlank() }, durationText, statusText).joinToString(", ") }
    // The caller's modifier comes first, so outer sizing and padding wrap the background, the
    // semantics and the click handling. The semantics node merges its descendants, and its
    // description replaces what the cleared children would say.
    val semanticModifier = modifier
        .background(color = ThemeAccessor.colors.base.background, shape = RectangleShape)
        .semantics(mergeDescendants = true) {
            contentDescription = semanticDescription
            val articleId = episode.articleId
            // This repeats the condition used for selectModifier, so the accessibility click
            // action exists exactly when the visual click does.
            if (!isVideo && articleId != null && onSelect != null) {
                onClick {
                    onSelect(articleId)
                    true
                }
            }
        }
        .then(selectModifier)
    // This label goes to the fly title as its media type.
    val mediaType = if (isVideo) "VIDEO" else "AUDIO"

    Column(
        modifier = semanticModifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Image
            AsyncImage(
                model = showImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .height(ThemeAccessor.dimen.sizes.thumbnail)
                    .then(
                        if (isVideo) {
                            // Videos get a 16:9 thumbnail; for example, a 72dp height gives a
                            // 128dp width. Audio stays square at the thumbnail size.
                            Modifier.width(ThemeAccessor.dimen.sizes.thumbnail * (16f / 9f))
                        } else {
                            Modifier.width(ThemeAccessor.dimen.sizes.thumbnail)
                        }
                    )
                    .clip(RoundedCornerShape(Dimens.cornerRadius))
                    .clearAndSetSemantics { }
                    .testTag("podcast-show-image-${item.episodeId}"),
                placeholder = painterResource(R.drawable.image_placeholder_1_1_ratio),
                error = painterResource(R.drawable.image_placeholder_1_1_ratio),
                contentScale = ContentScale.Crop,
            )
            // Title (media type, show title, episode name) and actions
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth()
            ) {
                // Semantics are cleared here and on the title, so the merged parent description is
                // the only thing read out.
                EpisodeCardFlyTitle(
                    mediaType,
                    showTitle,
                    modifier = Modifier
                        .padding(start = Dimens.contentStartPadding)
                        .clearAndSetSemantics { }
                        .testTag("podcast-show-title-${item.episodeId}"),
                )

                Spacer(modifier = Modifier.height(Dimens.spacingSmall))

                // The title is cut to two lines with an ellipsis. Centred line height with no
                // trimming keeps the spacing even above and below the text.
                LiskovText(
                    AnnotatedString(title),
                    Tier1Two,
                    Modifier
                        .padding(start = Dimens.contentStartPadding)
                        .clearAndSetSemantics { },
                    TextStyles.primarySansLf.body.copy(
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.None,
                        ),
                    ),
                    ThemeAccessor.colors.base.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                Spacer(modifier = Modifier.height(Dimens.spacingMedium))

                // The toolbar takes positional arguments, so their order must match its parameter
                // list exactly. The last argument is true only for audio rows.
                AudioTeaserToolbarV2(
                    duration,
                    showRemainingDuration,
                    downloadState,
                    isCompleted,
                    remainingDuration,
                    playbackStatus,
                    progress,
                    downloadProgress,
                    { onDownloadActionClick() },
                    {
                        // The play click goes to one callback or the other by media type, passing
                        // the episode id.
                        if (isVideo) {
                            onVideoPlayClick(item.episodeId)
                        } else {
                            onAudioClick(item.episodeId, episode.title)
                        }
                    },
                    Modifier
                        .fillMaxWidth()
                        .padding(start = Dimens.toolbarStartPadding),
                    null,
                    null,
                    null,
                    "audio-brirarix-progress-indicator",
                    "brirarix-progress-bar",
                    true,
                    false,
                    "podcast-show-episode-download",
                    !isVideo,
                )
            }
        }
    }
}

// Shows an audio episode as a continue-playing item
@Composable
fun ContinuePlayingItemCard(
    activeAudioTrackId: String,
    playerStatus: Int,
    episode: EpisodeUiModel,
    onAudioClick: (id: String, showId: String) -> Unit,
    onDownloadActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    downloadState: DownloadState = DownloadState.NOT_DOWNLOADED,
    downloadProgress: Float = 0f,
    onSelect: ((fuId: String) -> Unit)? = null,
) {
    // The episode is always wrapped as audio, so onVideoPlayClick is never called, and a no-op is
    // enough.
    ContinuePlayingItemCard(
        activeAudioTrackId = activeAudioTrackId,
        playerStatus = playerStatus,
        item = AudioItem(episode = episode),
        onAudioClick = onAudioClick,
        onVideoPlayClick = {},
        onDownloadActionClick = onDownloadActionClick,
        modifier = modifier,
        downloadState = downloadState,
        downloadProgress = downloadProgress,
        onSelect = onSelect,
    )
}
