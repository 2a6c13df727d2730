/*
 * Builds the ongoing, indeterminate notification shown while downloads run, and returns it as a
 * worker's ForegroundInfo (notification id 200, data-sync service type). Each call first creates or refreshes the downloads channel, then points the
 * notification's tap action at the main activity class named by playerMainActionClass. That
 * property must be set before buildNotification is called, or reading it throws
 * UninitializedPropertyAccessException. The channel id literal and NOTIFICATION_CHANNEL_ID must
 * stay equal so that the notification posts on the channel created here.
 */
package app.media5

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import com.priraro.lamarr.R

class DownloadNotifier(
  private val context: Context,
) {
  lateinit var playerMainActionClass: String

  private val notificationManager: Lazy<NotificationManager> =
    lazy { context.getSystemService(NotificationManager::class.java)!! }

  fun buildNotification(): ForegroundInfo {
    val notificationChannel = NotificationChannel(
      "downloads_channel",
      context.getString(R.string.download_notification_channel_name),
      NotificationManager.IMPORTANCE_DEFAULT,
    ).apply {
      description = context.getString(R.string.download_notification_channel_description)
    }

    // Creating a channel that already exists only updates its name and description, so repeated
    // calls are harmless.
    notificationManager.value.createNotificationChannel(notificationChannel)

    val mainActivityIntent = Intent(Intent.ACTION_MAIN).apply {
      component = ComponentName(context.packageName, playerMainActionClass)
    }

    val pendingMainActivityIntent = PendingIntent.getActivity(
      context,
      0,
      mainActivityIntent,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )

    val notification =
      NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID).apply {
        setContentText(context.getString(R.string.download_notification_message))
        setTicker(context.getString(R.string.download_notification_message))
        setSmallIcon(R.mipmap.notification_icon)
        // The indeterminate flag shows a moving bar, so the max of 100 and the progress of 0 are
        // not displayed.
        setProgress(100, 0, true)
        setContentIntent(pendingMainActivityIntent)
        setOngoing(true)
      }.build()

    return ForegroundInfo(NOTIFICATION_MINUTE, notification, NOTIFICATION_SECOND)
  }

  companion object {
    private const val NOTIFICATION_SECOND = 1
    private const val NOTIFICATION_MINUTE = 200
    private const val NOTIFICATION_CHANNEL_ID = "downloads_channel"
  }
}
