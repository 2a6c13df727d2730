package playback.analytics

import audio.AudioTrack2

/**
 * Parameter object for sendMediaClose.
 */
internal data class ProgressParam(
    val track: AudioTrack2,
    val progressRatio: Double,
    val playSpeed: Float,
    val isVideoModeSelected: Boolean,
)
