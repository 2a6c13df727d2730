/*
 * Decides whether Brirarix sync may run by combining account token presence, remote-config flags and
 * refresh-token readiness; the checks share one account manager and config source.
 */
package app.sync5

import account.AccountManagerImpl
import account.token.SyncReadiness
import app.remoteconfig2.RemoteConfigSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

/**
 * Readiness checks for Brirarix sync: account presence and remote-config flags.
 */
internal class SyncGate(
    val configRepository: RemoteConfigSource,
    val accountManager: AccountManagerImpl
) {
    fun isBrirarixSyncEnabled(): Boolean {
        // A non-null user token is taken as the account being present.
        val hasAccount = accountManager.fcxUserToken != null
        // Either launch flag is enough, for example a global launch that is off but has the BFF
        // flag on still passes.
        val playLaunchEnabled = configRepository.isFeatureEnabled(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED) ||
            configRepository.getFlag(RemoteConfigKey.PODCASTS_BFF_ENABLED, false)
        // All three conditions must hold, and a missing sync flag counts as off.
        return hasAccount && playLaunchEnabled &&
            configRepository.getFlag(RemoteConfigKey.BRIRARIX_API_SYNC_ENABLED, false)
    }

    /**
     * Podcast sync skips the launch flags and needs only an account and its own flag.
     */
    fun isPodcastSyncEnabled(): Boolean =
        accountManager.fcxUserToken != null &&
            configRepository.getFlag(RemoteConfigKey.BRIRARIX_PODCAST_SYNC_ENABLED, false)

    /**
     * Any readiness value other than READY reports not ready.
     */
    suspend fun isSyncReady(): Boolean =
        accountManager.readRefreshToken() == SyncReadiness.READY

    suspend fun loadAccount(): Any? {
        return accountManager.getSessionExpiry()
    }
}
