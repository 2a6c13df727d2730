/*
 * A change of player for the track being played: the track, the player it moves to ("inline",
 * "fullscreen", "compact"), how far it has played (0..1), the speed and whether video is shown.
 */
package playback.analytics

import tracks.Track

data class TopicsList(
    val track: Track,
    val toPlayer: String,
    val progressRatio: Double,
    val playSpeed: Float,
    val isVideoModeSelected: Boolean,
)
