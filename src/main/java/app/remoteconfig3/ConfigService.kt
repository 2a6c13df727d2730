package app.remoteconfig3

import app.config.types.Failure
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow

/**
 * Reads remote configuration by key. Implemented by AmplitudeRemoteConfigService and by
 * LocalOverrideConfigService, which lets local overrides answer getDouble and getValue.
 */
interface RemoteConfigService {
    suspend fun refresh(skipRefresh: Boolean)

    fun updates(): SharedFlow<Unit>

    fun getBoolean(key: RemoteConfigKey, default: Boolean): Boolean

    fun getDouble(key: RemoteConfigKey): Double

    suspend fun getAll(): List<Failure>

    fun getLong(key: RemoteConfigKey): Long

    fun isEnabled(key: RemoteConfigKey): Boolean

    fun getString(key: RemoteConfigKey): String

    fun getValue(key: RemoteConfigKey): Failure
}

/** The name most callers import the service under. */
typealias ConfigService = RemoteConfigService

/**
 * The configs that [RemoteConfigService.getAll] lists, now and again after each update (the debug
 * menu's feature-flag tab lists them).
 */
fun RemoteConfigService.availableConfigs(): Flow<List<Failure>> = flow {
    emit(getAll())
    updates().collect { emit(getAll()) }
}
