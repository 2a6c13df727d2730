package app.remoteconfig

import app.config.types.Failure
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.DownloadConfigGroup
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.StorageUsageReportingConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.Flow

/**
 * The config service's reads and refreshes in the form that the remote config repository
 * (app.remoteconfig2.RemoteConfigRepository) and the config mapper call them; the app's config
 * service, app.remoteconfig3.RemoteConfigService, is one.
 */
interface RemoteConfigReader {
    /** The typed config under [key]; an unsupported value where none is set. */
    fun getConfig(key: RemoteConfigKey): Failure

    fun isEnabled(key: RemoteConfigKey): Boolean

    fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean): Boolean

    fun isFeatureOn(key: RemoteConfigKey): Boolean

    /** The download settings, or null when none are set. */
    suspend fun fetch(): DownloadConfigGroup?

    suspend fun refresh(skipRefresh: Boolean)

    suspend fun prefetch()

    suspend fun clearCache()

    val cacheConfig: Flow<Any?>

    suspend fun storeSnapshot()

    suspend fun synchronize()

    /** The storage usage reporting settings, or null when none are set. */
    suspend fun restoreLocalSnapshot(): StorageUsageReportingConfig?
}
