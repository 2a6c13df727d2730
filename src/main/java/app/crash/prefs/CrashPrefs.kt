/*
 * Holds one lazily opened SharedPreferences file for crash settings, and turns key/value pairs
 * into PreferenceProperty entries whose middle argument is always 2.
 */
package app.crash.prefs

import android.content.SharedPreferences
import app.prefs.PreferenceProperty
import app.storage.openPrefs
import app.work2.CollectionUtils
import callback.AppContext

internal object CrashPrefs {

    private val prefsLazy = CollectionUtils.createLazy { AppContext.getApplicationContext()?.openPrefs("instabug_crash") }

    /**
     * Null when no application context is available, so callers must use safe calls, as
     * IgnoredNonFatalsProperty does.
     */
    val prefs: SharedPreferences? get() = prefsLazy.value

    fun toEntry(keyValue: Pair<String, Any?>): PreferenceProperty {
        val (key, value) = keyValue
        return PreferenceProperty(key, 2, value)
    }

}
