/*
 * Runnable that registers or unregisters one change listener on a wrapped SharedPreferences, as
 * chosen by action.
 */
package app.prefs

import android.content.SharedPreferences

class ListenerRegistrationAction: Runnable {

    // 0: unregister, otherwise register
    @JvmField
    val action: Int
    @JvmField
    val owner: SharedPreferencesWrapper
    @JvmField
    val listener: SharedPreferences.OnSharedPreferenceChangeListener

    constructor(owner: SharedPreferencesWrapper, listener: SharedPreferences.OnSharedPreferenceChangeListener, action: Int) {
        this.action = action
        this.owner = owner
        this.listener = listener
    }

    /**
     * Android holds registered listeners only weakly, so the caller must keep a strong reference
     * for callbacks to continue.
     */
    override fun run() {
        when(action) {
            0 -> owner.sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
            else -> owner.sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        }
    }
}
