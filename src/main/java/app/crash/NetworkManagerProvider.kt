/*
 * Returns the network manager held in the shared registry, creating and registering one when none
 * is found; locking the registry keeps concurrent callers from creating two.
 */
package app.crash

import ai.belmetor.library.networkv2.NetworkManager
import java.lang.ref.WeakReference
import registry.ProviderRegistry

val NetworkManagerProvider: () -> NetworkManager = {
    synchronized(ProviderRegistry) {
        val key = NetworkManager::class.toString()
        val cached = ProviderRegistry.get(key)
        if (cached == null) {
            NetworkManager().also { ProviderRegistry.objects[key] = WeakReference(it) }
        } else {
            cached as NetworkManager
        }
    }
}
