/*
 * The player screen's Mavericks state: the queue around the active item, how the player is shown,
 * playback progress and settings, a playlist waiting to be queued, the insider content the player
 * shows, and the error of the last failed playback. MainFragment also reads the queue sheet, theme,
 * unified-player flag and display error from it.
 */
package app.player.ui2

import app.error.DisplayError
import app.player.state.queueItemOf
import app.player.ui.InactiveState
import app.player.ui.PausedState
import app.player.ui.PlayerBaseState
import app.player.ui.PlayerQueueSheetState
import app.player.ui.PlayerTrackState
import app.player.ui.PlayingState
import app.ui.theme.ThemeModifier
import feature.player.composables.ActiveAudioTrack
import com.airbnb.mvrx.MavericksState
import errors.PlaybackError
import insider.InsiderContent
import playback.PlaybackSpeed
import playback.PlayerSettings
import playerusecase.PlaybackSettings

data class PlayerState(
    val activeItem: ActiveQueueItem? = null,
    val playerMode: PlayerMode = ClosedPlayerMode,
    val queue: PlayerQueue = PlayerQueue(),
    val playlistSettings: PlaybackSettings? = null,
    val isAutoPlay: Boolean = false,
    val isPlaying: Boolean = false,
    val progress: PlayerProgress = PlayerProgress(0L, 0L),
    val audioSettings: PlayerSettings = PlayerSettings(PlaybackSpeed.SPEED_1X),
    val sessionId: String? = null,
    val pendingPlaylist: PendingPlaylist? = null,
    val insiderContent: InsiderContent? = null,
    val error: PlaybackError? = null,
    val showPlayerQueueBottomSheet: PlayerQueueSheetState = PlayerQueueSheetState(),
    val themeModifier: ThemeModifier? = null,
    val isUnifiedPlayerEnabled: Boolean = false,
    val displayError: DisplayError? = null
) : MavericksState {
    /** Whether a queue item is active (playing or paused): the screens' teasers then mark it. */
    val isActiveTrack: Boolean get() = activeItem != null

    /** Whether the compact player is hidden: the player is closed (the home's teasers then show no playback). */
    val isBrasaLixHidden: Boolean get() = playerMode is ClosedPlayerMode

    /** The active item as the screens read it (its audio id among them), with its neighbours. */
    val playerTrackState: PlayerTrackState?
        get() = activeItem?.let {
            PlayerTrackState(
                playerTrackQueueItem = queueItemOf(it.queueItem.track, it.index),
                hasNextTrack = queue.nextItems.isNotEmpty(),
                hasPrevTrack = queue.previousItems.isNotEmpty(),
            )
        }

    /**
     * The active item as the teasers mark it: its track id and content id, and its playback state
     * (1 playing, 2 paused, 0 none), as the play/pause icons read it.
     */
    val activeAudioTrack: ActiveAudioTrack
        get() = ActiveAudioTrack(
            activeAudioTrackId = activeItem?.queueItem?.trackId ?: "",
            activeAudioTrackState = if (activeItem == null) 0 else if (isPlaying) 1 else 2,
            activeContentId = activeItem?.queueItem?.track?.id ?: "",
        )

    /** Playing or paused while an item is active; inactive when none is. */
    val playerBaseState: PlayerBaseState
        get() = when {
            activeItem == null -> InactiveState
            isPlaying -> PlayingState
            else -> PausedState
        }
}
