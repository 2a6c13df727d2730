/*
 * Adds the current queue item's track to the custom queue, then marks the track as played, resets
 * the sleep timer and emits a QueueItemEvent describing the add.
 */
package app.player.ui2

import app.player.controller.PlayerControllerImpl
import app.tracks.AddToQueueParams
import app.tracks.QueueItemEvent

internal suspend fun AudioPlayerViewModel.queueAddAction(
    value: Int,
    source: String
) {
    // Only 0 means append at the end; any other value means play next, so 1 gives
    // "queue_audio_add_next" and "next".
    val action = if (value == 0) "queue_audio_add_end" else "queue_audio_add_next"
    val pos = if (value == 0) "end" else "next"
    val useCases = this.useCases
    // With no current item the function returns before anything is queued or emitted.
    val track = currentState().currentQueueItem?.track ?: return
    useCases.addToCustomQueue.execute(AddToQueueParams(track, pos))
    (this.playerController as PlayerControllerImpl).onTrackPlayed()
    resetSleepTimer()
    val eventSink = useCases.eventSink
    val trackId = track.trackId
    // The count is read after the add has run.
    val totalQueueCount = getQueueCountWithCurrent()
    eventSink.emit(
        QueueItemEvent(
            trackId = trackId,
            action = action,
            countNum = 1,
            index = totalQueueCount,
            source = source
        )
    )
}
