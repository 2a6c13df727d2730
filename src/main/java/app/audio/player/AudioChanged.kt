package app.audio.player

/**
 * Player event that carries one audio language string, audioLang.
 */
data class AudioChanged(
    val audioLang: String
) : PlayerEvent()
