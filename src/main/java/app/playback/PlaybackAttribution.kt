/*
 * Describes how playback was started: its source, play type, speed and progress ratio.
 */
package app.playback

data class PlaybackAttribution(
    val interactionSource: String,
    val playType: String,
    val playSpeed: Float,
    val progressRatio: Double
)
