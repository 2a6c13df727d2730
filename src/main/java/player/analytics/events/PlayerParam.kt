/*
 * Groups a track with its player type and playback state for an analytics report.
 */
package player.analytics.events

import audio.model.AudioTrack

internal data class PlayerParam(
    val track: AudioTrack,
    val playerType: String,
    val progressRatio: Double,
    val playSpeed: Float,
    val isVideoModeSelected: Boolean,
)
