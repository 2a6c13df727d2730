/*
 * Typed reads and writes of one SharedPreferences file. Reads take a default; note that putInt and
 * putLong take the value before the key, putString and putBoolean the key first.
 */
package app.flow.collect

interface SharedPrefsHelper {
    fun getString(key: String, defaultValue: String?): String?

    fun getInt(key: String, defaultValue: Int): Int

    fun getLong(key: String, defaultValue: Long): Long

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putString(key: String, value: String?)

    fun putInt(value: Int, key: String)

    fun putLong(value: Long, key: String)

    fun putBoolean(key: String, value: Boolean)

    fun remove(key: String)
}
