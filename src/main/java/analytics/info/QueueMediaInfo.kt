/*
 * Groups the playback figures of a queued media item as one immutable value.
 */
package analytics.info

data class QueueMediaInfo(
    val mediaType: String,
    val mediaCustomQueueSize: Int,
    val mediaPlayerType: String,
    val mediaDuration: Long,
    val mediaProgress: Double,
    val mediaPlaySpeed: Float,
    val mediaTextToSpeech: Boolean)
