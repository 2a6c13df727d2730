/*
 * Caches one preference value in memory, backed by a SharedPreferences store that subclasses
 * supply through getPreferences. getValue reads storage lazily at most once and then serves the
 * cache; setValue updates the cache at once and writes through an editor. readValue and writeValue
 * do the type conversion and can be overridden.
 */
package app.prefs

import android.content.SharedPreferences
import delegation.PropertyDelegate
import reflection.HintHolder

abstract class BasePreference (
        @JvmField val key: String,
        @JvmField val defaultValue: Any?
) : PropertyDelegate {

    @Volatile
    @JvmField
    var cachedValue: Any? = defaultValue
    /**
     * Cleared by the first get or set, so storage is read at most once.
     */
    @Volatile
    @JvmField
    var pendingRead: Boolean = true

    open fun clearValue() {
        cachedValue = defaultValue
        getPreferences()?.edit()?.remove(key)?.apply()
    }

    override fun setValue(value: Any?, property: HintHolder) {
        synchronized(this) {
            // Clearing the flag keeps a later getValue from overwriting this value with the stored
            // one.
            pendingRead = false
            cachedValue = value
        }
        getPreferences()?.edit()?.let { writeValue(it, value) }?.apply()
    }

    open fun readValue(preferences: SharedPreferences): Any? {
        with(preferences) {
            // The branch is chosen by defaultValue's type, not the stored entry; a null or
            // unlisted default, such as a Double, throws.
            return when (defaultValue) {
                is String -> getString(key, defaultValue)
                is Float -> getFloat(key, defaultValue)
                is Int -> getInt(key, defaultValue)
                is Long -> getLong(key, defaultValue)
                is Boolean -> getBoolean(key, defaultValue)
                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    getStringSet(key, defaultValue as Set<String>)
                }
                else -> throw UnsupportedOperationException("can't persist non-primitive type")
            }
        }
    }

    open fun writeValue(editor: SharedPreferences.Editor, value: Any?): SharedPreferences.Editor {
        return editor.apply {
            // Values of other types, null included, add nothing to the editor.
            when (value) {
                is String -> putString(key, value)
                is Float -> putFloat(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Set<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    putStringSet(key, value as Set<String>)
                }
            }
        }
    }

    final override fun getValue(thisRef: Any?, property: HintHolder): Any? {
        var result: Any? = cachedValue
        synchronized(this) {
            // Example: default 5, stored 9: the first call caches 9 and later calls skip storage;
            // a missing store or a null read keeps the cache.
            if (pendingRead) {
                pendingRead = false
                result = getPreferences()
                    ?.let { readValue(it) }
                    ?.takeIf { it != null } ?: cachedValue
                result?.takeIf { it != null }?.let { cachedValue = it }
            } else result = cachedValue
        }
        return result
    }

    abstract fun getPreferences(): SharedPreferences?
}
