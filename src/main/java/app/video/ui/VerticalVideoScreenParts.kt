/*
 * The parts of the vertical video route (VerticalVideoScreenKt) for this version of its state: the
 * loading spinner, the error strip with its retry, the placeholder of the video's info while it
 * loads, the playback controller (play/pause, mute, the active video's progress) and the progress
 * of one page.
 */
package app.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.playback4.PlaybackProgress
import com.priraro.lamarr.R

/** The state of the vertical video screen under the name its route reads. */
typealias VerticalVideoUiState = VerticalVideoPlayerUiState

/** An error shown over the vertical video screen: the strip's error, and whether it shows. */
typealias ErrorState = VerticalVideoPlayerErrorState

/** The progress of the page at [position], 0 of 0 until its player reports. */
fun VerticalVideoPlayerUiState.progressAt(position: Int): PlaybackProgress =
    progressStates[position] ?: PlaybackProgress(0L, 0L)

@Composable
fun VerticalVideoPlayerLoadingIndicator(isLoading: Boolean, modifier: Modifier = Modifier) {
    if (!isLoading) return
    CircularProgressIndicator(modifier = modifier.testTag("video-fullplayer-video-loading-icon"), color = Color.White)
}

@Composable
fun VerticalVideoPlayerErrorDisplay(errorState: ErrorState?, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    if (errorState == null || !errorState.showError) return
    VerticalVideoPlayerError(errorState = errorState.errorUiState, onCloseButtonClicked = onRetry, modifier = modifier)
}

/** Grey bars where the video's title and description come once it loads. */
@Composable
fun VideoPlaybackInfoLoading(horizontalPadding: Dp, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(horizontal = horizontalPadding, vertical = 8.dp)) {
        Box(Modifier.fillMaxWidth(0.7f).height(14.dp).background(Color.DarkGray))
        Spacer(Modifier.height(6.dp))
        Box(Modifier.fillMaxWidth(0.4f).height(12.dp).background(Color.DarkGray))
    }
}

@Composable
fun VideoPlaybackController(
    bottomPadding: Dp,
    videoPlaybackState: PlaybackProgress,
    onPlayPauseClicked: () -> Unit,
    onMuteUnmuteClicked: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isPlaying: Boolean = false,
    isMuted: Boolean = false,
    animateFirstVideo: Boolean = false,
) {
    Column(modifier.fillMaxWidth().background(Color.Black).padding(bottom = bottomPadding)) {
        val duration = videoPlaybackState.duration
        LinearProgressIndicator(
            progress = { if (duration > 0L) (videoPlaybackState.progress.toFloat() / duration).coerceIn(0f, 1f) else 0f },
            modifier = Modifier.fillMaxWidth().testTag("video-fullplayer-progress"),
        )
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onPlayPauseClicked, enabled = !isLoading, modifier = Modifier.testTag("video-fullplayer-play-pause")) {
                Text(stringResource(if (isPlaying) R.string.video_pause else R.string.video_play), color = Color.White)
            }
            Spacer(Modifier.width(8.dp))
            TextButton(onClick = onMuteUnmuteClicked, modifier = Modifier.testTag("video-fullplayer-mute")) {
                Text(stringResource(if (isMuted) R.string.video_unmute else R.string.video_mute), color = Color.White)
            }
        }
    }
}
