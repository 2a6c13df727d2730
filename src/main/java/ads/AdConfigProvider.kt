package ads

import app.remoteconfig3.ConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The ad setup that remote config decides; MainApplication refreshes it once at start-up, off the
 * main thread.
 */
class AdConfigProvider(private val configService: ConfigService) {
    private val gamEnabledState = MutableStateFlow(true)

    /** Whether the ad manager SDK is on; true until remote config says otherwise. */
    val gamEnabled: StateFlow<Boolean> = gamEnabledState.asStateFlow()

    suspend fun refresh() {
        gamEnabledState.value = configService.getBoolean(RemoteConfigKey.ADS_GAM_INIT_ENABLED, true)
    }
}
