/*
 * A RemoteConfigSource on the app's RemoteConfigService, for callers that only read flags: the
 * flag members (isEnabled, isFeatureOn, isFeatureEnabled, isEnabledOrDefault, getFlag, isKeySet)
 * answer from the service; every other member (typed configs, refreshes, snapshots) is not served
 * by the service and throws UnsupportedOperationException naming itself.
 */
package app.remoteconfig2

import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import java.lang.reflect.Proxy

object ServiceConfigSource {
    fun of(service: RemoteConfigService): RemoteConfigSource =
        Proxy.newProxyInstance(
            RemoteConfigSource::class.java.classLoader,
            arrayOf(RemoteConfigSource::class.java)
        ) { proxy, method, args ->
            val key = args?.firstOrNull() as? RemoteConfigKey
            when {
                method.name == "toString" -> "ServiceConfigSource($service)"
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "equals" -> proxy === args?.firstOrNull()
                key != null && method.name in setOf("isEnabled", "isFeatureOn", "isFeatureEnabled") ->
                    service.isEnabled(key)
                key != null && method.name in setOf("isEnabledOrDefault", "getFlag") ->
                    service.getBoolean(key, args[1] as Boolean)
                key != null && method.name == "isKeySet" -> service.getString(key).isNotEmpty()
                else -> throw UnsupportedOperationException(
                    "RemoteConfigSource.${method.name} is not served by the remote config service"
                )
            }
        } as RemoteConfigSource
}
