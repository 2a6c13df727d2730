package app.playback6

/**
 * Player state event that carries a host string.
 */
data class CdnHostInformation(val host: String) : PlayerStateEvent()
