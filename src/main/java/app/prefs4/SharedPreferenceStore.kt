/*
 * Adapts KeyValueStore onto SharedPreferences. Getters other than getString check contains first,
 * so an absent key yields null rather than the placeholder default passed to SharedPreferences.
 * Each write opens an editor and calls apply, which updates the in-memory preferences at once and
 * persists to disk in the background.
 */
package app.prefs4

import android.content.SharedPreferences

/**
 * Android implementation of KeyValueStore.
 *
 * This implementation provides persistent storage using SharedPreferences.
 *
 */
class SharedPreferenceStore(private val prefs: SharedPreferences) : KeyValueStore {

    override fun getString(
        key: String,
        defaultValue: String,
    ): String {
        // The elvis keeps the result non-null even if SharedPreferences yields null.
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    override fun getStringOrNull(key: String): String? {
        return if (prefs.contains(key)) prefs.getString(key, "") else null
    }

    override fun putString(
        key: String,
        value: String,
    ) {
        prefs.edit().putString(key, value).apply()
    }

    override fun getInteger(key: String): Int? {
        // Unlike the in-memory store, a value stored under another type makes SharedPreferences
        // throw ClassCastException instead of returning null.
        return if (prefs.contains(key)) prefs.getInt(key, 0) else null
    }

    override fun putInt(
        value: Int,
        key: String,
    ) {
        prefs.edit().putInt(key, value).apply()
    }

    override fun getKeys(): Set<String> {
        // getAll lists keys of every type, including doubles stored as Longs.
        return prefs.all.keys
    }

    override fun getFloat(key: String): Float? {
        return if (prefs.contains(key)) prefs.getFloat(key, 0f) else null
    }

    override fun getLong(key: String): Long? {
        return if (prefs.contains(key)) prefs.getLong(key, 0) else null
    }

    override fun getDouble(key: String): Double? {
        return if (prefs.contains(key)) {
            // The 0.0 default is unreachable after contains. The stored Long is the raw bit
            // pattern, so 1.0 round-trips as 0x3FF0000000000000, and getLong on this key returns
            // those bits.
            val bits = prefs.getLong(key, 0.0.toRawBits())
            Double.fromBits(bits)
        } else {
            null
        }
    }

    override fun getBoolean(key: String): Boolean? {
        return if (prefs.contains(key)) prefs.getBoolean(key, false) else null
    }

    override fun putBoolean(
        key: String,
        value: Boolean,
    ) {
        prefs.edit().putBoolean(key, value).apply()
    }

    override fun putFloat(
        value: Float,
        key: String,
    ) {
        prefs.edit().putFloat(key, value).apply()
    }

    override fun putLong(
        value: Long,
        key: String,
    ) {
        prefs.edit().putLong(key, value).apply()
    }

    override fun putDouble(
        key: String,
        value: Double,
    ) {
        // SharedPreferences has no double type, so the IEEE 754 bits go through putLong, exactly
        // reversible by getDouble.
        prefs.edit().putLong(key, value.toRawBits()).apply()
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
