/*
 * Picks the Player delegate for playback from a remote-config flag, which is read on the first
 * playerDelegate call and then reused from a volatile field.
 */
package app.player.routing

import app.delegate.Player
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import java.util.Optional

/**
 * Chooses the player service delegate. The unified delegate is used when the global launch
 * remote-config flag is on; otherwise the legacy delegate is used if one is present.
 */
class PlayerServiceRouter(
    private val legacyPlayerServiceDelegate: Optional<@JvmSuppressWildcards Player>,
    private val unifiedPlayerServiceDelegate: Player,
    private val featureFlagProvider: GetStickyFlagUseCase,
    val mediaSessionManager: MediaSessionManager,
) {

    // The flag is read once and then kept for the lifetime of the router.
    @Volatile
    private var cachedGlobalLaunchFlag: Boolean? = null

    fun playerDelegate(): Player {
        // Once a value is cached, true or false, the use case is skipped; an unset flag counts
        // as on.
        val enabled = cachedGlobalLaunchFlag ?: (featureFlagProvider.getStickyFlag(
            StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true),
        ) ?: true).also { cachedGlobalLaunchFlag = it }

        // With the flag off and no legacy delegate, orElse yields null and the elvis falls back to
        // unified, so legacy is returned only when the flag is off and it is present.
        return if (enabled) unifiedPlayerServiceDelegate else legacyPlayerServiceDelegate.orElse(null) ?: unifiedPlayerServiceDelegate
    }

}
