/*
 * Picks the player service delegate from a remote experiment flag, using the unified delegate when
 * the flag is on and the optional legacy one otherwise.
 */
package app.playback.session

import app.continuation3.StickyFlagParam
import app.podcast.ExperimentFlagHolder
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import player.UnifiedPlayerServiceDelegate
import java.util.Optional

class PlayerServiceRouter(
    private val legacyPlayerServiceDelegate: Optional<UnifiedPlayerServiceDelegate>,
    private val unifiedPlayerServiceDelegate: UnifiedPlayerServiceDelegate,
    private val featureFlagProvider: ExperimentFlagHolder,
    private val mediaSessionManager: MediaSessionManager,
) {
    /**
     * Null until the first resolve call, then holds the flag so later calls skip the provider;
     * volatile makes the write visible across threads.
     */
    @Volatile
    private var playGlobalLaunchEnabled: Boolean? = null

    fun resolvePlayerServiceDelegate(): UnifiedPlayerServiceDelegate {
        // The feature flag is read once and then cached
        val enablePlayGlobalLaunch = playGlobalLaunchEnabled
            ?: featureFlagProvider.experimentBooleanUseCase(
                StickyFlagParam(
                    RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
                    true,
                ),
            ).also { playGlobalLaunchEnabled = it }

        return if (enablePlayGlobalLaunch) {
            unifiedPlayerServiceDelegate
        } else {
            // With the flag off and the legacy Optional empty, this still falls back to the
            // unified delegate, so a delegate is returned in every case.
            legacyPlayerServiceDelegate.orElse(null) ?: unifiedPlayerServiceDelegate
        }
    }
}
