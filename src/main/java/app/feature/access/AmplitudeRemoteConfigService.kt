/*
 * Wraps another RemoteConfigService, exposed as a public property, and implements the same
 * interface over it. Each lookup by RemoteConfigKey, the suspending refresh and getAll, and the
 * updates stream pass through with the same arguments.
 */
package app.feature.access

import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

/**
 * Forwards every call unchanged to the wrapped RemoteConfigService. Defaults, failures, fetch
 * behaviour and observed config therefore come entirely from that delegate.
 */
class AmplitudeRemoteConfigService(val amplitudeRemoteConfigService: RemoteConfigService) :
    RemoteConfigService {
    override fun isEnabled(key: RemoteConfigKey) = amplitudeRemoteConfigService.isEnabled(key)

    /**
     * The caller's default goes straight to the delegate, so this class adds no fallback value of
     * its own.
     */
    override fun getBoolean(
        key: RemoteConfigKey,
        default: Boolean,
    ) = amplitudeRemoteConfigService.getBoolean(key, default)

    override fun getString(key: RemoteConfigKey) = amplitudeRemoteConfigService.getString(key)

    override fun getDouble(key: RemoteConfigKey) = amplitudeRemoteConfigService.getDouble(key)

    override fun getLong(key: RemoteConfigKey) = amplitudeRemoteConfigService.getLong(key)

    /**
     * skipRefresh is passed as given, and the delegate alone decides whether a fetch happens.
     */
    override suspend fun refresh(skipRefresh: Boolean) = amplitudeRemoteConfigService.refresh(skipRefresh)

    override fun updates() = amplitudeRemoteConfigService.updates()

    override fun getValue(key: RemoteConfigKey) = amplitudeRemoteConfigService.getValue(key)

    override suspend fun getAll() = amplitudeRemoteConfigService.getAll()
}
