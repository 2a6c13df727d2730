/*
 * Refetches the current video's event. On success it rebuilds the player's event track with the
 * new stream and a recomputed start position, then restarts playback on the player's dispatcher.
 * On failure it logs and reports a network error.
 */
package app.player

import app.featured.EventRequest
import app.player.model.EventVideoTrack
import app.repository.EventRepository
import app.result.toNetworkException
import app.video.VideoTrack
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class TokenRenewalJob(
    private val player: FeaturedVideoPlayer,
    private val video: VideoTrack,
    private val start: PlaybackStartAction,
    private val errorHandler: VideoStateUpdater,
) {
    suspend fun run() {
        (player.services.eventRepository as EventRepository).fetchEvent(
            EventRequest(videoId = video.id),
        ).onSuccess { result ->
            val eventVideo = player.videoTrack as? EventVideoTrack ?: return@onSuccess
            val isLive = eventVideo.isLive
            val vid = player.fetchInitialPosition(
                videoId = result.event?.stream?.videoId,
                isLive = isLive,
            )
            player.videoTrack = eventVideo.copy(
                event = result.event?.stream,
                vid = vid,
            )
            withContext(player.dispatcher) { start() }
        }.onFailure {
            Timber.tag("LiskovPlayer")
            Timber.e(it, "fastly token renewal is failed")
            // A failure does not retry or restart playback.
            errorHandler.invoke(it.toNetworkException())
        }
    }
}
