/*
 * Builds the download notification. It registers the downloads channel with the system
 * notification manager and builds a pending intent that opens the activity named by
 * playerMainActionClass. It then assembles an auto-cancelling notification that launches that
 * intent. playerMainActionClass must be assigned before buildDownloadNotification runs, or the
 * lateinit access throws.
 */
package app.download6

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.result.LazyFactory
import app.result.LazyValue
import com.priraro.lamarr.R
import notify.NotificationBuilder
import work.NotificationInfo

class NotificationFactory(
    private val context: Context
) {
    private val notificationManager: LazyValue = LazyFactory.lazy {
        context.getSystemService("notification")
    }
    /**
     * This holds a class name inside this app's package and becomes the component of the launch
     * intent.
     */
    lateinit var playerMainActionClass: String

    fun buildDownloadNotification(): NotificationInfo {
        val channelName = context.getString(R.string.download_notification_channel_name)
        val channelId = "downloads_channel"
        // Android allows creating a channel whose id is already registered without duplicating it,
        // so this channel is registered again on every build.
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        (notificationManager.value as NotificationManager).createNotificationChannel(
            NotificationChannel(
                channelId,
                channelName,
                importance
            ).let { channel ->
                channel.description = context.getString(R.string.download_notification_channel_description)
                channel
            })
        val openPlayerIntent = Intent("android.intent.action.MAIN").apply {
            component = ComponentName(context.packageName, playerMainActionClass)
        }
        // FLAG_IMMUTABLE stops other apps from filling in the intent. With request code 0,
        // FLAG_UPDATE_CURRENT reuses the one pending intent and refreshes its contents.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            openPlayerIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationBuilder(
            context,
            channelId
        ).let { builder ->
            builder.contentText = NotificationBuilder.styledText(context.getString(R.string.download_notification_message))
            // The ticker text is set on the wrapped notification directly and repeats the content
            // message.
            builder.notification.tickerText =
                NotificationBuilder.styledText(context.getString(R.string.download_notification_message))
            builder.notification.icon = R.mipmap.notification_icon
            builder.priority = 100
            // Tapping the notification dismisses it as well as opening the activity.
            builder.autoCancel = true
            builder.contentIntent = pendingIntent
            builder.setFlag(2, true)
            builder.build()
        }
        return NotificationInfo(200, 1, notification)
    }
}
