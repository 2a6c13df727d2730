/*
 * Groups playback details about a queued media item, a subset of MediaInfo's fields.
 */
package app.analytics.info

internal data class QueueMediaInfo(
    val mediaType: String,
    val mediaCustomQueueSize: Int,
    val mediaPlayerType: String,
    val mediaDuration: Long,
    val mediaProgress: Double,
    val mediaPlaySpeed: Float,
    val mediaTextToSpeech: Boolean,
)
