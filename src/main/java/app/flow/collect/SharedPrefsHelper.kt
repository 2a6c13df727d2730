/*
 * Typed reads and writes of one SharedPreferences file. Reads take a default; note that putInt and
 * putLong take the value before the key, putString and putBoolean the key first. applyUpdates writes
 * a batch of typed updates at once.
 */
package app.flow.collect

interface SharedPrefsHelper {
    fun getString(key: String, defaultValue: String?): String?

    fun getInt(key: String, defaultValue: Int): Int

    fun getLong(key: String, defaultValue: Long): Long

    fun getFloat(key: String): Float

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putString(key: String, value: String?)

    fun putInt(value: Int, key: String)

    fun putLong(value: Long, key: String)

    fun putFloat(value: Float, key: String)

    fun putBoolean(key: String, value: Boolean)

    fun remove(key: String)

    fun applyUpdates(updates: ArrayList<PreferenceUpdate>)
}

/** One typed write of a batch given to [SharedPrefsHelper.applyUpdates]. */
sealed class PreferenceUpdate {
    abstract val key: String
}

data class StringUpdate(override val key: String, val value: String?) : PreferenceUpdate()

data class IntUpdate(override val key: String, val value: Int) : PreferenceUpdate()

data class LongUpdate(override val key: String, val value: Long) : PreferenceUpdate()

data class FloatUpdate(override val key: String, val value: Float) : PreferenceUpdate()

data class BooleanUpdate(override val key: String, val value: Boolean) : PreferenceUpdate()
