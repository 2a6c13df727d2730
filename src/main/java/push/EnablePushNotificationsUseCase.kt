package push

import android.content.Context
import javax.inject.Inject

/**
 * Turns the reader's push notifications on: the opt-in is kept in the app's preferences, where
 * the push setup reads it. (The push SDK itself is a stand-in here; nothing registers with a
 * server.)
 */
class EnablePushNotificationsUseCase @Inject constructor(private val context: Context) {
    operator fun invoke() {
        context.getSharedPreferences("push_notifications", Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_PUSH_NOTIFICATIONS_ENABLED, true).apply()
    }

    companion object {
        const val KEY_PUSH_NOTIFICATIONS_ENABLED = "key_push_notifications_enabled"
    }
}
