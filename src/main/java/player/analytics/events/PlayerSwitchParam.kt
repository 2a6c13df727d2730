/*
 * Playback snapshot for a player switch, where toPlayer becomes the reported player type.
 */
package player.analytics.events

import audio.model.AudioTrack

data class PlayerSwitchParam(
    val track: AudioTrack,
    val toPlayer: String,
    val progressRatio: Double,
    val playSpeed: Float,
    val isVideoModeSelected: Boolean,
)
