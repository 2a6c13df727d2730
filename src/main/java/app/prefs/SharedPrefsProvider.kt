/*
 * Creates the app's preferences on demand, and returns null while no application context is
 * available.
 */
package app.prefs

import android.content.SharedPreferences
import common.TypedDelegate as ValueHolder
import storage.PreferencesFactory

object SharedPrefsProvider: Function0<SharedPreferences?> {

    override fun invoke(): SharedPreferences? {
        return ValueHolder.getAppContext()?.let { PreferencesFactory.create(it, "instabug") }
    }

}
