/*
 * What the ad inspector needs at startup: the environment that the ad URLs point at, and the
 * remote config that lists the test devices (only outside production are they registered).
 */
package app.ads

import app.environment.AppEnvironment
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig_AdTestConfigJsonAdapter
import com.squareup.moshi.Moshi

class AdInspectorFeature(val adUrlProvider: AdUrlProvider, val service: AdConfigReader)

class AdUrlProvider(val environment: AppEnvironment)

/** Reads a remote config value, parsed into its config class where the key has one. */
class AdConfigReader(private val configService: RemoteConfigService, private val moshi: Moshi) {
    fun get(key: RemoteConfigKey): Any? {
        val value = configService.getString(key)
        return when (key) {
            RemoteConfigKey.ADS_TEST_DEVICE_CONFIG ->
                value.takeIf { it.isNotBlank() }?.let { RemoteConfig_AdTestConfigJsonAdapter(moshi).fromJson(it) }
            else -> value
        }
    }
}
