package app.environment

import app.config4.EnvironmentService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The debug menu's environment page's store: the environments to choose from, and the chosen app
 * and services environments' ids and the localhost switch, kept in the preferences of
 * [environmentService] (the keys that the app reads at start) on [ioDispatcher].
 */
internal class EnvironmentRepository(
    private val environmentService: EnvironmentService,
    private val ioDispatcher: CoroutineDispatcher
) {
    fun getEnvOptions(): List<AppEnvironment> = AppEnvironment.entries

    suspend fun setEnvironmentId(id: Int) = withContext(ioDispatcher) {
        environmentService.sharedPrefsHelper.putInt(id, "active_environment_id")
    }

    suspend fun setServicesEnvironmentId(id: Int) = withContext(ioDispatcher) {
        environmentService.sharedPrefsHelper.putInt(id, "active_services_environment_id")
    }

    suspend fun setLocalhostEnabled(enabled: Boolean) = withContext(ioDispatcher) {
        environmentService.sharedPrefsHelper.putBoolean("debug_localhost_enabled", enabled)
    }
}
