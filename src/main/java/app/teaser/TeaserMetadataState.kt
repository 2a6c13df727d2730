/*
 * Holds what a teaser shows about reading and playback; only read state, playback duration and
 * reading time have no defaults.
 */
package app.teaser

data class TeaserMetadataState(
    val playbackRemainingDurationFormatted: String = "",
    val playbackProgressPercentage: Float = 0f,
    val showRemainingDuration: Boolean = false,
    val hasBeenRead: Boolean,
    val showPlaybackDuration: Boolean = false,
    val playbackDuration: String,
    val readingTime: Int
)
