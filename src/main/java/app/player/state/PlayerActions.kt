/*
 * The large player's actions: what the screen, the fragment and the view model itself hand to
 * LargePlayerViewModel.handleAction. Objects carry no data; the classes carry what their branch
 * of handleAction reads.
 */
package app.player.state

import playback.PlaybackSpeed
import playback.SleepTimerOption

/** Runs a playback command (play, pause, next, ...) through the chapter controller. */
data class PlayerActionCommand(val command: PlayerCommand) : PlayerAction()

/** The sheet was dragged down: the screen minimizes to the compact player. */
object PlayerActionMinimize : PlayerAction()

/** The sheet collapsed by itself; only the analytics of the compact player are sent. */
object PlayerActionCollapse : PlayerAction()

object PlayerActionToggleControls : PlayerAction()

object PlayerActionEnterFullscreen : PlayerAction()

object PlayerActionExitFullscreen : PlayerAction()

object PlayerActionShowControls : PlayerAction()

object PlayerActionHideControls : PlayerAction()

object PlayerActionShowChapters : PlayerAction()

object PlayerActionHideChapters : PlayerAction()

/** Closes the player (and the picture-in-picture window). */
object PlayerActionClose : PlayerAction()

object PlayerActionNavigateBack : PlayerAction()

/** Binds the session listener to the primary player session. */
object PlayerActionBindSession : PlayerAction()

object PlayerActionRotateToLandscape : PlayerAction()

/** exitFullscreen: leave fullscreen as well, when the player is in it. */
data class PlayerActionRotateToPortrait(val exitFullscreen: Boolean) : PlayerAction()

data class PlayerActionSetSpeed(val speed: PlaybackSpeed) : PlayerAction()

data class PlayerActionSetSleepTimer(val option: SleepTimerOption) : PlayerAction()

data class PlayerActionPlayMedia(val mediaId: String) : PlayerAction()

data class PlayerActionAddToQueue(val mediaId: String) : PlayerAction()

data class PlayerActionRemoveFromQueue(val mediaId: String) : PlayerAction()

data class PlayerActionSelectChapter(val index: Int) : PlayerAction()

/** index: the tab's place in the state's bottomTabList. */
data class PlayerActionSelectTab(val tab: Int) : PlayerAction()

object PlayerActionToggleCaptions : PlayerAction()

object PlayerActionShare : PlayerAction()

data class PlayerActionOpenLink(val url: String) : PlayerAction()

data class PlayerActionMoveQueueItem(val from: Int, val to: Int) : PlayerAction()

data class PlayerActionSetDragging(val isDragging: Boolean) : PlayerAction()

object PlayerActionReorderFinished : PlayerAction()

data class PlayerActionSeekTo(val positionMs: Long) : PlayerAction()

/** The progress slider is being dragged to [positionMs]; the seek itself follows as SeekTo on release. */
data class PlayerActionScrub(val positionMs: Long) : PlayerAction()

/** The mode button: switches the current track between audio and video. */
object PlayerActionToggleMode : PlayerAction()

data class PlayerActionSkip(val seconds: Int) : PlayerAction()

object PlayerActionEnterPip : PlayerAction()

/** The selection footer's remove button: the custom (play next) queue's selected items leave the queue. */
object PlayerActionOpenCustomQueueSelection : PlayerAction()

/** The AI-narration badge was tapped: the host opens the page on AI narration. */
object PlayerActionAiNarratedInfo : PlayerAction()

/** The queue header's Edit / Cancel button: turns the custom queue's edit mode on or off. */
object PlayerActionToggleEditQueue : PlayerAction()

/** A custom-queue row's checkbox in edit mode; index: the row's place in the custom queue. */
data class PlayerActionSelectQueueItem(val isSelected: Boolean, val index: Int) : PlayerAction()

/** The custom queue header's "Select all" checkbox. */
data class PlayerActionSelectAllQueueItems(val isSelected: Boolean) : PlayerAction()

/** The empty queue's "Go to Today" button. */
object PlayerActionGoToHome : PlayerAction()

/** A track's menu "Play next": queues the item right after the playing one. */
data class PlayerActionAddNextToQueue(val mediaId: String) : PlayerAction()
