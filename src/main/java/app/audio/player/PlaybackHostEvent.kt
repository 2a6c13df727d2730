/*
 * Player event with the host that serves the playing stream.
 */
package app.audio.player

data class PlaybackHostEvent(val host: String) : PlayerEvent()
