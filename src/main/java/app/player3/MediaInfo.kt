/*
 * Immutable snapshot of one media item's id with its track, mute, video and caption flags.
 */
package app.player3

internal data class MediaInfo(
    val mediaId: String,
    val hasNextTrack: Boolean,
    val hasPreviousTrack: Boolean,
    val isMuted: Boolean,
    val isVideoEnabled: Boolean,
    val isCaptionEnabled: Boolean,
    val hasCaptions: Boolean,
)
