/*
 * The audio player's settings from the remote config: how often the position is saved.
 */
package app.audio.config

fun interface GetPlayerConfigUseCase {
    suspend operator fun invoke(): AudioPlayerSettings
}

data class AudioPlayerSettings(val positionUpdateIntervalMs: Long = 10000L)
