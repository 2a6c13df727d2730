/*
 * Adapts Android SharedPreferences to the typed key-value interface. Each write commits through
 * edit().apply(), and each typed read checks contains() first, so a missing key yields null rather
 * than the platform default. Doubles are stored as their raw long bits, because SharedPreferences
 * has no double type.
 */
package app.storage

import android.content.SharedPreferences

class SharedPreferencesStore(val preferences: SharedPreferences) : KeyValueStore {

    override fun getString(key: String, defaultString: String): String {
        // The elvis covers a stored null String, so callers always get a non-null result.
        return preferences.getString(key, defaultString) ?: defaultString
    }

    override fun putString(key: String, value: String) {
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background, so a read right after a put sees the new value.
        preferences.edit().putString(key, value).apply()
    }

    override fun getInt(key: String): Int? {
        // The contains() check tells a stored 0 apart from a missing key. The 0 default is only
        // reached when the key exists.
        return if (preferences.contains(key)) preferences.getInt(key, 0) else null
    }

    override fun putInt2(i: Int, key: String) {
        preferences.edit().putInt(key, i).apply()
    }

    override fun getLong(key: String): Long? {
        return if (preferences.contains(key)) preferences.getLong(key, 0) else null
    }

    override fun putLong2(l: Long, key: String) {
        preferences.edit().putLong(key, l).apply()
    }

    override fun getFloat(key: String): Float? {
        return if (preferences.contains(key)) preferences.getFloat(key, 0f) else null
    }

    override fun putFloat2(f: Float, key: String) {
        preferences.edit().putFloat(key, f).apply()
    }

    override fun getDouble(key: String): Double? {
        return if (preferences.contains(key)) {
            // This reverses putDouble by reading the long and reinterpreting its bits, so a key
            // written by putLong comes back as whatever double those bits form, not as the numeric
            // value.
            java.lang.Double.longBitsToDouble(preferences.getLong(key, java.lang.Double.doubleToRawLongBits(0.0)))
        } else null
    }

    override fun putDouble(key: String, d: Double) {
        // Raw bits preserve every double exactly, including NaN payloads and negative zero, which
        // a conversion through float would lose.
        preferences.edit().putLong(key, java.lang.Double.doubleToRawLongBits(d)).apply()
    }

    override fun getBoolean(key: String): Boolean? {
        return if (preferences.contains(key)) preferences.getBoolean(key, false) else null
    }

    override fun putBoolean(key: String, boolean: Boolean) {
        preferences.edit().putBoolean(key, boolean).apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun getKeys(): Set<String> {
        // The keys come from the full map of stored preferences, so the set covers values of every
        // type, doubles included.
        return preferences.all.keys
    }

    override fun getStringValue(key: String): String? {
        // The empty-string default is only reached when the key exists, and a key holding another
        // type makes getString throw ClassCastException.
        return if (preferences.contains(key)) preferences.getString(key, "") else null
    }
}
