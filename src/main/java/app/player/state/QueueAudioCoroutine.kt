/*
 * Queues one track into the player and then records an analytics event for it, choosing the queue
 * position and event id from mode.
 */
package app.player.state

import app.continuation4.AudioTrackEvent
import app.continuation4.TrackIdPosition
import kotlinx.coroutines.CoroutineScope

class QueueAudioCoroutine(
    private val host: PlayerState,
    private val trackId: String,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val player = host.playerUseCase
        // mode 0 queues next; every other value, negatives included, queues at the end with the
        // matching end event id.
        val position = if (mode == 0) "next" else "end"
        val eventId = if (mode == 0) "queue_audio_add_next" else "queue_audio_add_end"
        player.queueAudioUseCase.execute(TrackIdPosition(trackId, position))
        // The event is sent only after execute returns, so if queueing throws nothing is tracked;
        // countChapters is read at this point.
        player.analytics.track(
            AudioTrackEvent(
                trackId,
                eventId,
                1,
                host.countChapters(),
                "inline",
                1922,
            ),
        )
    }
}
