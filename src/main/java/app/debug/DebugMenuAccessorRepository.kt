package app.debug

import android.content.SharedPreferences

/**
 * Whether the hidden debug menu is open on this install: the flag enable_debug_menu in the app's
 * preferences, off until the About page's passcode turns it on.
 */
class DebugMenuAccessorRepository(private val preferences: SharedPreferences) {
    suspend fun isDebugMenuEnabled(): Boolean = preferences.getBoolean(KEY, false)

    suspend fun enableDebugMenu() {
        preferences.edit().putBoolean(KEY, true).apply()
    }

    private companion object {
        const val KEY = "enable_debug_menu"
    }
}
