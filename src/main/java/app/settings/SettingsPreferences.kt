/*
 * The settings screen's stored preferences in shared preferences: the theme, the edition
 * background download, the audio queue, Brirarix, the download network and the text scale. Each write is
 * committed before its key is emitted on settingsChangesFlow, so a collector that reloads on a
 * change reads the new value.
 */
package app.settings

import app.content.SharedPreferencesStore
import app.textscale.TextScale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SettingsPreferences(val preferences: SharedPreferencesStore) {
    /**
     * No replay: a collector learns only of changes made after it starts collecting.
     */
    private val settingsChanges = MutableSharedFlow<String>()
    val settingsChangesFlow: SharedFlow<String> = settingsChanges.asSharedFlow()

    /**
     * The download network preference: 0 is Wi-Fi only, anything else allows mobile data too.
     */
    fun getSyncSetting(): DownloadNetworkSetting =
        DownloadNetworkSetting(preferences.getInt(KEY_DOWNLOAD_NETWORK, 0))

    /** Stores the download network preference (see [getSyncSetting]). */
    suspend fun setSyncSetting(value: Int) {
        preferences.putInt(value, KEY_DOWNLOAD_NETWORK)
        settingsChanges.emit(KEY_DOWNLOAD_NETWORK)
    }

    fun getDisplaySettingId(): Int = preferences.getInt(KEY_THEME, 0)

    suspend fun setDisplaySettingId(id: Int) {
        preferences.putInt(id, KEY_THEME)
        settingsChanges.emit(KEY_THEME)
    }

    fun isBrirarixEnabled(): Boolean = preferences.getBoolean(KEY_BRIRARIX, true)

    /** Whether videos play by themselves (on until turned off). */
    fun isVideoAutoplayEnabled(): Boolean = preferences.getBoolean(KEY_VIDEO_AUTOPLAY, true)

    /** The reader's text scale, stored as its level; the default scale while none is stored. */
    fun getTextScale(): TextScale =
        TextScale.entries.firstOrNull { it.level == preferences.getInt(KEY_TEXT_SIZE, 0) } ?: TextScale.Default

    suspend fun setTextScale(textScale: TextScale) {
        preferences.putInt(textScale.level, KEY_TEXT_SIZE)
        settingsChanges.emit(KEY_TEXT_SIZE)
    }

    suspend fun setBoolean(key: String, value: Boolean) {
        preferences.putBoolean(key, value)
        settingsChanges.emit(key)
    }

    companion object {
        const val KEY_EDITION_BG_DOWNLOAD = "setting_edition_bg_download_enabled"
        const val KEY_AUDIO_QUEUE = "setting_audio_queue_enabled"
        const val KEY_BRIRARIX = "setting_brirarix_enabled"
        const val KEY_THEME = "setting_theme"
        const val KEY_DOWNLOAD_NETWORK = "setting_dw_nw_preference"
        const val KEY_VIDEO_AUTOPLAY = "setting_video_autoplay_enabled"
        const val KEY_TEXT_SIZE = "setting_text_size"
    }
}

/**
 * A stored download network preference; value is the stored number.
 */
data class DownloadNetworkSetting(val value: Int)

/**
 * Stores one boolean setting under its key, announcing the change.
 */
class StoredSettingUseCase(
    private val preferences: SettingsPreferences,
    private val key: String
) {
    suspend fun updateSetting(enabled: Boolean) {
        preferences.setBoolean(key, enabled)
    }
}
