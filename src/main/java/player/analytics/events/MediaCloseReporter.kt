/*
 * Builds a media_close tracking event from a progress snapshot and passes it to the component
 * host. It adds the played duration stored for the track's id when one exists.
 */
package player.analytics.events

import app.dispatch11.ComponentHost
import app.media.source.MediaSourceItem
import app.media.tracking.MediaEventParam
import app.util4.CommonHelpers
import player.analytics.cache.PlayedDurationsStore

/**
 * Use case for reporting media closure events.
 */
internal class MediaCloseReporter(
    private val trackMediaEventUseCase: ComponentHost,
    private val playedDurations: PlayedDurationsStore
) {
    suspend fun reportMediaClose(param: ProgressParam) {
        val track = MediaSourceItem(param.track)
        val queueTypeLabel = CommonHelpers.getModeLabel(param.track.queueTypeOrigin)

        val contentId = param.track.trackId
        // Only the map lookup runs under the store's lock. The played millis are read afterwards,
        // outside it.
        val playedDuration = synchronized(playedDurations.lock) {
            playedDurations.durations[contentId]
        }

        // Play type and player type are fixed here. A track with no stored duration record yields
        // a null played duration.
        val mediaEventParam = MediaEventParam(
            eventName = "media_close",
            track = track,
            isVideoModeSelected = param.isVideoModeSelected,
            playType = "manual",
            progress = param.progressRatio,
            playSpeed = param.playSpeed,
            queueType = queueTypeLabel,
            playerType = "compact",
            playedDurationMs = playedDuration?.let { duration ->
                duration.session.getPlayedMillis(duration.key)
            }
        )
        trackMediaEventUseCase.buildTrackEvent(mediaEventParam)
    }
}
