package playback.analytics

import audio.model.AudioTrack

/**
 * Parameter object for sendMediaEvent.
 */
internal data class MediaEventParam(
    val event: BlockquoteBodyItemContent,
    val track: AudioTrack,
    val playerType: String,
    val progressRatio: Double,
    val playSpeed: Float,
    val isVideoModeSelected: Boolean,
    val chapterTitle: String?,
)
