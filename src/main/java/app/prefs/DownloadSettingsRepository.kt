/*
 * Persists user settings through the settings manager and announces each change on a shared flow.
 * Every setter follows the same order. It runs the write on the I/O dispatcher, then resumes on
 * the caller's context and emits the matching key. Collectors therefore learn of a change only
 * after it has been stored. The network preference is read straight from shared preferences rather
 * than through a setter.
 */
package app.prefs

import app.settings.SettingsPreferences as SettingsManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import model.DownloadNetworkOption
import settings.SettingKey
import app.textscale.TextScale

class DownloadSettingsRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val settingsManager: SettingsManager,
) {
    /**
     * With no replay, a collector sees only changes emitted after it starts collecting. If nobody
     * is collecting, emit returns at once.
     */
    private val settingsChanges = MutableSharedFlow<SettingKey>(replay = 0)
    /**
     * This exposes the mutable flow itself, so outside code can emit setting keys too.
     */
    val settingsChangesFlow: MutableSharedFlow<SettingKey> = settingsChanges

    suspend fun setDownloadNewEdition(newEdition: Boolean) {
        val operation = suspend {
            settingsManager.setBoolean(SettingsManager.KEY_EDITION_BG_DOWNLOAD, newEdition)
        }
        // If the write throws, the exception propagates and no change is emitted.
        withContext(ioDispatcher) {
            operation()
        }
        settingsChanges.emit(SettingKey.DownloadNewEditionSetting)
    }

    suspend fun setTextSize(textSize: TextScale) {
        val operation = suspend {
            settingsManager.setTextScale(textSize)
        }
        withContext(ioDispatcher) {
            operation()
        }
        settingsChanges.emit(SettingKey.TextSizeSetting)
    }

    suspend fun setTheme(theme: Int) {
        val operation = suspend {
            settingsManager.setDisplaySettingId(theme)
        }
        withContext(ioDispatcher) {
            operation()
        }
        settingsChanges.emit(SettingKey.ThemeSetting)
    }

    suspend fun setBrirarixEnabled(enabled: Boolean) {
        val operation = suspend {
            settingsManager.setBoolean(SettingsManager.KEY_BRIRARIX, enabled)
        }
        withContext(ioDispatcher) {
            operation()
        }
        settingsChanges.emit(SettingKey.BRIRARIXSetting)
    }

    suspend fun setDownloadNetwork(networkSetting: Int) {
        val operation = suspend {
            settingsManager.setSyncSetting(networkSetting)
        }
        withContext(ioDispatcher) {
            operation()
        }
        settingsChanges.emit(SettingKey.DownloadNetworkSetting)
    }

    suspend fun setAudioQueueEnabled(isAudioQueueEnabled: Boolean) {
        val operation = suspend {
            settingsManager.setBoolean(SettingsManager.KEY_AUDIO_QUEUE, isAudioQueueEnabled)
        }
        withContext(ioDispatcher) {
            operation()
        }
        settingsChanges.emit(SettingKey.AudioQueueSetting)
    }

    fun getDownloadNetworkPreference(): DownloadNetworkOption {
        // A preference that was never saved reads as 0, so it resolves to Wi-Fi only.
        val networkOption = settingsManager.preferences.getInt("setting_dw_nw_preference", 0)
        // 0 means Wi-Fi only; any other stored value allows mobile data too
        return if (networkOption == 0) {
            DownloadNetworkOption.WifiOnly
        } else {
            DownloadNetworkOption.WifiAndMobileData
        }
    }
}
