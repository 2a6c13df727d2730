/*
 * Pairs a playback speed with whether it is currently selected.
 */
package app.player.ui

import playback.PlaybackSpeed

data class PlayerSpeedItem(
    val playerSpeed: PlaybackSpeed,
    val isSelected: Boolean,
)
