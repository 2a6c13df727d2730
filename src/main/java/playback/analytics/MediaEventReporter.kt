/*
 * Builds an analytics payload for any media event, taking the event name from the param's event,
 * and hands it to the tracking hub. Unlike the close and player-change reporters, it also carries
 * the chapter title, which may be null. The trigger is fixed to "manual".
 */
package playback.analytics

import app.handlers.MultiRouteHub
import app.util9.toRateModeName
import model.ShowDataWrapper
import playback.event.MediaEventPayload

internal class MediaEventReporter(
    val trackMediaEventUseCase: MultiRouteHub,
) {
    suspend fun sendMediaEvent(param: MediaEventParam) {
        val event = param.event
        val track = param.track
        val payload =
            MediaEventPayload(
                eventName = event.eventName,
                show = ShowDataWrapper(track),
                isAudioPlaying = param.isVideoModeSelected,
                trigger = "manual",
                playProgress = param.progressRatio,
                playSpeed = param.playSpeed,
                rateMode = track.queueTypeOrigin.toRateModeName(),
                playerType = param.playerType,
                chapterTitle = param.chapterTitle,
            )
        trackMediaEventUseCase.buildMediaPayload(payload)
    }
}
