/*
 * The sleep timer's fade-out length in seconds, from the remote config (0 or less: the player's
 * default).
 */
package app.remoteconfig

class GetSleepTimerFadeOutDurationUseCase(val config: Config) {
    fun interface Config {
        fun getSleepTimerFadeOutDuration(): Long
    }
}
