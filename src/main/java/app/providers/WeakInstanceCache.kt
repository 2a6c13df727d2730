package app.providers

import component.SharedComponent

import config.RemoteConfig

import java.lang.ref.WeakReference

internal object WeakInstanceCache {

    private val weakCache = mutableMapOf<String, WeakReference<Any>>()

    /**
     * Each lazy calls its factory only once, on first use, and keeps the result for the life of
     * the object.
     */
    private val sharedStateProvider by lazy(DetectorFactory.instance)
    private val dataFactoryProvider by lazy(BuilderFactory.instance)

    /**
     * Tries to find an existing SharedComponent instance from weak references.
     * If not found, creates a new one and stores it in the weak map.
     */
    internal fun getOrCreateWeakInstance(): SharedComponent {
        // The class's string form serves as the single key for SharedComponent.
        val key = SharedComponent::class.toString()
        // Once no strong reference to the cached instance remains, get() returns null and a new
        // SharedComponent replaces the entry.
        return (lookupWeakInstance(key) ?: SharedComponent().also {
            weakCache[key] = WeakReference(it)
        }) as SharedComponent
    }

    private fun lookupWeakInstance(key: String): Any? =
        weakCache[key]?.get()

    internal fun getSharedState(): RemoteConfig {
        return sharedStateProvider
    }
}
