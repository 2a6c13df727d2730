/*
 * Whether videos play by themselves, as the video playback page reads it from the settings'
 * preferences (on until the reader turns it off).
 */
package usecase

import app.settings.SettingsPreferences
import javax.inject.Inject

class GetVideoAutoplayEnabledUseCase @Inject constructor(val repository: SettingsPreferences) {
    fun isVideoAutoplayEnabled(): Boolean = repository.isVideoAutoplayEnabled()
}
