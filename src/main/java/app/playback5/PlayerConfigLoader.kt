/*
 * Assembles the runtime PlayerConfig from three use cases: the backstage player config, the
 * Conviva config and the sleep-timer fade-out duration. Every missing value is replaced by a fixed
 * default.
 */
package app.playback5

import app.playerconfig.AudioPlayerConfig
import convivaconfig.GetConvivaConfigUseCase
import playerconfig.GetPlayerConfigUseCase
import settings.ConvivaCredentials
import settings.ConvivaSettings
import settings.PlayerConfig
import sleeptimer.GetSleepTimerFadeOutDurationUseCase

class PlayerConfigLoader(
    private val getPlayerConfigUseCase: GetPlayerConfigUseCase,
    private val getConvivaConfigUseCase: GetConvivaConfigUseCase,
    private val getSleepTimerFadeOutDurationUseCase: GetSleepTimerFadeOutDurationUseCase,
) {

    suspend fun loadPlayerConfig(): PlayerConfig {
        val backstageConfig = getPlayerConfigUseCase.invoke()
        val audioConfig: AudioPlayerConfig? = backstageConfig?.audio
        val convivaConfig = getConvivaConfigUseCase.invoke()
        // A missing Conviva config leaves convivaSettings null rather than building empty
        // credentials.
        val convivaMappedConfig = convivaConfig?.let {
            ConvivaSettings(
                credentials = ConvivaCredentials(
                    gatewayUrl = it.url,
                    customerKey = it.customerKey
                )
            )
        }
        // The defaults are caching off and a 100 MB cache. A positive fade-out value is multiplied
        // by 1000, so 3 becomes 3000. Zero or a negative value falls back to 2000.
        return PlayerConfig(
            cacheEnabled = audioConfig?.cacheEnabled ?: false,
            maxCacheSizeInMb = audioConfig?.maxCacheSizeInMb ?: 100L,
            sleepTimerFadeOutDuration = getSleepTimerFadeOutDurationUseCase.invoke().takeIf { it > 0 }?.times(1000) ?: 2000L,
            convivaSettings = convivaMappedConfig
        )
    }
}
