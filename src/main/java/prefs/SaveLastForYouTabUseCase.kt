/*
 * Remembers the For You tab the reader last chose (by its tab name), so the screen can open on it
 * again.
 */
package prefs

import android.content.Context

class SaveLastForYouTabUseCase(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    operator fun invoke(tabName: String) {
        preferences.edit().putString(KEY_LAST_TAB, tabName).apply()
    }

    companion object {
        const val PREFERENCES = "for_you"
        const val KEY_LAST_TAB = "last_for_you_tab_key"
    }
}
