/*
 * Holds a media item's id along with flags for track navigation, mute, video and captions.
 */
package playback.state

data class MediaInfo(
    val mediaId: String,
    val hasNextTrack: Boolean,
    val hasPreviousTrack: Boolean,
    val isMuted: Boolean,
    val isVideoEnabled: Boolean,
    val isCaptionEnabled: Boolean,
    val hasCaptions: Boolean,
)
