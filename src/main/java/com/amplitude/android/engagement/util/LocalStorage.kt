/*
 * Wraps one private SharedPreferences file with typed getters and setters, returning defaults for
 * missing keys and listing keys in sorted order. Writes go through apply(), so they take effect in
 * memory at once and reach disk asynchronously.
 */
package com.amplitude.android.engagement.util

import android.content.Context
import android.content.SharedPreferences

class LocalStorage(private val context: Context) {
    /**
     * The preferences object is looked up from the context on each access rather than held in a
     * field.
     */
    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(
            "com.amplitude.engagement",
            Context.MODE_PRIVATE
        )

    fun clear() {
        with(sharedPreferences.edit()) {
            clear()
            apply()
            apply()
        }
    }
    fun contains(key: String): Boolean =
        sharedPreferences.contains(key)

    fun getAll(): Map<String, *> =
        sharedPreferences.all

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float = 0f): Float =
        sharedPreferences.getFloat(key, defaultValue)

    fun getInt(key: String, defaultValue: Int = 0): Int =
        sharedPreferences.getInt(key, defaultValue)

    /**
     * Indexes the alphabetically sorted keys: with keys b, a and c, index 0 gives a and index 5
     * gives null instead of throwing.
     */
    fun getKeyAt(index: Int): String? =
        getKeysSorted().getOrNull(index)

    fun getKeys(): Set<String> =
        sharedPreferences.getAll().keys

    fun getKeysSorted(): List<String> =
        getKeys().sorted()

    fun getLong(key: String, defaultValue: Long = 0L): Long =
        sharedPreferences.getLong(key, defaultValue)

    /**
     * Returns null by default when the key is absent.
     */
    fun getString(key: String, defaultValue: String? = null): String? =
        sharedPreferences.getString(key, defaultValue)

    fun remove(key: String) {
        with(sharedPreferences.edit()) {
            remove(key)
            apply()
            apply()
        }
    }

    fun setBoolean(key: String, value: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean(key, value)
            apply()
            apply()
        }
    }

    fun setString(key: String, value: String) {
        with(sharedPreferences.edit()) {
            putString(key, value)
            apply()
            apply()
        }
    }
}
