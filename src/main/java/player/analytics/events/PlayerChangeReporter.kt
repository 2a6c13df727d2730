/*
 * Reports a switch of player as a media_change_player event, with the target player used as the
 * event's player type.
 */
package player.analytics.events

import app.dispatch11.ComponentHost
import app.media.source.MediaSourceItem
import app.media.tracking.MediaEventParam
import app.util4.CommonHelpers

/**
 * Use case for reporting media events.
 */
internal class PlayerChangeReporter(
    private val trackMediaEventUseCase: ComponentHost
) {
    suspend fun reportTrackChange(param: PlayerSwitchParam) {
        // No played duration or chapter title is set here, and play type is fixed to manual.
        val mediaEventParam = MediaEventParam(
            eventName = "media_change_player",
            track = MediaSourceItem(param.track),
            isVideoModeSelected = param.isVideoModeSelected,
            playType = "manual",
            progress = param.progressRatio,
            playSpeed = param.playSpeed,
            queueType = CommonHelpers.getModeLabel(param.track.queueTypeOrigin),
            playerType = param.toPlayer
        )
        trackMediaEventUseCase.buildTrackEvent(mediaEventParam)
    }
}
