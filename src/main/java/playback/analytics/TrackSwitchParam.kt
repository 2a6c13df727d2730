/*
 * Inputs for reporting that a track switched to another player.
 */
package playback.analytics

import audio.AudioTrack2

internal data class TrackSwitchParam(
    val track: AudioTrack2,
    val toPlayer: String,
    val progressRatio: Double,
    val playSpeed: Float,
    val isVideoModeSelected: Boolean,
)
