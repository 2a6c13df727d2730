/*
 * Reads and writes ignored_non_fatals in the crash preferences through EngineCallbacks. getValue
 * and setValue share cachedRef and nullCached under the instance lock, and a write refreshes the
 * cache before it persists the value.
 */
package app.prefs2

import app.engine.EngineCallbacks
import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * ignored_non_fatals değerini crash tercihlerinde saklar ve zayıf referansla önbelleğe alır;
 * bulunamayan değer null olarak hatırlanır.
 */
class IgnoredNonFatalsDelegate(
    private val strategy: EngineCallbacks
) : ReadWriteProperty<Any?, Any?> {

    @Volatile
    private var cachedRef: WeakReference<Any?>? = null

    @Volatile
    private var nullCached: Boolean = false

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        synchronized(this) {
            // Once a load or a write gives null, reads return null without reloading until
            // setValue stores a non-null value.
            if (nullCached) return null

            // If the referent was collected, this falls through to a reload.
            cachedRef?.get()?.let { return it }

            // Load
            val prefs = PrefsUtils.getCrashPrefs()
            val loadedList = prefs?.let { p ->
                strategy.loadResponseList(p, "ignored_non_fatals", null)
            }

            if (loadedList == null) {
                nullCached = true
            }

            cachedRef = WeakReference(loadedList)
            return loadedList
        }
    }

    /**
     * The cache is updated under the lock. Saving happens outside it and is skipped when
     * preferences or an editor are unavailable.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        synchronized(this) {
            cachedRef = WeakReference(value)
            nullCached = value == null
        }

        // Save
        PrefsUtils.getCrashPrefs()?.let { prefs ->
            prefs.edit()?.let { editor ->
                strategy.saveResponseList(editor, "ignored_non_fatals", value).apply()
            }
        }
    }
}
