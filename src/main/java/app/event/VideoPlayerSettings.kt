/*
 * Wraps a single PlaybackSpeed as the player's speed setting.
 */
package app.event

import playback.PlaybackSpeed

data class VideoPlayerSettings(
    val playerSpeed: PlaybackSpeed,
)
