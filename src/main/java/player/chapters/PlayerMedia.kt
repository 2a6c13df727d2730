/*
 * The large player's media area, written from its callers (LargePlayerContent's playerMediaItem
 * and the restart lambda player/unified/component/PlayerMediaContent.java, which give its
 * parameters; its body stands nowhere in the tree). A video track draws the session's video
 * surface, an audio track its cover image (a plain panel until the image loads or when it has
 * none). While the controls are enabled, a tap on a video toggles them through the view model.
 */
package player.chapters

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.playback4.PlaybackProgress
import app.player.state.PlayerAction
import app.player.state.PlayerActionToggleControls
import app.player.state.PlayerChapterState
import app.player.state.PlayerMediaControlState
import app.player.ui.PlayerBaseState
import app.player.ui.PlayerTrackImage
import app.sync.model.MediaType2
import app.ui.theme.AppTheme
import app.video2.VideoSurface
import app.video2.VideoSurfaceStateHolder
import coil.compose.AsyncImage
import playback.PlaybackSpeed

/**
 * title is the image's description; playerStatus and mediaControlState are for the video overlay
 * controls, not drawn here yet. isLive, chapterState, playbackSpeed, progressState and
 * onSpeedClick belong to the live layout's overlay (speed, chapters, progress), which this media
 * area does not draw yet.
 */
@Composable
fun PlayerMedia(
    videoSurfaceHolder: VideoSurfaceStateHolder,
    mediaType: MediaType2?,
    trackImage: PlayerTrackImage?,
    title: String,
    playerStatus: PlayerBaseState,
    mediaControlState: PlayerMediaControlState,
    chapterState: PlayerChapterState,
    isLive: Boolean,
    controlsEnabled: Boolean,
    playbackSpeed: PlaybackSpeed,
    progressState: PlaybackProgress,
    onSpeedClick: () -> Unit,
    onAction: (PlayerAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AppTheme.colors.player
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(if (isLive) 0.dp else 8.dp))
            .background(colors.loadingIndicator)
            .testTag("large-player-media"),
        contentAlignment = Alignment.Center,
    ) {
        if (mediaType == MediaType2.VIDEO) {
            VideoSurface(
                videoSurfaceHolder,
                Modifier
                    .fillMaxSize()
                    .clickable(enabled = controlsEnabled) { onAction(PlayerActionToggleControls) },
            )
        } else {
            // A null or failing URL leaves the plain panel in the image's place.
            AsyncImage(
                model = trackImage?.url,
                contentDescription = title,
                placeholder = ColorPainter(colors.loadingIndicator),
                error = ColorPainter(colors.loadingIndicator),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("large-player-artwork"),
            )
        }
    }
}
