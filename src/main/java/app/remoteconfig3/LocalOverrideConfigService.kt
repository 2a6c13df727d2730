/*
 * Wraps another RemoteConfigService and passes each call on to it. The exceptions are getDouble
 * and getValue: when the local flag source is a FeatureFlagStore, they first look in its caches. A
 * cached entry wins over the delegate's value. A missing entry, or a source of another type, falls
 * through to the delegate.
 */
package app.remoteconfig3

import app.config.types.Failure
import app.flags2.FeatureFlagSource
import app.flags2.FeatureFlagStore
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.SharedFlow

class LocalOverrideConfigService(private val delegate: RemoteConfigService, private val localConfigService: FeatureFlagSource) : RemoteConfigService {

    override suspend fun refresh(skipRefresh: Boolean) { delegate.refresh(skipRefresh) }

    override fun updates(): SharedFlow<*> = delegate.updates()

    override fun getBoolean(key: RemoteConfigKey, default: Boolean): Boolean = delegate.getBoolean(key, default)

    override fun getDouble(key: RemoteConfigKey): Double {
        // A null from valueCache means the key has no local override, so the elvis falls through
        // to the delegate's remote value.
        return when (localConfigService) {
            is FeatureFlagStore -> localConfigService.valueCache[key]
            else -> null
        } ?:
        delegate.getDouble(key)
    }

    override suspend fun getAll(): List<Failure> = delegate.getAll()

    override fun getLong(key: RemoteConfigKey): Long = delegate.getLong(key)

    override fun isEnabled(key: RemoteConfigKey): Boolean = delegate.isEnabled(key)

    override fun getString(key: RemoteConfigKey): String = delegate.getString(key)

    override fun getValue(key: RemoteConfigKey): Failure {
        // This reads keyCache, not valueCache. An override must be put in both caches for
        // getDouble and getValue to agree on a key.
        return (when (localConfigService) {
            is FeatureFlagStore -> localConfigService.keyCache[key]
            else -> null
        } ?:
        delegate.getValue(key))
    }
}
