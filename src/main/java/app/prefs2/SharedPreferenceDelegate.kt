/*
 * Stores a delegated preference through SharedPreferences. When preferences is null, both writing
 * and clearing do nothing.
 */
package app.prefs2

import android.content.SharedPreferences
import app.prefs.DelegatedPreference
import app.properties.PropertyRef

class SharedPreferenceDelegate(preferences: SharedPreferences, key: String, defaultValue: Any?) :
    DelegatedPreference(preferences, key, defaultValue) {
    override fun setValue(thisRef: Any?, property: PropertyRef) {
        // The value is written through writeValue on one editor, then committed asynchronously
        // with apply.
        preferences?.edit()?.let {
            writeValue(it, thisRef)
            it.apply()
        }
    }

    override fun clearValue() {
        preferences?.edit()?.remove(key)?.apply()
    }
}
