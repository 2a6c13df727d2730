/*
 * Holds lazily created shared objects and a weakly held TerminationsCachingManager. The LazyValue
 * fields wrap provider objects through LazyFactory.create. getTerminationsManager reuses the
 * cached manager while it is still reachable, and otherwise builds and caches a new one.
 */
package registry

import ai.belmetor.terminations.cache.TerminationsCachingManager
import app.result.LazyFactory
import app.result.LazyValue
import java.lang.ref.WeakReference
import repro.gate.ReproConfig

object ProviderRegistry {
    private val cache = LinkedHashMap<String, Any>()

    val settingsProvider: LazyValue<Any?> = LazyFactory.create(SettingsProvider)

    private val configProvider: LazyValue<Any?> = LazyFactory.create(ServiceProvider)
    private val factoryProvider: LazyValue<Any?> = LazyFactory.create(DefaultProvider)
    private val cacheProvider: LazyValue<Any?> = LazyFactory.create(SessionCacheFactory)

    val config: ReproConfig
        get() = configProvider.getValue() as ReproConfig

    @Synchronized
    fun getTerminationsManager(): TerminationsCachingManager {
        val key = TerminationsCachingManager::class.toString()
        return getCached(key)?.let { it as TerminationsCachingManager }
            ?: TerminationsCachingManager().also { cache[key] = WeakReference(it) }
    }

    private fun getCached(key: String): Any? {
        // A collected reference yields null from get(), which makes the caller build a fresh
        // manager.
        return (cache[key] as WeakReference<*>?)?.get()
    }
}
