/*
 * Reports a "media_close" analytics event for the compact player and attaches how long the track
 * was actually played. The duration source is looked up in PlayedDurations by track ID while its
 * lock is held. The duration is then computed from that source's tracker after the lock is
 * released.
 */
package playback.analytics

import app.media.TrackMediaEventUseCase
import app.util9.toRateModeName
import model.ShowDataWrapper
import playback.event.MediaEventPayload
import playback.tracking.PlayedDurations

class MediaCloseReporter(
    val trackMediaEventUseCase: TrackMediaEventUseCase,
    val playedDurations: PlayedDurations,
) {
    suspend fun sendMediaClose(progress: ProgressParam) {
        val track = progress.track
        val payload =
            MediaEventPayload(
                eventName = "media_close",
                show = ShowDataWrapper(track),
                isAudioPlaying = progress.isVideoModeSelected,
                trigger = "manual",
                playProgress = progress.progressRatio,
                playSpeed = progress.playSpeed,
                rateMode = track.queueTypeOrigin.toRateModeName(),
                playerType = "compact",
                playedDurationMs =
                    synchronized(playedDurations.lock) {
                        // With no source registered for the track ID, playedDurationMs is null and
                        // the event is still sent.
                        playedDurations.sources[track.trackId]
                    }?.let { source ->
                        source.durationTracker.playedDurationMs(source.sessionKey)
                    },
            )
        trackMediaEventUseCase.buildMediaPayload(payload)
    }
}
