/*
 * Turns a MediaEventReportParam into a tracking event and passes it to the component host. The
 * event name, player type and chapter title come from the param.
 */
package player.analytics.events

import app.dispatch11.ComponentHost
import app.media.source.MediaSourceItem
import app.media.tracking.MediaEventParam
import app.util4.CommonHelpers

/**
 * Use case for reporting media events.
 */
internal class MediaEventReporter(
    private val trackMediaEventUseCase: ComponentHost
) {
    suspend fun reportMediaEvent(param: MediaEventReportParam) {
        // Play type is always manual, and the queue type label is derived from the track's queue
        // origin.
        val mediaEventParam = MediaEventParam(
            eventName = param.event.eventName,
            track = MediaSourceItem(param.track),
            isVideoModeSelected = param.isVideoModeSelected,
            playType = "manual",
            progress = param.progressRatio,
            playSpeed = param.playSpeed,
            queueType = CommonHelpers.getModeLabel(param.track.queueTypeOrigin),
            playerType = param.playerType,
            chapterTitle = param.chapterTitle,
        )
        trackMediaEventUseCase.buildTrackEvent(mediaEventParam)
    }
}
