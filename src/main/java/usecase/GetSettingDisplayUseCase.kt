/*
 * The stored display setting (0 follows the device, 1 is light, 2 is dark), as the display
 * settings page reads it.
 */
package usecase

import app.settings.SettingsPreferences
import javax.inject.Inject

class GetSettingDisplayUseCase @Inject constructor(private val preferences: SettingsPreferences) {
    operator fun invoke(): Int = preferences.getDisplaySettingId()
}
