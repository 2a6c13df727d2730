package app.broadcast

import ci0.PlaybackSpeed

/**
 * Data class to hold video player settings
 */
data class VideoPlayerSettings(
    val playerSpeed: PlaybackSpeed
)
