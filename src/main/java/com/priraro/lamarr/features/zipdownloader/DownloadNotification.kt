/*
 * Builds the ongoing download notification and wraps it in WorkManager's ForegroundInfo so a
 * worker can run in the foreground. Each build registers the channel on API 26 and above, attaches
 * a tap intent that opens MainActivity, and shows an indeterminate progress bar.
 */
package com.priraro.lamarr.features.zipdownloader

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo

import com.priraro.lamarr.MainActivity
import com.priraro.lamarr.R

class DownloadNotification constructor(
    val context: Context
) {
    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun buildForegroundInfo(): ForegroundInfo {
        // The notification id 200 is fixed, so every ForegroundInfo built here replaces the same
        // notification rather than adding another one.
        return ForegroundInfo(200, buildNotification())
    }

    fun buildNotification(): Notification {
        val notificationChannelId = "downloads_channel"

        // Required for Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                context.getString(R.string.download_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description =
                context.getString(R.string.download_notification_channel_description)
            // This runs on every build, and registering a channel whose id already exists does not
            // create a duplicate.
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val intent = Intent(context, MainActivity::class.java)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and
        // FLAG_UPDATE_CURRENT updates the existing request-code-0 intent in place.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(context, notificationChannelId)
            .setContentTitle(context.getString(R.string.download_notification_message))
            .setTicker(context.getString(R.string.download_notification_message))
            .setSmallIcon(R.mipmap.notification_icon)
            .setProgress(100, 0, true)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
    }

    companion object
}
