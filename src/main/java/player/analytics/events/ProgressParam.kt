/*
 * Playback snapshot that MediaCloseReporter reads to build a media close event.
 */
package player.analytics.events

import audio.model.AudioTrack

data class ProgressParam(
    val track: AudioTrack,
    val progressRatio: Double,
    val playSpeed: Float,
    val isVideoModeSelected: Boolean,
)
