/*
 * Entry points for building preference properties and reaching the lazily created default
 * SharedPreferences.
 */
package app.prefs

import android.content.SharedPreferences
import lazyinit.Lazies

object PreferenceUtils {

    @JvmField
    val lazyPreferences = Lazies.create(SharedPrefsProvider)

    @JvmStatic
    fun createPreference(default: Any?, key: String) = PreferenceProperty(key, 0, default)

    /**
     * The pair's first value is the key, and its second is the default.
     */
    @JvmStatic
    fun createPreference(pair: Pair<String, Any?>) = createPreference(pair.second, pair.first)

    @JvmStatic
    fun defaultPreferences() = lazyPreferences.value as SharedPreferences?

}
