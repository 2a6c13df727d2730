/*
 * Runs one of two suspend jobs, picked by the constructor that built the instance: the
 * two-argument constructor sets kind 0 and records a user-chosen playback speed, and the
 * five-argument one sets kind 1 and moves a PlaybackController and its PlayerEngine to an item at
 * a given speed. Fields that a kind does not use are left null or zero. invoke asserts with !! on
 * the fields its branch needs, so each branch may only run on an instance from its matching
 * constructor.
 */
package app.player.state

import app.playback.PlaybackController
import app.playback.PlayerEngine
import app.player.analytics.PlayerAnalyticsTracker
import playback.PlaybackSpeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Suspend block with two uses:
 * - kind 0: applies [selectedSpeed] in [viewModel], reports the change and stores the selected speed;
 * - kind 1: switches [controller] to [item] (when it differs from [currentItem]) and applies [speed].
 */
class PlayerSpeedCoroutine : suspend (CoroutineScope) -> Unit {
    private val kind: Int
    private val item: Any?
    private val currentItem: Any?
    private val controller: PlaybackController?
    private val engine: PlayerEngine?
    private val speed: Float
    private val viewModel: PlayerViewModel?
    private val selectedSpeed: PlaybackSpeed?

    constructor(
        item: Any?,
        currentItem: Any?,
        controller: PlaybackController,
        engine: PlayerEngine,
        speed: Float,
    ) {
        kind = 1
        this.item = item
        this.currentItem = currentItem
        this.controller = controller
        this.engine = engine
        this.speed = speed
        viewModel = null
        selectedSpeed = null
    }

    constructor(viewModel: PlayerViewModel, selectedSpeed: PlaybackSpeed) {
        kind = 0
        item = null
        currentItem = null
        controller = null
        engine = null
        speed = 0f
        this.viewModel = viewModel
        this.selectedSpeed = selectedSpeed
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val viewModel = viewModel!!
                val selectedSpeed = selectedSpeed!!
                val analytics = viewModel.analytics
                val speedValue = selectedSpeed.value
                // The label combines the "full" source with whether the current state is
                // fullscreen, so the report reflects the screen mode at the moment of the change.
                val label = viewModel.interactionLabel("full", viewModel.currentState().isFullscreen)
                val tracker = analytics as PlayerAnalyticsTracker
                // The report is launched in the tracker's own scope, so invoke goes on to the
                // state update without waiting for it.
                tracker.scope.launch { tracker.trackSpeedChange(label, speedValue) }
                viewModel.updateState { it.copy(speedSettings = it.speedSettings.copy(selected = selectedSpeed)) }
                val preferences = viewModel.settings.playerPreferences
                // The stored value is read back from the state after the update, not taken from
                // selectedSpeed, so preferences hold whatever the state ends up with.
                val selected = viewModel.currentState().speedSettings.selected
                preferences.storage.store.putFloat(selected.value, "key_player_speed")
            }

            else -> {
                val controller = controller!!
                val engine = engine!!
                // A different item resets the controller first. The same item only clears
                // pendingItem, and stops early if it is already the playing item.
                if (item != currentItem) {
                    PlaybackController.reset(controller)
                } else {
                    controller.pendingItem = null
                    // Nothing to do when the item is already playing
                    if (controller.playingItem.value == item) return
                }
                // A new item starts at position 0 and gets the speed on the engine before the
                // controller applies it as well. For the same item, only the controller call below
                // runs.
                if (item != currentItem) {
                    engine.setItem(item)
                    engine.seekTo(0L)
                    controller.selectedItem.value = item
                    engine.setSpeed(speed)
                }
                controller.applySpeed(speed)
                // Progress tracking is a child of the caller's scope, so cancelling that scope
                // also ends the tracking.
                if (controller.playbackState.isPlaying()) {
                    scope.launch { controller.trackProgress() }
                } else {
                    controller.lastPositionTime = Long.MIN_VALUE
                }
                // Listeners are notified only after awaitReady returns, so they see the controller
                // once its wait has finished.
                PlaybackController.awaitReady(controller)
                controller.notifyChanged()
            }
        }
    }
}
