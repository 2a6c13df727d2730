package app.feature.access

import app.remoteconfig3.RemoteConfigService2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

/**
 * Forwards every call unchanged to the wrapped RemoteConfigService2. Defaults, failures, fetch
 * behaviour and observed config therefore come entirely from that delegate.
 */
class AmplitudeRemoteConfigService(val amplitudeRemoteConfigService: RemoteConfigService2) :
    app.remoteconfig3.RemoteConfigService2 {
    override fun isEnabled(key: RemoteConfigKey) = amplitudeRemoteConfigService.isEnabled(key)

    override fun getBoolean(
        key: RemoteConfigKey,
        default: Boolean,
    ) = amplitudeRemoteConfigService.getBoolean(key, default)

    override fun getString(key: RemoteConfigKey) = amplitudeRemoteConfigService.getString(key)

    override fun getDouble(key: RemoteConfigKey) = amplitudeRemoteConfigService.getDouble(key)

    override fun getLong(key: RemoteConfigKey) = amplitudeRemoteConfigService.getLong(key)

    override suspend fun fetch(force: Boolean) = amplitudeRemoteConfigService.fetch(force)

    override fun observeConfig() = amplitudeRemoteConfigService.observeConfig()

    override fun getFailure(key: RemoteConfigKey) = amplitudeRemoteConfigService.getFailure(key)

    override suspend fun execute() = amplitudeRemoteConfigService.execute()
}
