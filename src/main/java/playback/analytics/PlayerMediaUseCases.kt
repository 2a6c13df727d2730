/*
 * The large player's media analytics: a change of player ("media_change_player") and the chapter
 * list events, each sent as a player event with the player's "econ." attributes. The trigger is
 * always "manual": the listener asked for it.
 */
package playback.analytics

import analytics.AnalyticsRepository
import app.player.ui2.PlayerCustomEvent

class TrackMediaChangePlayerUseCase(
    private val analyticsRepository: AnalyticsRepository,
) {
    operator fun invoke(event: TopicsList) {
        analyticsRepository.track(
            PlayerCustomEvent(
                "media_change_player",
                mapOf(
                    "econ.mediaId" to event.track.id,
                    "econ.toPlayer" to event.toPlayer,
                    "econ.trigger" to "manual",
                    "econ.playProgress" to event.progressRatio.toString(),
                    "econ.playSpeed" to event.playSpeed.toString(),
                    "econ.videoMode" to event.isVideoModeSelected.toString(),
                ),
            ),
        )
    }
}

class TrackMediaChapterEventUseCase(
    private val analyticsRepository: AnalyticsRepository,
) {
    operator fun invoke(type: ChapterEventType, playerType: String) {
        analyticsRepository.track(
            PlayerCustomEvent(
                type.eventName,
                mapOf("econ.playerType" to playerType, "econ.trigger" to "manual"),
            ),
        )
    }
}
