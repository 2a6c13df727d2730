/*
 * The event detail's player state holder: the video player's fields, each read from the player
 * view model's state as its own State, with the view model as the player's PlaybackActions. The
 * player is started with the given track when the composition starts (and again when autoPlay
 * changes), and lets its media player go when the view model is cleared.
 */
package com.priraro.liskov.feature.insider.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.playback.PlayerType
import app.player.track.VideoTrack
import app.player2.PlayerUiState
import com.airbnb.mvrx.compose.collectAsState

@Composable
fun rememberVideoPlayerState(
    viewModel: VideoPlayerViewModel,
    source: VideoTrack? = null,
    playerType: PlayerType = PlayerType.BASIC,
    autoPlay: Boolean = true,
): PlayerUiState {
    val player = viewModel.collectAsState { it.player }
    val activeVideoTrack = viewModel.collectAsState { it.activeVideoTrack }
    val playerStatus = viewModel.collectAsState { it.playerStatus }
    val progressState = viewModel.collectAsState { it.playerProgressState }
    val playerSettings = viewModel.collectAsState { it.playerSettings }
    val playbackCaption = viewModel.collectAsState { it.playbackCaption }
    val isInitialized = viewModel.collectAsState { it.isInitialized }
    val isMuted = viewModel.collectAsState { it.isMuted }
    val showPlayerControls = viewModel.collectAsState { it.showPlayerControls }
    val showSeekIndicator = viewModel.collectAsState { it.showSeekIndicator }
    val playerControlsEnabled = viewModel.collectAsState { it.playerControlsEnabled }
    val isTooltipVisible = viewModel.collectAsState { it.tooltipVisible }
    val isPipSupported = viewModel.collectAsState { it.isPipSupported }
    val showGoToLive = viewModel.collectAsState { it.isGoLiveVisible }
    val isPlayerFocused = viewModel.collectAsState { it.isPlayerFocused }
    val isInPip = viewModel.collectAsState { it.isInPipMode }

    LaunchedEffect(autoPlay) {
        viewModel.initialize(source, playerType, autoPlay)
    }

    return remember(viewModel) {
        PlayerUiState(
            derivedStateOf { player.value },
            derivedStateOf { activeVideoTrack.value },
            derivedStateOf { playerStatus.value },
            derivedStateOf { progressState.value },
            derivedStateOf { playerSettings.value },
            derivedStateOf { playbackCaption.value },
            derivedStateOf { isInitialized.value },
            derivedStateOf { isMuted.value },
            derivedStateOf { showPlayerControls.value },
            derivedStateOf { showSeekIndicator.value },
            derivedStateOf { playerControlsEnabled.value },
            derivedStateOf { isTooltipVisible.value },
            derivedStateOf { isPipSupported.value },
            derivedStateOf { showGoToLive.value },
            derivedStateOf { isPlayerFocused.value },
            viewModel,
            isInPIP = derivedStateOf { isInPip.value },
            isSeeking = derivedStateOf { showSeekIndicator.value },
        )
    }
}
