/*
 * Describes everything the player screen draws, as one immutable state value whose defaults form
 * the starting screen: stopped playback, no track, zero progress, 1x speed, controls disabled and
 * sleep timer off. It implements UiState, and changes are made by building a new instance, for
 * example through copy. The controller flags in the body are worked out from the raw integer
 * controller state.
 */
package app.player.ui

import app.ui.theme.ThemeModifier

import app.error.DisplayError
import playback.EditQueueState
import playback.PlayerSettings
import playback.PlaybackSpeed
import playback.SleepTimerOption
import playback.SleepTimerState
import app.playback4.PlaybackProgress
import app.mvi.UiState

/**
 * Label strings default to empty, and the speed options default to the shared list in
 * PlaybackSpeedOptions.
 */
data class PlayerUiState(
    val playerControllerState: Int = 0,
    val playerStatus: PlayerBaseState = StoppedState(null),
    val playerControlEnabled: Boolean = false,
    val playerTrackState: PlayerTrackState? = null,
    val playerTrackQueueType: String? = null,
    val playerQueues: PlayerQueues = PlayerQueues(),
    val playerProgressState: PlaybackProgress = PlaybackProgress(0, 0),
    val playerConfig: PlayerSettings = PlayerSettings(PlaybackSpeed.SPEED_1X),
    val editCustomQueueStates: EditQueueState = EditQueueState(false, false),
    val playerSpeedOptions: List<PlayerSpeedItem> = app.player.ui.PlaybackSpeedOptions.speedOptions,
    val showPlayerQueueBottomSheet: PlayerQueueSheetState = PlayerQueueSheetState(),
    val openNativeAppSettings: Boolean = false,
    val pending: PendingQueue? = null,
    val showListenedTicks: Boolean = true,
    val isSleepTimerEnabled: Boolean = false,
    val sleepTimerOptions: List<SleepTimerOption> = emptyList(),
    val sleepTimerState: SleepTimerState = SleepTimerState(),
    val displayError: DisplayError? = null,
    val isAiGenerated: Boolean = false,
    val themeModifier: app.ui.theme.ThemeModifier? = null,
    val isUnifiedPlayerEnabled: Boolean = false,
    val isVideoEnabled: Boolean = true,
    val playerHomeQueueHeaderLabel: String = "",
    val goToHomeButtonLabel: String = "",
    val isBrasaLixHidden: Boolean = false
) : UiState {
    /**
     * Set once per instance from playerControllerState, so copy recomputes it. It is true only for
     * 1.
     */
    val isControllerActive: Boolean = playerControllerState == 1
    /**
     * True only for 0; any value other than 0 or 1 leaves both flags false.
     */
    val isControllerIdle: Boolean = playerControllerState == 0
}
