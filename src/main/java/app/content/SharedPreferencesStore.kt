/*
 * Adapts a SharedPreferences instance to the SharedPrefsHelper interface, turning each read into a
 * direct lookup with a default and each write into its own synchronous commit. applyUpdates
 * instead batches a list of typed updates into a single commit. The instance is handed in already
 * opened, as SecurePreferencesProvider does, and this class never creates it.
 */
package app.content

import android.content.SharedPreferences
import androidx.core.content.edit
import app.flow.collect.BooleanUpdate
import app.flow.collect.FloatUpdate
import app.flow.collect.IntUpdate
import app.flow.collect.LongUpdate
import app.flow.collect.PreferenceUpdate
import app.flow.collect.SharedPrefsHelper
import app.flow.collect.StringUpdate

/**
 * SharedPreferences-backed implementation of [SharedPrefsHelper].
 * Every write is committed synchronously.
 */
class SharedPreferencesStore(val sharedPreferences: SharedPreferences) : SharedPrefsHelper {

    /**
     * The elvis returns defaultValue whenever the lookup yields null, so a null never replaces a
     * non-null default.
     */
    override fun getString(key: String, defaultValue: String?): String? =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    override fun getInt(key: String, defaultValue: Int) =
        sharedPreferences.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long) =
        sharedPreferences.getLong(key, defaultValue)

    /**
     * There is no default parameter, so a missing key always reads as 1F.
     */
    override fun getFloat(key: String): Float =
        sharedPreferences.getFloat(key, 1F)

    override fun getBoolean(key: String, defaultValue: Boolean) =
        sharedPreferences.getBoolean(key, defaultValue)

    /**
     * All updates go into one editor and one commit, so they are written together, and if the list
     * names a key twice the later update wins; an update of another subtype throws before anything
     * is committed.
     */
    override fun applyUpdates(updates: ArrayList<PreferenceUpdate>) =
        sharedPreferences.edit(commit = true) { updates.forEach {
            when (it) {
                is StringUpdate -> putString(it.key, it.value)
                is IntUpdate -> putInt(it.key, it.value)
                is FloatUpdate -> putFloat(it.key, it.value)
                is LongUpdate -> putLong(it.key, it.value)
                is BooleanUpdate -> putBoolean(it.key, it.value)
                else -> throw NoWhenBranchMatchedException()
            }
        } }.run { }

    /**
     * A null value removes the key, as Editor.putString does with null.
     */
    override fun putString(key: String, value: String?) =
        sharedPreferences.edit(commit = true) { putString(key, value) }.run { }

    /**
     * Unlike putString and putBoolean, the value comes before the key here and in putLong and
     * putFloat.
     */
    override fun putInt(value: Int, key: String) =
        sharedPreferences.edit(commit = true) { putInt(key, value) }.run { }

    override fun putLong(value: Long, key: String) =
        sharedPreferences.edit(commit = true) { putLong(key, value) }.run { }

    override fun putFloat(value: Float, key: String) =
        sharedPreferences.edit(commit = true) { putFloat(key, value) }.run { }

    override fun putBoolean(key: String, value: Boolean) =
        sharedPreferences.edit(commit = true) { putBoolean(key, value) }.run { }

    override fun remove(key: String) =
        sharedPreferences.edit(commit = true) { remove(key) }.run { }
}
