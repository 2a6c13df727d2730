/*
 * The audio controller's last playback request: what it asked the player to play and whether it
 * plays.
 */
package app.playback

data class PlaybackState(val mediaId: String?, val isPlaying: Boolean)
