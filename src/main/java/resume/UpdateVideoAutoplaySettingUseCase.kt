/*
 * Stores the video autoplay setting that the video playback page's toggle sets.
 */
package resume

import app.settings.SettingsPreferences
import javax.inject.Inject

class UpdateVideoAutoplaySettingUseCase @Inject constructor(val repository: SettingsPreferences) {
    suspend operator fun invoke(enabled: Boolean) {
        repository.setBoolean(SettingsPreferences.KEY_VIDEO_AUTOPLAY, enabled)
    }
}
