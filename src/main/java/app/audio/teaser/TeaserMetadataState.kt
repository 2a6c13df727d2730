package app.audio.teaser

/**
 * Metadata shown on an article teaser: reading state, playback progress and durations.
 */
data class TeaserMetadataState(
    val playbackRemainingDurationFormatted: String = "",
    val playbackProgressPercentage: Float = 0f,
    val showRemainingDuration: Boolean = false,
    val hasBeenRead: Boolean,
    val showPlaybackDuration: Boolean = false,
    val playbackDuration: String,
    val readingTime: Int
)
