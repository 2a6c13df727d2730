package playback.analytics

import audio.AudioTrack2

/**
 * Parameter object for sendMediaEvent.
 */
internal data class MediaEventParam(
    val event: BlockquoteBodyItemContent,
    val track: AudioTrack2,
    val playerType: String,
    val progressRatio: Double,
    val playSpeed: Float,
    val isVideoModeSelected: Boolean,
    val chapterTitle: String?,
)
