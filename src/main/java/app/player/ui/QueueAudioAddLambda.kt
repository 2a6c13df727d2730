/*
 * Adds the pending track to the queue, or does nothing if none is pending. It logs the position,
 * releases the controller, shows the compact player and sends a queue-edit event with the queue
 * count.
 */
package app.player.ui

import app.continuation4.AudioTrackEvent
import app.continuation4.TrackPosition

internal suspend fun queueAudioAdd(presenter: PlayerViewModel, sourceName: String, queueToEdit: Int) {
    val queue = presenter.playerUseCase
    // queueToEdit 0 appends at the end; any other value places the track next.
    val queueDirection = if (queueToEdit == 0) "end" else "next"
    val track = presenter.getUiState().pending?.pendingTrack ?: return
    queue.analyticsTracker.trackEvent(TrackPosition(track, queueDirection))
    presenter.playerController.release()
    PlayerViewModel.showCompactAudioPlayer(presenter)
    val eventName = if (queueToEdit == 0) "queue_audio_add_end" else "queue_audio_add_next"
    val queueSize = PlayerViewModel.getQueueItemCount(presenter)
    queue.taskHandler.handleQueueEdit(AudioTrackEvent(track.trackId, eventName, 1, queueSize, sourceName))
}
