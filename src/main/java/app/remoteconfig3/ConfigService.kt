package app.remoteconfig3

import app.config.types.Failure
import app.remoteconfig.RemoteConfigReader
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Reads remote configuration by key. Implemented by AmplitudeRemoteConfigService and by
 * LocalOverrideConfigService, which lets local overrides answer getDouble and getValue. As a
 * [RemoteConfigReader] it answers the typed configs from [getValue], the download and storage
 * reporting settings from their keys, and its fetches are refreshes; it keeps no cache or snapshot
 * of its own to clear or store.
 */
interface RemoteConfigService : RemoteConfigReader {
    override suspend fun refresh(skipRefresh: Boolean)

    fun updates(): SharedFlow<*>

    fun getBoolean(key: RemoteConfigKey, default: Boolean): Boolean

    fun getDouble(key: RemoteConfigKey): Double

    suspend fun getAll(): List<Failure>

    fun getLong(key: RemoteConfigKey): Long

    override fun isEnabled(key: RemoteConfigKey): Boolean

    fun getString(key: RemoteConfigKey): String

    fun getValue(key: RemoteConfigKey): Failure

    override fun getConfig(key: RemoteConfigKey): Failure = getValue(key)

    override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean): Boolean = getBoolean(key, default)

    override fun isFeatureOn(key: RemoteConfigKey): Boolean = isEnabled(key)

    override suspend fun fetch() = getValue(RemoteConfigKey.DOWNLOAD_CONFIG) as? RemoteConfig.DownloadConfigGroup

    override suspend fun prefetch() = refresh(false)

    override suspend fun clearCache() {}

    override val cacheConfig: Flow<Any?>
        get() = updates().map { null }

    override suspend fun storeSnapshot() {}

    override suspend fun synchronize() = refresh(false)

    override suspend fun restoreLocalSnapshot() =
        getValue(RemoteConfigKey.STORAGE_USAGE_REPORTING) as? RemoteConfig.StorageUsageReportingConfig
}

/** The name the remote config repository imports the service under. */
typealias RemoteConfigService2 = RemoteConfigService

/** The name its Firebase implementation (RemoteConfigRepositoryImpl) implements it under. */
typealias RemoteConfigRepository = RemoteConfigService

/** The name most callers import the service under. */
typealias ConfigService = RemoteConfigService

/** The name the app's analytics tracker imports the service under. */
typealias RemoteConfigSource = RemoteConfigService

/**
 * The configs that [RemoteConfigService.getAll] lists, now and again after each update (the debug
 * menu's feature-flag tab lists them).
 */
fun RemoteConfigService.availableConfigs(): Flow<List<Failure>> = flow {
    emit(getAll())
    updates().collect { emit(getAll()) }
}
