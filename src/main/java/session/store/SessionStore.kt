package session.store

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.content.SharedPreferencesStore
import app.settings.SettingsPreferences

/**
 * The reader's settings as the analytics report them: the settings screen's stored values
 * (theme, download network, text size, edition and audio queue downloads, video autoplay) and
 * the push switch, which the tracker takes from the system's notification setting the first time.
 */
class SessionStore(private val context: Context, private val settings: SettingsPreferences) {
    private val preferences: SharedPreferencesStore get() = settings.preferences

    val theme: Int get() = settings.getDisplaySettingId()

    /** The day the theme was chosen; none is kept in the build (nothing stores it). */
    val themeDate: String? get() = preferences.getString(KEY_THEME_DATE, null)

    val network: Int get() = settings.getSyncSetting().value

    val textScale: Int get() = settings.getTextScale().level

    val editionDownloadEnabled: Boolean
        get() = preferences.getBoolean(SettingsPreferences.KEY_EDITION_BG_DOWNLOAD, false)

    val audioQueueSettings: Boolean
        get() = preferences.getBoolean(SettingsPreferences.KEY_AUDIO_QUEUE, false)

    val videoAutoplay: Boolean get() = settings.isVideoAutoplayEnabled()

    /** The stored push switch, null until it is set. */
    val pushEnabled: Boolean?
        get() = if (preferences.sharedPreferences.contains(KEY_PUSH)) preferences.getBoolean(KEY_PUSH, false) else null

    fun setPushEnabled(enabled: Boolean) = preferences.putBoolean(KEY_PUSH, enabled)

    fun notificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** The reader's subscription term; nothing in the build stores it (the entitlements are out). */
    fun getActiveTerm(): String = preferences.getString(KEY_TERM, "") ?: ""

    private companion object {
        const val KEY_THEME_DATE = "setting_theme_date"
        const val KEY_PUSH = "setting_push_enabled"
        const val KEY_TERM = "setting_active_term"
    }
}
