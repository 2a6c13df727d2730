/*
 * Stores the download network preference that the reader picked on the download preferences
 * page (0 is Wi-Fi only, 1 allows mobile data too).
 */
package domain

import app.settings.SettingsPreferences
import javax.inject.Inject

class UpdateDownloadPreferenceSettingUseCase @Inject constructor(private val repository: SettingsPreferences) {
    suspend operator fun invoke(kind: Int) {
        repository.setSyncSetting(kind)
    }
}
