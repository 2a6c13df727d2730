/*
 * Binds a PlayerViewModel to Compose in several steps. It collects fifteen slices of
 * VideoPlayerViewState, starts initialization and forwards lifecycle events from the player
 * lifecycle owner. It then returns a PlayerStates holder that also carries the view model. The
 * holder is built once per view model and wraps each collected State in derivedStateOf, so callers
 * read current values through a stable object.
 */
package app.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleEventObserver
import locals.LocalPlayerLifecycleOwner
import app.playback.PlayerType
import sources.ContentSource
import viewmodel.collectAsState

/**
 * Collects the player view model's state and remembers it as derived states for the video player UI.
 */
@Composable
fun rememberVideoPlayerState(
    viewModel: PlayerViewModel,
    source: ContentSource? = null,
    playerType: PlayerType = PlayerType.BASIC,
    autoPlay: Boolean = true
): PlayerStates {
    val player = viewModel.collectAsState(VideoPlayerViewState::player)
    val activeVideoTrack = viewModel.collectAsState(VideoPlayerViewState::activeVideoTrack)
    val playerStatus = viewModel.collectAsState(VideoPlayerViewState::playerStatus)
    val progressState = viewModel.collectAsState(VideoPlayerViewState::progressState)
    val playerSettings = viewModel.collectAsState(VideoPlayerViewState::playerSettings)
    val playbackCaption = viewModel.collectAsState(VideoPlayerViewState::playbackCaption)
    val isInitialized = viewModel.collectAsState(VideoPlayerViewState::isInitialized)
    val isMuted = viewModel.collectAsState(VideoPlayerViewState::isMuted)
    val showPlayerControls = viewModel.collectAsState(VideoPlayerViewState::showPlayerControls)
    val showSeekIndicator = viewModel.collectAsState(VideoPlayerViewState::showSeekIndicator)
    val playerControlsEnabled = viewModel.collectAsState(VideoPlayerViewState::playerControlsEnabled)
    val isTooltipVisible = viewModel.collectAsState(VideoPlayerViewState::isTooltipVisible)
    val isPipSupported = viewModel.collectAsState(VideoPlayerViewState::isPipSupported)
    val showGoToLive = viewModel.collectAsState(VideoPlayerViewState::showGoToLive)
    val isPlayerFocused = viewModel.collectAsState(VideoPlayerViewState::isPlayerFocused)
    val lifecycleOwner = LocalPlayerLifecycleOwner.current

    // This effect is keyed only on autoPlay, so initialize runs again when autoPlay changes but
    // not when only source or playerType change.
    LaunchedEffect(autoPlay) {
        viewModel.initialize(source, playerType, autoPlay)
    }

    // Forwards lifecycle events to the view model while the owner is in composition
    DisposableEffect(lifecycleOwner) {
        // The observer passes every lifecycle event straight to onLifecycleEvent; a new owner
        // disposes the old registration and adds a fresh one.
        val observer = LifecycleEventObserver { _, event -> viewModel.onLifecycleEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops the view model from receiving events after this
        // composable leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Keyed on viewModel, so the holder and its derived states are recreated only when a different
    // view model is passed.
    return remember(viewModel) {
        // The arguments are positional, so their order must follow the PlayerStates constructor;
        // here showGoToLive comes before isPipSupported, the reverse of the collection order
        // above.
        PlayerStates(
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
            derivedStateOf { showGoToLive.value },
            derivedStateOf { isPipSupported.value },
            derivedStateOf { isPlayerFocused.value },
            viewModel
        )
    }
}
