/*
 * Inputs for reporting that a track switched to another player.
 */
package playback.analytics

import audio.model.AudioTrack

internal data class TrackSwitchParam(
    val track: AudioTrack,
    val toPlayer: String,
    val progressRatio: Double,
    val playSpeed: Float,
    val isVideoModeSelected: Boolean,
)
