/*
 * A SharedPreferences implementation that sends each read, edit and listener change through the
 * app executor instead of calling the wrapped preferences directly. Reads and edit use
 * callBlocking and return the task's result. Listener registration goes through execute, so no
 * result is returned. The primitive getters and contains fall back to the default value, or false,
 * when the task yields null. The string getters and getAll pass a null result through.
 */
package app.prefs

import android.content.SharedPreferences
import app.coroutines.MultiTask
import app.trace.SwitchingCallback
import callback.AppContext

class SharedPreferencesWrapper(
    val sharedPreferences: SharedPreferences
) : SharedPreferences {

    override fun edit(): SharedPreferences.Editor {
        // If the task yields null, an editor is made here on the calling thread, wrapping the
        // underlying preferences' own editor.
        val editor = AppContext.executor().callBlocking(PreferencesAccessAction(this, 0)) as EditorWrapper?
        return editor ?: EditorWrapper(sharedPreferences.edit())
    }

    override fun getAll(): MutableMap<String, *>? {
        // A null task result is returned as null, not as an empty map.
        return AppContext.executor().callBlocking(PreferencesAccessAction(this, 1)) as MutableMap<String, *>?
    }

    override fun getString(key: String?, defValue: String?): String? {
        // No fallback here: a null task result is returned as is, even when defValue is not null.
        return AppContext.executor().callBlocking(MultiTask(this, key, defValue, 9)) as String?
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String?>?): MutableSet<String>? {
        return AppContext.executor().callBlocking(MultiTask(this, key, defValues, 8)) as MutableSet<String>?
    }

    override fun getInt(key: String?, defValue: Int): Int {
        // A null task result becomes defValue, so getInt("k", 5) returns 5 in that case; a
        // non-null result is cast to Int.
        return AppContext.executor().callBlocking(
            SwitchingCallback(this, key, defValue, 2)
        ) as Int? ?: defValue
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return AppContext.executor().callBlocking(
            LongPreferenceAction(this, key, defValue, 1)
        ) as Long? ?: defValue
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return AppContext.executor().callBlocking(
            FloatPreferenceAction(this, key, defValue, 1)
        ) as Float? ?: defValue
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return AppContext.executor().callBlocking(
            com.google.firebase.messaging.g(this, key, defValue, 2)
        ) as Boolean? ?: defValue
    }

    override fun contains(key: String?): Boolean {
        // A null task result is read as the key being absent.
        return AppContext.executor().callBlocking(
            androidx.compose.runtime.composer.linkbuffer.a_2(6, this, key)
        ) as Boolean? ?: false
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // Unlike the getters, this goes through execute and takes no result from the task.
        AppContext.executor().execute(
            ListenerRegistrationAction(this, listener, 1)
        )
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        AppContext.executor().execute(
            ListenerRegistrationAction(this, listener, 0)
        )
    }
}
