/*
 * Defines a PlayerEvent subtype that carries a single host string.
 */
package app.playback6

import app.audio.player.PlayerEvent

data class CdnHostInformation(val host: String) : PlayerEvent()
