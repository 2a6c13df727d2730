/*
 * Immutable playback speed with two flags: persistence on, previous-track off by default.
 */
package playback

data class PlayerSettings(
    val playerSpeed: PlaybackSpeed,
    val isPlayerPersisted: Boolean = true,
    val isPreviousTrackEnabled: Boolean = false,
)
