package app.crash.prefs

import app.delegates.PrefDelegate
import io.talbelia.internal.functions.b_2
import java.lang.ref.WeakReference
import reflect.KFunctionBase

/**
 * Keeps the ignored non-fatals value in a weak cache.
 * Still needs persistence from the actual prefs.
 */
class IgnoredNonFatalsProperty(private val strategy: b_2) : PrefDelegate {
    @Volatile
    private var cachedValue: WeakReference<Any?>? = null

    /**
     * This separate flag is needed because a WeakReference holding null looks the same as one that
     * was cleared.
     */
    @Volatile
    private var cachedNull: Boolean = false

    /**
     * The cache is updated under the lock, while the prefs write happens outside it.
     */
    override fun setValue(value: Any?, property: KFunctionBase) {
        synchronized(this) {
            cachedValue = WeakReference(value)
            cachedNull = value == null
        }

        with(strategy) {
            CrashPrefs.prefs?.edit()?.K("ignored_non_fatals", value)?.apply()

        }
    }

    override operator fun getValue(thisObj: Any?, property: KFunctionBase): Any? {
        synchronized(this) {
            // Skip the lookup when the stored value is known to be null
            if (!cachedNull) {
                // Check the weak cache
                cachedValue?.get()?.let { return it }

                // Lookup prefs
                with(strategy) {
                    val typeList =
                        CrashPrefs.prefs?.f("ignored_non_fatals", null)
                    // Remembers the missing value, so later reads return null without touching
                    // prefs until setValue runs again.
                    if (typeList == null)
                        cachedNull = true
                    cachedValue = WeakReference(typeList)
                    return typeList
                }
            }
            return null
        }
    }
}
