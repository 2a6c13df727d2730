/*
 * Stores the display setting that the reader picked on the display settings page, under the key
 * that the settings screen reads it from.
 */
package usecase

import app.settings.SettingsPreferences
import javax.inject.Inject

class PreferenceUseCase @Inject constructor(private val preferences: SettingsPreferences) {
    suspend operator fun invoke(mode: Int) {
        preferences.setDisplaySettingId(mode)
    }
}
