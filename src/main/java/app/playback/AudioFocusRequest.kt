/*
 * One player's claim on the audio focus: which player asks, and for what item.
 */
package app.playback

data class AudioFocusRequest(val playerType: PlayerType, val mediaId: String?)
