/*
 * Carries the inputs VideoEventTracker needs to build and send one video analytics event.
 */
package video.analytics.params

import app.player.track.VideoTrack

/**
 * Seven fields have no default. The rest default to empty strings, a speed of 1.0f and an empty
 * map. VideoEventTracker adds 1 to both positions, so callers pass zero-based values, such as 0
 * for the first item.
 */
data class VideoEventParams(
    val eventName: String,
    val videoTrack: VideoTrack,
    val mediaType: String,
    val progress: Double,
    val collectionType: String,
    val collectionTitle: String = "",
    val collectionPosition: Int,
    val contentPosition: Int,
    val playType: String = "",
    val playerType: String = "",
    val playbackType: String = "",
    val playSpeed: Float = 1.0f,
    val additionalParamMap: Map<String, Any> = emptyMap(),
    val contentCollection: String = ""
) {
    /**
     * Prints as "Param(" instead of the class name, and the output includes the whole
     * additionalParamMap.
     */
    override fun toString(): String =
        "Param(eventName=$eventName, videoTrack=$videoTrack, mediaType=$mediaType, progress=$progress, " +
            "collectionType=$collectionType, collectionTitle=$collectionTitle, " +
            "collectionPosition=$collectionPosition, contentPosition=$contentPosition, playType=$playType, " +
            "playerType=$playerType, playbackType=$playbackType, playSpeed=$playSpeed, " +
            "additionalParamMap=$additionalParamMap, contentCollection=$contentCollection)"
}
