package app.logging4

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Pages of the system settings that the app's screens send the reader to. */
object SystemSettings {

    /** The app's notification settings, where the reader turns the app's notifications on. */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }
}
