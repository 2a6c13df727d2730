/*
 * Holds the whole player screen's state as one immutable Mavericks data class. Its constructor
 * defaults describe a stopped, empty player. The same class carries playback, queue, chapter,
 * speed, sleep-timer and tab fields, plus fields kept only by the view model. Changes are made by
 * copying the state with new field values. Data-class equality compares every constructor field,
 * so a change to any one of them yields a state that is not equal to the previous one.
 */
package app.player.state

import app.event.Chapter
import app.error.DisplayError
import app.player.ui.PlaybackSpeedOptions
import app.player.ui.PlayerBaseState
import app.player.ui.PlayerQueues
import app.player.ui.PlayerSpeedItem
import app.player.ui.PlayerTrackState
import app.player.ui.StoppedState
import app.playback4.PlaybackProgress
import app.sync.model.MediaType2
import app.ui.theme.ThemeModifier
import com.airbnb.mvrx.MavericksState
import playback.EditQueueState
import playback.PlaybackSpeed
import playback.PlayerSettings
import playback.SleepTimerOption
import playback.SleepTimerState

/**
 * With the defaults, status is StoppedState(null), controls are disabled, progress is
 * PlaybackProgress(0, 0), speed is 1x, swipe is enabled, controls are visible, the mode is
 * "inline" and the sheet fraction is 0f (collapsed); bottomTabList starts empty, so
 * selectedBottomTabIndex 0 names no tab until tabs are supplied; mediaType is a body getter, so it
 * is left out of copy, equals, hashCode and toString.
 */
data class PlayerUiState(
    val playerStatus: PlayerBaseState = StoppedState(null),
    val playerControlEnabled: Boolean = false,
    val trackState: PlayerTrackState? = null,
    val playerTrackQueueType: String? = null,
    val playerQueues: PlayerQueues = PlayerQueues(),
    val playerProgressState: PlaybackProgress = PlaybackProgress(0, 0),
    val mediaControlState: PlayerMediaControlState = PlayerMediaControlState(31),
    val chapterState: PlayerChapterState = PlayerChapterState(),
    val playerConfig: PlayerSettings = PlayerSettings(PlaybackSpeed.SPEED_1X),
    val editCustomQueueStates: EditQueueState = EditQueueState(false, false),
    val playerSpeedOptions: List<PlayerSpeedItem> = PlaybackSpeedOptions.speedOptions,
    val sleepTimerOptions: List<SleepTimerOption> = emptyList(),
    val sleepTimerState: SleepTimerState = SleepTimerState(),
    val themeModifier: ThemeModifier? = null,
    val playerHomeQueueHeaderLabel: String = "",
    val goToHomeButtonLabel: String = "",
    val currentMode: MediaType2? = null,
    val isFullscreen: Boolean = false,
    val swipeEnabled: Boolean = true,
    val displayError: DisplayError? = null,
    val chapters: List<Chapter> = emptyList(),
    /**
     * The tabs displayed in the bottom tab row.
     */
    val bottomTabList: List<PlayerTab> = emptyList(),

    /**
     * Index in [bottomTabList] of the currently selected tab.
     */
    val selectedBottomTabIndex: Int = 0,
    // What LargePlayerViewModel keeps besides the screen's fields.
    val appState: app.lifecycle.AppStateEvent? = null,
    val controlsVisible: Boolean = true,
    val chaptersVisible: Boolean = false,
    val selectedChapterIndex: Int = 0,
    val captionsEnabled: Boolean = false,
    val shareContentType: app.error.ContentType? = null,
    val openedLink: String? = null,
    val isDragging: Boolean = false,
    /** The player's screen mode as last logged: "inline", "fullscreen" or "compact". */
    val compactTabConfigs: String = "inline",
    val alertDialog: app.dialog.ComposableWrapperV2? = null,
    /** How far the main screen's bottom sheet is open: 1 = expanded, 0 = collapsed. */
    val expandedFraction: Float = 0f,
) : MavericksState {
    /** The view model's name for [currentMode]. */
    val mediaType: MediaType2? get() = currentMode
}
