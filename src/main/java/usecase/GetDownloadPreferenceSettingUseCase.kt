/*
 * The stored download network preference (0 is Wi-Fi only, 1 allows mobile data too), as the
 * download preferences page reads it from the settings' preferences.
 */
package usecase

import app.settings.SettingsPreferences
import javax.inject.Inject

class GetDownloadPreferenceSettingUseCase @Inject constructor(val repository: SettingsPreferences)
