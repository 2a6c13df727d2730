/*
 * Builds the player UI state for a composable from the view model's state. Each field is read as
 * its own observed value and wrapped in derivedStateOf inside one remembered PlayerUiState. The
 * view model is also the playback action target. A launched effect either loads the given track as
 * a fresh playlist or resets the player. While the composable stays on screen, the view model
 * observes the current lifecycle.
 */
package app.player2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.playback.PlayerType
import app.player.model.Video2
import app.player2.PlayerUiState
import app.ui.collectAsState

@Composable
internal fun rememberVideoPlayerState(
    viewModel: PlayerViewModel,
    videoTrack: Video2? = null,
    playerType: PlayerType = PlayerType.BASIC,
    autoPlaySwitchControl: Boolean = true
): PlayerUiState {
    // Each collectAsState call selects one field of the view model state, and the by delegate
    // reads that field's current value on every access.
    val rawActiveVideoTrack by viewModel.collectAsState { it.activeVideoTrack }
    val rawBufferedPosition by viewModel.collectAsState { it.bufferedPosition }
    val rawSelectedSubtitleId by viewModel.collectAsState { it.selectedSubtitleId }
    val rawAvailableQualityTrack by viewModel.collectAsState { it.availableQualityTracks }

    val rawIsFullscreen by viewModel.collectAsState { it.isFullscreen }
    val rawQualitySelection by viewModel.collectAsState { it.selectQualityState }
    val rawSubtitle by viewModel.collectAsState { it.cueSession }
    val rawAvailableSubtitleTracks by
        viewModel.collectAsState { it.availableSubtitleTracks }
    val rawAvailableStreamable by
        viewModel.collectAsState { it.availableStreamableTracks }
    val rawAvailableSourcesPermanent by
        viewModel.collectAsState { it.availableSourcesPermanent }
    val rawlastError by viewModel.collectAsState { it.lastError }
    val rawIsPlayerReady by viewModel.collectAsState { it.isPlayerReady }

    val rawDebugFirstFrameRendered by viewModel.collectAsState { it.debugFirstFrameRendered }
    val rawDebugVideoSize by viewModel.collectAsState { it.debugVideoSize }
    val rawIsPlayerInitialized by viewModel.collectAsState { it.isInitialized }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed only on autoPlaySwitchControl: a new videoTrack or playerType alone does not rerun
    // this effect. Flipping autoplay reloads the same track with flushQueue set, which replaces
    // the queue.
    LaunchedEffect(autoPlaySwitchControl) {
        videoTrack?.let { track ->
            viewModel.initializePlaylist(
                videoTrack = track,
                type = playerType,
                availableItems = emptyList(),
                flushQueue = true,
                autoPlay = autoPlaySwitchControl,
            )
        } ?: run {
            // No track given: reset the player
            viewModel.resetPlayer()
        }
    }
    // Register the ViewModel as a lifecycle observer while composed
    DisposableEffect(lifecycleOwner) {
        // The view model is removed on dispose, and again when lifecycleOwner changes, because the
        // effect is keyed on it. This keeps it from being registered on two lifecycles.
        lifecycleOwner.lifecycle.addObserver(viewModel)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(viewModel)
        }
    }
    // The wrapper is created once per viewModel. Each derivedStateOf lambda reads a delegated
    // property, so it reads the live observed value and stays current even though this block does
    // not rerun.
    val state = remember(viewModel) {
        PlayerUiState(
            // Observed states
            activeVideoTrack = derivedStateOf { rawActiveVideoTrack },
            bufferedPosition = derivedStateOf { rawBufferedPosition },
            availableQualityTracks = derivedStateOf { rawAvailableQualityTrack },
            availableSubtitleTracks = derivedStateOf { rawAvailableSubtitleTracks },
            availableVideoSources = derivedStateOf { rawAvailableSourcesPermanent },
            selectedSubtitleId = derivedStateOf { rawSelectedSubtitleId },
            cueSession = derivedStateOf { rawSubtitle },
            isFullscreen = derivedStateOf { rawIsFullscreen },
            isPlayerReady = derivedStateOf { rawIsPlayerReady },
            lastError = derivedStateOf { rawlastError },
            qualitySelectionState = derivedStateOf { rawQualitySelection },
            availableStreamableTracks = derivedStateOf { rawAvailableStreamable },

            debugIsFirstFrameRendered = derivedStateOf { rawDebugFirstFrameRendered },
            debugVideoSize = derivedStateOf { rawDebugVideoSize },
            isPlayerInitialized = derivedStateOf { rawIsPlayerInitialized },
            // Inject the ViewModel as PlaybackActions
            playbackActions = viewModel
        )
    }

    // The same PlayerUiState instance is returned on every recomposition until viewModel changes,
    // so callers can hold onto it.
    return state
}
