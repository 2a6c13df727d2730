/*
 * Enqueues an audio item and then tracks a matching event. Mode 0 inserts the item as next, and
 * any other mode appends it at the end. Both events share the same remaining fields.
 */
package app.player.state

import app.tracks.QueueItemEvent
import app.tracks.QueueRequest

suspend fun AudioQueueController.queueAudioAdd(itemId: String, mode: Int) {
    val deps = services
    if (mode == 0) {
        deps.queueRepository.enqueue(QueueRequest(itemId, "next"))
        val eventSink = deps.eventSink
        // queuePosition is read only after enqueue returns, so it runs after the insert request.
        val position = queuePosition()
        eventSink.track(
            QueueItemEvent(
                itemId,
                "queue_audio_add_next",
                1,
                position,
                "inline",
                1922,
            )
        )
    } else {
        deps.queueRepository.enqueue(QueueRequest(itemId, "end"))
        val eventSink = deps.eventSink
        val position = queuePosition()
        eventSink.track(QueueItemEvent(itemId, "queue_audio_add_end", 1, position, "inline", 1922))
    }
}
