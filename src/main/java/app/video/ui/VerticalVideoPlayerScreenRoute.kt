/*
 * One page of the vertical video carousel over its player: the video's caption at the bottom, the
 * loading spinner while the player prepares or buffers, the error strip when the player failed
 * (its retry restarts the playback), and, with the scrub bar, the page's own playback controller
 * with its progress. The view model's state says whether this page is the active one.
 */
package app.video.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.playback4.BufferingState
import app.playback4.LoadingState
import app.playback4.PlayerState
import app.playback4.PreparingState
import com.airbnb.mvrx.compose.collectAsState

@Composable
fun VerticalVideoPlayerScreenRoute(
    viewModel: VerticalVideoViewModel,
    selectedIndex: Int,
    caption: String,
    playerState: PlayerState,
    playbackState: VerticalVideoPlayerErrorState?,
    isScrubBarEnabled: Boolean,
    onPlayPauseClicked: () -> Unit,
    onMuteUnMuteClicked: () -> Unit,
    onClose: () -> Unit,
    onShare: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val activePosition by viewModel.collectAsState(VerticalVideoPlayerUiState::activePosition)
    val isPlaying by viewModel.collectAsState(VerticalVideoPlayerUiState::isPlaying)
    val isMuted by viewModel.collectAsState(VerticalVideoPlayerUiState::isMuted)
    val progress by viewModel.collectAsState { state -> state.progressAt(selectedIndex) }
    val isLoading = playerState is PreparingState || playerState is BufferingState || playerState is LoadingState
    Box(modifier.fillMaxSize()) {
        VerticalVideoPlayerLoadingIndicator(isLoading = isLoading, modifier = Modifier.align(Alignment.Center))
        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
            VerticalVideoPlayerErrorDisplay(errorState = playbackState, onRetry = viewModel::restartPlayback)
            if (caption.isNotEmpty()) {
                Text(
                    text = caption,
                    color = Color.White,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).testTag("video-fullplayer-caption"),
                )
            }
            if (isScrubBarEnabled) {
                VideoPlaybackController(
                    bottomPadding = 16.dp,
                    videoPlaybackState = progress,
                    onPlayPauseClicked = onPlayPauseClicked,
                    onMuteUnmuteClicked = onMuteUnMuteClicked,
                    onRetry = viewModel::restartPlayback,
                    isLoading = isLoading,
                    isPlaying = isPlaying && selectedIndex == activePosition,
                    isMuted = isMuted,
                )
            }
        }
    }
}
