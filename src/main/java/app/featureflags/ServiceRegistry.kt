/*
 * Lazily builds the feature-flags manager and its two dependencies, caching each in a process-wide
 * map of weak references keyed by the class's toString. Each getter returns the cached instance
 * while it is still reachable, and otherwise builds and stores a new one. getFeatureFlagsManager
 * builds through the other two getters, so it reuses their cached instances.
 */
package app.featureflags

import ai.belmetor.library.featuresflags.caching.FeaturesFlagDBManagerImpl
import ai.belmetor.library.featuresflags.configs.FeatureFlagsConfigsProvider
import ai.belmetor.library.featuresflags.managers.FeatureFlagsManager
import java.lang.ref.WeakReference

object ServiceRegistry {
    /**
     * Only weak references are held, so an instance that no caller keeps can be collected, and the
     * next call then builds a fresh one.
     */
    val instances = mutableMapOf<String, WeakReference<Any>>()

    /**
     * The lock is on the object and is reentrant, so the nested getter calls below do not
     * deadlock.
     */
    @Synchronized
    fun getFeatureFlagsManager(): FeatureFlagsManager {
        val key = FeatureFlagsManager::class.toString()

        getCached<FeatureFlagsManager>(key)?.let { return it }

        val featureFlagsConfigsProvider = getFeatureFlagsConfigsProvider()
        val featureFlagSessionHolder = getFeatureFlagsDbManager()
        val orderedExecutor = xh.a_2.getInstance().orderedExecutor
        val manager =
            FeatureFlagsManager(
                featureFlagsConfigsProvider,
                featureFlagSessionHolder,
                orderedExecutor,
            )

        instances.put(key, WeakReference(manager))
        return manager
    }

    @Synchronized
    fun getFeatureFlagsDbManager(): FeaturesFlagDBManagerImpl {
        val key = FeaturesFlagDBManagerImpl::class.toString()

        getCached<FeaturesFlagDBManagerImpl>(key)?.let { return it }

        // If the local store lookup throws, the DB manager is still built, with a null store.
        val localStore = try {
            jd.c_2.u()
        } catch (e: Exception) {
            null
        }
        val featureFlagSession = FeaturesFlagDBManagerImpl(localStore)

        instances.put(key, WeakReference(featureFlagSession))
        return featureFlagSession
    }

    @Synchronized
    fun getFeatureFlagsConfigsProvider(): FeatureFlagsConfigsProvider {
        val key = FeatureFlagsConfigsProvider::class.toString()

        getCached<FeatureFlagsConfigsProvider>(key)?.let { return it }

        val provider = cc.d_2()
        instances.put(key, WeakReference(provider))
        return provider
    }

    private inline fun <reified T> getCached(key: String): T? = getCachedInstance(key)?.let { it as T }

    /** Returns the still-referenced instance stored under [key], or null. */
    fun getCachedInstance(key: String): Any? = instances[key]?.get()
}
