/*
 * Turns one playback triple of media info, status and context into the view model's UI state. It
 * maps the status to a UI player state and an optional display error, and sends video errors to
 * the video error handler. It records the previous status before deciding anything, and unless the
 * model is stopping it writes the full state and calls onPlayerStateUpdated. A playing status also
 * stores the "persist_player" preference.
 */
package app.player.state

import app.error.AppErrorType
import app.error.NetworkErrorType
import app.media.MediaType
import app.media.util.MediaUtils
import app.player3.BufferingStatus
import app.player3.IdleStatus
import app.player3.MediaInfo
import app.playback.PausedStatus
import app.playback.PlaybackContext
import app.player3.PlaybackStatus
import app.player3.PlayingStatus
import app.player3.ReadyStatus
import app.playback.StopReason
import app.player3.Stopped
import app.player.ui.InactiveState
import app.player.ui.PausedState
import app.player.ui.PlayerBaseState
import app.player.ui.PlayingState
import app.player.ui.StoppedState
import app.preferences.PlayerPreferences
import app.session.VideoErrorHandler

internal suspend fun MediaPlayerViewModel.playbackStateUpdate(
    playback: Triple<MediaInfo, PlaybackStatus, PlaybackContext?>,
    videoErrorHandler: VideoErrorHandler,
) {
    val info = playback.first
    val status = playback.second
    val context = playback.third

    val errorCode = featureErrorCode()
    // Idle and buffering both map to InactiveState, and ready and paused both map to PausedState;
    // only Stopped carries an error.
    val playerState: PlayerBaseState = when (status) {
        is IdleStatus, is BufferingStatus -> InactiveState
        is PlayingStatus -> PlayingState
        is ReadyStatus, is PausedStatus -> PausedState
        is Stopped -> StoppedState(MediaUtils.toFeatureError(status, errorCode))
    }

    val displayError = MediaUtils.toFeatureError(status, errorCode)
    val errorType = displayError?.details?.type
    // Errors caused by background or network restrictions are not reported as video errors
    val restricted = errorType == AppErrorType.BG_RESTRICTION_ERROR ||
        errorType == NetworkErrorType.NETWORK_BLOCKED_BY_RESTRICTION

    // Non-restricted errors on video go to the handler, which keeps showError false below.
    if (displayError != null && playerUiState().mediaType == MediaType.VIDEO && !restricted) {
        videoErrorHandler.onVideoError()
    }

    // The old value is read before previousStatus is overwritten, so the callback and the Stopped
    // check compare against the prior status.
    val previous = previousStatus
    previousStatus = status
    onPlaybackStatusChanged(status, previous)

    // A Stopped(ERROR) status equal to the previous one does not fire PlaybackErrorAction again,
    // and it fires only while the session context is inactive.
    if (status is Stopped && previous != status && status.reason == StopReason.ERROR) {
        if (!playbackSession.isContextActive()) {
            onAction(PlaybackErrorAction)
        }
    }

    // While stopping, only the two status fields change and onPlayerStateUpdated is skipped.
    if (isStopping) {
        updateState { it.copy(playerStatus = playerState, playbackStatus = status) }
        return
    }

    val current = playerUiState()
    val currentPlayerState = current.playerStatus
    // For example, an error already held by the current StoppedState gives false, so the same
    // error is not shown twice.
    val showError = displayError != null && !videoErrorHandler.isHandling &&
        (current.mediaType != MediaType.VIDEO || restricted) &&
        !(currentPlayerState is StoppedState && currentPlayerState.error == displayError)
    updateState {
        it.copy(
            playbackStatus = status,
            mediaInfo = info,
            playbackContext = context,
            playerStatus = playerState,
            showError = showError,
            error = displayError,
        )
    }
    // currentPlayerState was captured before updateState, so this receives the pre-update state.
    onPlayerStateUpdated(status, currentPlayerState, previous)

    if (status is PlayingStatus) {
        (playerConfigHolder.preferencesProvider.value as PlayerPreferences).store.putBoolean("persist_player", true)
    }
}
