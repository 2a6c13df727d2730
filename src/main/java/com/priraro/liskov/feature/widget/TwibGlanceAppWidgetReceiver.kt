/*
 * Receives the broadcasts for the TWIB widget. Glance's GlanceAppWidgetReceiver routes the system
 * and Glance events (updates, resizes, deletions, lambda actions, the debug update and locale
 * changes) to TwibWidgetUpdater; on top of that every update broadcast also enqueues one
 * network-bound TwibArticlesRefreshWorker run, while enabling and disabling the widget start and
 * cancel the periodic refresh.
 */
package com.priraro.liskov.feature.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.logging.Logger3
import app.widget.twib.TwibWidgetUpdater
import app.widget.twib.WidgetPlaceholder
import work.WidgetWork

class TwibGlanceAppWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = TwibWidgetUpdater()

    private val scheduler = WidgetPlaceholder()

    override fun onReceive(context: Context, intent: Intent) {
        Logger3.log.debug("onReceive enter - action: ${intent.action}")

        // KEEP lets a refresh already enqueued or running under this name absorb repeated update
        // broadcasts instead of stacking new work. The CONNECTED constraint holds the run until a
        // network is available.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            Logger3.log.debug("Widget update requested - refreshing data")
            val workManager = WorkManager.getInstance(context.applicationContext)

            val request = OneTimeWorkRequestBuilder<TwibArticlesRefreshWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            workManager.enqueueUniqueWork(
                "twib-articles-refresh",
                ExistingWorkPolicy.KEEP,
                request
            )
        }

        // Runs for every action, including ACTION_APPWIDGET_UPDATE. GlanceAppWidgetReceiver
        // dispatches that one to onUpdate, so one update broadcast both enqueues the worker and
        // redraws.
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Logger3.log.debug("Widget enabled - scheduling periodic updates")
        // Android calls onEnabled when the first instance of this widget is placed.
        WidgetWork.schedulePeriodicRefresh(context.applicationContext)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Logger3.log.debug("Widget disabled - cancelling periodic updates")
        // Only the periodic work name is cancelled. A one-off twib-articles-refresh run already
        // enqueued by onReceive is left to finish.
        WorkManager.getInstance(context.applicationContext).cancelUniqueWork("twib-articles-periodic-refresh")
        Logger3.log.debug("Cancelled periodic widget refresh")
    }
}
