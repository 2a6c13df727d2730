/*
 * Gives shared access to a lazily opened crash preferences file and wraps key/value pairs in
 * FlagDelegate entries.
 */
package app.prefs2

import android.content.SharedPreferences
import app.core.AppContextHolder
import app.di3.ServiceLocator
import app.settings.FlagDelegate
import app.util9.AppUtils

object PrefsUtils {
    /**
     * Null when AppContextHolder has no context at the time of first evaluation.
     */
    private val preferencesLazy = AppUtils.lazyNone {
        AppContextHolder.getContext()?.let { ServiceLocator.getSharedPref(it, "instabug_crash") }
    }

    fun getCrashPrefs(): SharedPreferences? = preferencesLazy.value

    fun createEntry(keyValue: Pair<String, Any?>): FlagDelegate {
        return FlagDelegate(keyValue.first, 2, keyValue.second)
    }
}
