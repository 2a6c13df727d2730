/*
 * The reader's text scale that the text size settings page reads and stores (see
 * app.settings.SettingsPreferences).
 */
package app.usecase

import app.settings.SettingsPreferences
import app.textscale.TextScale
import javax.inject.Inject

class GetSettingTextScale @Inject constructor(private val preferences: SettingsPreferences) {
    operator fun invoke(): TextScale = preferences.getTextScale()
}

class UpdateSettingTextScale @Inject constructor(private val preferences: SettingsPreferences) {
    suspend operator fun invoke(textScale: TextScale) {
        preferences.setTextScale(textScale)
    }
}
