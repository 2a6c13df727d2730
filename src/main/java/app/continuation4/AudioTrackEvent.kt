/*
 * Holds one audio-track analytics event with its queue type, queue size and player type;
 * useContentSource defaults to true.
 */
package app.continuation4

data class AudioTrackEvent(
    val audioTrackId: String,
    val eventName: String,
    val queueType: Int,
    val queueSize: Int,
    val mediaPlayerType: String,
    val useContentSource: Boolean = true,
) {
    /**
     * The text also shows fixed placeholders (audioTrack=null, an empty eventDetail, -1 duration
     * and progress) that no property stores.
     */
    override fun toString(): String =
        "Param(audioTrackId=$audioTrackId, audioTrack=null, eventName=$eventName, queueType=$queueType" +
            ", queueSize=$queueSize, mediaPlayerType=$mediaPlayerType, useContentSource=$useContentSource" +
            ", eventDetail=, mediaDuration=-1, mediaProgress=-1.0, mediaPlaySpeed=-1.0)"
}
