/*
 * Holds the values that describe one audio-track analytics event.
 */
package video.analytics.params

import audio.model.AudioTrack

data class AudioTrackEventParams(
    val eventName: String,
    val audioTrack: AudioTrack,
    val playType: String,
    val playerType: String,
    val playSpeed: Float,
    val progress: Double,
    val queueType: String,
    val eventDetail: String?,
) {
    /**
     * Prints as "Param(" instead of the class name, with the fields in constructor order.
     */
    override fun toString(): String =
        "Param(eventName=$eventName, audioTrack=$audioTrack, playType=$playType, playerType=$playerType, " +
            "playSpeed=$playSpeed, progress=$progress, queueType=$queueType, eventDetail=$eventDetail)"
}
