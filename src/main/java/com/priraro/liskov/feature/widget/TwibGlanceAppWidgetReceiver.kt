/*
 * Receives the broadcasts for the TWIB widget and routes system and Glance events to
 * TwibWidgetUpdater. Every update broadcast also enqueues one network-bound
 * TwibArticlesRefreshWorker run, while enabling and disabling the widget start and cancel the
 * periodic refresh. Each callback first offers a blocking body to CollectionsState.runInline. When
 * that returns false, it hands the same suspend work to ReceiverUtils.runAsyncReceiver on the
 * Default dispatcher. The private scope helpers all launch refreshGlanceContent as a child job
 * before doing their own work.
 */
package com.priraro.liskov.feature.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.AppWidgetId
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging.Logger3
import receivers.ReceiverUtils
import app.widget.twib.TwibWidgetUpdater
import app.widget.twib.WidgetPlaceholder
import vq.h0_2
import widgets.CollectionsState
import work.WidgetWork

class TwibGlanceAppWidgetReceiver : AppWidgetProvider() {

    private val dispatcher = Dispatchers.Default
    private val scheduler = WidgetPlaceholder()

    /**
     * Called from onDeleted, it cleans up removed ids one after another. The launched receiver
     * refresh is not awaited, so it may still be running during cleanup.
     */
    private suspend fun CoroutineScope.updateWidgets(context: Context, appWidgetIds: IntArray) {
        refreshGlanceContent(context)
        for (appWidgetId in appWidgetIds) {
            TwibWidgetUpdater().cleanUpAppWidget(context, appWidgetId)
        }
    }

    private suspend fun CoroutineScope.updateWidget(context: Context, appWidgetId: Int, menuGroupsState: String) {
        refreshGlanceContent(context)
        TwibWidgetUpdater().renderWidget(
            context = context,
            glanceId = AppWidgetId(appWidgetId),
            state = h0_2(menuGroupsState, null)
        )
    }

    /**
     * Starts one async update per id, so several widgets update in parallel. awaitAll returns once
     * all of them finish, or throws the first failure. An empty array makes no updates.
     */
    private suspend fun CoroutineScope.updateWidgetsConcurrently(context: Context, appWidgetIds: IntArray) {
        refreshGlanceContent(context)
        appWidgetIds.map { appWidgetId ->
            async { TwibWidgetUpdater().update(context, AppWidgetId(appWidgetId)) }
        }.awaitAll()
    }

    /**
     * The launched job is a child of the caller's scope, so under runBlocking the outer block does
     * not return until it completes.
     */
    private fun CoroutineScope.refreshGlanceContent(context: Context) {
        launch {
            TwibWidgetUpdater().updateReceiver(context, this@TwibGlanceAppWidgetReceiver)
        }
    }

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

        // Runs for every action, including ACTION_APPWIDGET_UPDATE. That action reaches
        // super.onReceive, where AppWidgetProvider dispatches it to onUpdate, so one update
        // broadcast both enqueues the worker and redraws.
        handleBroadcast(context, intent)
    }

    private fun handleBroadcast(context: Context, intent: Intent) {
        try {
            when (intent.action) {
                "ACTION_TRIGGER_LAMBDA" -> {
                    val actionKey = intent.getStringExtra("EXTRA_ACTION_KEY")
                        ?: error("Intent is missing ActionKey extra")
                    // -1 marks a missing extra. An intent without EXTRA_APPWIDGET_ID yields -1,
                    // takeIf turns it into null, and error throws an IllegalStateException.
                    val appWidgetId = intent.getIntExtra("EXTRA_APPWIDGET_ID", -1).takeIf { it != -1 }
                        ?: error("Intent is missing AppWidgetId extra")

                    if (!CollectionsState.runInline(context) { ctx ->
                            runBlocking { updateWidget(ctx, appWidgetId, actionKey) }
                        }
                    ) {
                        ReceiverUtils.runAsyncReceiver(this, dispatcher) {
                            updateWidget(context, appWidgetId, actionKey)
                        }
                    }
                }

                "androidx.glance.appwidget.action.DEBUG_UPDATE",
                Intent.ACTION_LOCALE_CHANGED -> {
                    val manager = AppWidgetManager.getInstance(context)
                    val componentName = ComponentName(
                        context.packageName,
                        checkNotNull(javaClass.canonicalName) { "no canonical name" },
                    )

                    // Uses the ids sent with the intent when present, otherwise every id bound to
                    // this receiver class. It then calls onUpdate directly.
                    val ids = when {
                        intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) -> {
                            intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!
                        }

                        else -> manager.getAppWidgetIds(componentName)
                    }
                    onUpdate(context, manager, ids)
                }

                else -> super.onReceive(context, intent)
            }
        } catch (e: CancellationException) {
            // ignore
        } catch (e: Throwable) {
            // Any other failure, such as a missing extra, is logged here instead of propagating
            // out of onReceive. Coroutine cancellation is dropped without a log above.
            Log.e("GlanceAppWidget", "Error in Glance App Widget", e)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        // The resize follows the launched receiver refresh without waiting for it to finish.
        if (!CollectionsState.runInline(context) { ctx ->
                runBlocking {
                    refreshGlanceContent(ctx)
                    TwibWidgetUpdater().resize(ctx, appWidgetId, newOptions)
                }
            }
        ) {
            ReceiverUtils.runAsyncReceiver(this, dispatcher) {
                refreshGlanceContent(context)
                TwibWidgetUpdater().resize(context, appWidgetId, newOptions)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        if (!CollectionsState.runInline(context) { ctx ->
                runBlocking { updateWidgetsConcurrently(ctx, appWidgetIds) }
            }
        ) {
            ReceiverUtils.runAsyncReceiver(this, dispatcher) {
                updateWidgetsConcurrently(context, appWidgetIds)
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        if (!CollectionsState.runInline(context) { ctx ->
                runBlocking { updateWidgets(ctx, appWidgetIds) }
            }
        ) {
            ReceiverUtils.runAsyncReceiver(this, dispatcher) {
                updateWidgets(context, appWidgetIds)
            }
        }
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
