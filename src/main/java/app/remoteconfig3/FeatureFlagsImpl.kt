/*
 * Resolves feature flags by checking the local flag store first and falling back to remote config
 * when the store has no value. isEnabledCached wraps isEnabled in a per-id cache, while getValue
 * reads remote variants directly.
 */
package app.remoteconfig3

import app.articles.ArticleDetailByUrlUseCase
import app.config5.RemoteConfigSource
import app.configvalue.RemoteConfigValue
import app.dispatchers.IoDispatcher
import app.localconfig.FeatureFlagStore
import app.localconfig.LocalConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class FeatureFlagsImpl(
    private val localConfigService: FeatureFlagStore,
    private val remoteConfigService: RemoteConfigSource,
    private val ioDispatcher: IoDispatcher,
) : ConfigService {

    private val flagCache = ArticleDetailByUrlUseCase<String, Boolean>(8)

    /**
     * A local value, true or false, always wins, and remote config is read only when getFlag
     * returns null.
     */
    override fun isEnabled(flag: RemoteConfigKey): Boolean =
        (localConfigService as LocalConfigService).getFlag(flag) ?: remoteConfigService.getBoolean(flag)

    /**
     * defaultValue reaches only the remote lookup, so a local false still overrides a default of
     * true.
     */
    override fun isEnabledOrDefault(flag: RemoteConfigKey, defaultValue: Boolean): Boolean {
        return (localConfigService as LocalConfigService).getFlag(flag)
            ?: remoteConfigService.getBooleanOrDefault(flag, defaultValue)
    }

    override fun getValue(flag: RemoteConfigKey): RemoteConfigValue = remoteConfigService.getVariant(flag)

    /**
     * Cached entries are never refreshed, so later local or remote changes are not seen for an id
     * that is already cached.
     */
    override fun isEnabledCached(flag: RemoteConfigKey): Boolean {
        val flagName = flag.id
        val loader = { isEnabled(flag) }
        // The flag is resolved once per key id and then served from the cache
        return flagCache.map
            .computeIfAbsent(flagName) { loader() } as Boolean
    }
}
