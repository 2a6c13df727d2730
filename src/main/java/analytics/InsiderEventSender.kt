/*
 * Sends one video analytics event through the controller's trackVideoEventUseCase, packing the
 * values captured at construction into a single VideoEventParams with the location fixed to
 * "insider".
 */
package analytics

import app.player.model.EventVideoTrack
import video.analytics.params.VideoEventParams

class InsiderEventSender(private val controller: VideoPlayerController, private val contentId: String?, private val userId: String,
                         private val context: EventVideoTrack, private val position: Double, private val label: String, private val width: Int,
                         private val height: Int, private val format: String, private val quality: String, private val codec: String, private val volume: Float, private val extras: Map<String, Any?>) {
    suspend fun send() {
        // Suspends until the use case returns. A null contentId is sent as an empty string for
        // eventType2, and every other constructor value goes unchanged into the field it is
        // assigned to below.
        controller.trackVideoEventUseCase.trackVideoEvent(
            VideoEventParams(
                eventType = userId,
                videoTrack = context,
                location = "insider",
                assetId = position,
                assetType = label,
                playbackQuality = width,
                isVod = height,
                adId = format,
                videoType = quality,
                trackStyle = codec,
                textLanguage = volume,
                currentTime = extras,
                eventType2 = contentId.orEmpty()
            )
        )
    }
}
