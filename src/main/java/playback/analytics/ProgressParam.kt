package playback.analytics

import audio.model.AudioTrack

/**
 * Parameter object for sendMediaClose.
 */
data class ProgressParam(
    val track: AudioTrack,
    val progressRatio: Double,
    val playSpeed: Float,
    val isVideoModeSelected: Boolean,
)
