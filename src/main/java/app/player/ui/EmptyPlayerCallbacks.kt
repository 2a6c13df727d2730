/*
 * Gives every callback overridden here an empty body. An instance can be passed wherever
 * PlayerQueueCallbacks is required, and each dismiss, seek, speed, sleep-timer or track event is
 * then ignored.
 */
package app.player.ui

import playback.PlaybackSpeed
import playback.SleepTimerOption

/**
 * Holds no state, so one instance can be shared freely; no call on it changes playback, the queue
 * or the UI.
 */
class EmptyPlayerCallbacks : PlayerQueueCallbacks {
    override fun onDismiss() {
    }

    override fun onClose() {
    }

    override fun onRetry() {
    }

    override fun onToggle(expanded: Boolean) {
    }

    override fun onInteractionStart(interactionSource: String) {
    }

    override fun onInteractionEnd(interactionSource: String) {
    }

    override fun onSpeedSelected(selected: PlaybackSpeed) {
    }

    override fun onSleepTimerSet(durationSeconds: Long, interactionSource: String) {
    }

    override fun onSeek(positionSeconds: Long, interactionSource: String) {
    }

    override fun onTrackSelected(trackId: String, queueType: String) {
    }

    override fun onReset() {
    }

    override fun onTrackStarted(trackId: String) {
    }

    override fun onTrackRemoved(trackId: String) {
    }

    override fun onOptionPicked(option: SleepTimerOption) {
    }
}
