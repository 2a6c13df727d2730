/*
 * Turns a track switch into a "media_change_player" analytics payload and passes it to the
 * tracking hub. The trigger is always "manual", and the rate mode comes from the track's queue
 * origin.
 */
package playback.analytics

import app.media.TrackMediaEventUseCase
import app.util9.toRateModeName
import model.ShowDataWrapper
import playback.event.MediaEventPayload

internal class PlayerChangeReporter(
    val trackMediaEventUseCase: TrackMediaEventUseCase,
) {
    suspend fun sendPlayerChangeEvent(param: TrackSwitchParam) {
        val track = param.track
        // playerType carries the destination player name taken from the param.
        val payload =
            MediaEventPayload(
                eventName = "media_change_player",
                show = ShowDataWrapper(track),
                isAudioPlaying = param.isVideoModeSelected,
                trigger = "manual",
                playProgress = param.progressRatio,
                playSpeed = param.playSpeed,
                rateMode = track.queueTypeOrigin.toRateModeName(),
                playerType = param.toPlayer,
            )
        trackMediaEventUseCase.buildMediaPayload(payload)
    }
}
