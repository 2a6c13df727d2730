/*
 * Describes the playback state attached to a media event, covering player, position, speed, queue
 * and session details.
 */
package analytics.event.media

/**
 * Only mediaType and mediaTextToSpeech are non-null; every other field is nullable with no
 * default, so callers must pass null explicitly.
 */
data class MediaPlaybackInfo(
    val mediaType: String,
    val mediaLeadType: String?,
    val mediaPlayerType: String?,
    val mediaPlayType: String?,
    val mediaPlaybackType: String?,
    val mediaDurationSeconds: Double?,
    val mediaProgress: Double?,
    val mediaPlaySpeed: Double?,
    val mediaStorage: String?,
    val mediaCustomQueueSize: Int?,
    val mediaTextToSpeech: Boolean,
    val mediaChapterTitle: String?,
    val mediaConvivaSessionId: String?,
    val mediaPlayedDurationSeconds: Double?,
    val eventDetail: String?,
)
