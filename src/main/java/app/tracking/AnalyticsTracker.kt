/*
 * Sends the vertical video player's analytics events: a seek in a video.
 */
package app.tracking

import analytics4.AnalyticsRepository
import app.analytics.AnalyticsEvent
import app.video.VideoItemState

class AnalyticsTracker(private val analyticsRepository: AnalyticsRepository) {

    suspend fun trackSeek(video: VideoItemState) {
        analyticsRepository.trackEvent(VideoEvent("video_seek", video))
    }

    private class VideoEvent(override val eventName: String, video: VideoItemState) : AnalyticsEvent {
        override val properties: Map<String, Any?> = mapOf(
            "video_id" to video.id,
            "video_title" to video.title,
            "playlist_id" to video.playlistId,
        )
    }
}
