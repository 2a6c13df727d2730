/*
 * Holds the playback state sent with a media event, such as durations, progress, speed and queue
 * size, and gives it value semantics. Only mediaType and mediaTextToSpeech are non-null; the other
 * thirteen fields may be null. equals, hashCode and toString walk all fifteen fields in declared
 * order, so a new constructor field must be added to each to keep equal objects hashing alike.
 */
package app.analytics.media

class MediaPlaybackInfo(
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
) {

    /**
     * Checks identity, then type, then each field in order, returning false at the first mismatch;
     * for nullable fields, two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MediaPlaybackInfo) {
            return false
        }
        if (mediaType != other.mediaType) {
            return false
        }
        if (mediaLeadType != other.mediaLeadType) {
            return false
        }
        if (mediaPlayerType != other.mediaPlayerType) {
            return false
        }
        if (mediaPlayType != other.mediaPlayType) {
            return false
        }
        if (mediaPlaybackType != other.mediaPlaybackType) {
            return false
        }
        // Doubles are compared as boxed objects, not by IEEE 754 rules
        if (mediaDurationSeconds as Any? != other.mediaDurationSeconds) {
            return false
        }
        // With that boxed comparison NaN equals NaN while 0.0 and -0.0 differ, which matches
        // Double.hashCode and keeps equal objects hashing alike.
        if (mediaProgress as Any? != other.mediaProgress) {
            return false
        }
        if (mediaPlaySpeed as Any? != other.mediaPlaySpeed) {
            return false
        }
        if (mediaStorage != other.mediaStorage) {
            return false
        }
        // Int? values compare by number, and null matches only null.
        if (mediaCustomQueueSize != other.mediaCustomQueueSize) {
            return false
        }
        if (mediaTextToSpeech != other.mediaTextToSpeech) {
            return false
        }
        if (mediaChapterTitle != other.mediaChapterTitle) {
            return false
        }
        if (mediaConvivaSessionId != other.mediaConvivaSessionId) {
            return false
        }
        // Played duration gets the same boxed comparison as the other three Double fields.
        if (mediaPlayedDurationSeconds as Any? != other.mediaPlayedDurationSeconds) {
            return false
        }
        if (eventDetail != other.eventDetail) {
            return false
        }

        return true
    }

    /**
     * Folds each field in as 31 * result + fieldHash, so field order matters; null fields add 0
     * and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = mediaType.hashCode()
        result = 31 * result + mediaLeadType.hashCode()
        result = 31 * result + mediaPlayerType.hashCode()
        result = 31 * result + mediaPlayType.hashCode()
        result = 31 * result + mediaPlaybackType.hashCode()
        // Double.hashCode is derived from the bit pattern, so 0.0 and -0.0 hash differently, in
        // line with the boxed equality above.
        result = 31 * result + mediaDurationSeconds.hashCode()
        result = 31 * result + mediaProgress.hashCode()
        result = 31 * result + mediaPlaySpeed.hashCode()
        result = 31 * result + mediaStorage.hashCode()
        result = 31 * result + mediaCustomQueueSize.hashCode()
        // The non-null Boolean always adds one fixed hash for true and another for false.
        result = 31 * result + mediaTextToSpeech.hashCode()
        result = 31 * result + mediaChapterTitle.hashCode()
        result = 31 * result + mediaConvivaSessionId.hashCode()
        result = 31 * result + mediaPlayedDurationSeconds.hashCode()
        result = 31 * result + eventDetail.hashCode()
        return result
    }

    /**
     * Prints every field in declared order; null fields show as the text null and doubles use
     * Kotlin's default form, such as 12.5.
     */
    override fun toString(): String {
        return "MediaPlaybackInfo(" +
            "mediaType=$mediaType, " +
            "mediaLeadType=$mediaLeadType, " +
            "mediaPlayerType=$mediaPlayerType, " +
            "mediaPlayType=$mediaPlayType, " +
            "mediaPlaybackType=$mediaPlaybackType, " +
            "mediaDurationSeconds=$mediaDurationSeconds, " +
            "mediaProgress=$mediaProgress, " +
            "mediaPlaySpeed=$mediaPlaySpeed, " +
            "mediaStorage=$mediaStorage, " +
            "mediaCustomQueueSize=$mediaCustomQueueSize, " +
            "mediaTextToSpeech=$mediaTextToSpeech, " +
            "mediaChapterTitle=$mediaChapterTitle, " +
            "mediaConvivaSessionId=$mediaConvivaSessionId, " +
            "mediaPlayedDurationSeconds=$mediaPlayedDurationSeconds, " +
            "eventDetail=$eventDetail)"
    }
}
