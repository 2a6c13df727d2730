package consentprefs

import android.content.Context
import javax.inject.Inject

/**
 * Whether the notification consent screen still has to be shown: true until the reader has
 * answered it once (turned notifications on or put it off), kept in the app's preferences.
 */
class SetNotificationConsentRequiredUseCase @Inject constructor(private val context: Context) {
    operator fun invoke(required: Boolean) {
        consentPrefs(context).edit().putBoolean(KEY_NOTIFICATION_CONSENT_REQUIRED, required).apply()
    }
}

class CheckIsNotificationConsentRequiredUseCase @Inject constructor(private val context: Context) {
    operator fun invoke(): Boolean =
        consentPrefs(context).getBoolean(KEY_NOTIFICATION_CONSENT_REQUIRED, true)
}

internal const val KEY_NOTIFICATION_CONSENT_REQUIRED = "key_notification_consent_required"

internal fun consentPrefs(context: Context) =
    context.getSharedPreferences("notification_consent", Context.MODE_PRIVATE)
