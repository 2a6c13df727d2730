/*
 * Runs one of 28 numbered jobs from a single Runnable, and any other number runs a job-finished
 * report. run switches on taskType and reads that job's inputs from the untyped slots argOne,
 * argTwo and argThree, casting each to the type its branch expects. The constructors fill those
 * slots in different orders, so a caller must put each value in the slot its branch reads, or the
 * cast fails when run executes rather than at construction. Two jobs work with state outside this
 * object: task 25 returns its answer through a shared AtomicReference and wakes a waiting thread,
 * and task 5 reposts itself each animation frame until its scroller stops.
 */
package app.listeners

import adcallbacks.QueryCallback
import adrequests.AdRequestData
import adrequests.RequestBuilder
import adsignals.CachedSignal
import adsignals.SignalCache
import adsignals.SignalRequest
import ai.belmetor.library.networkv2.NetworkManager
import ai.belmetor.library.util.TimeUtils
import aidl.HpoaService
import aidl.HpoaServiceProxy
import aidl.HsdpService
import aidl.HsdpServiceProxy
import app.bridge3.PrewarmRequest
import analytics.AnalyticsEngine
import app.analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import analytics.AnalyticsRuntime
import analytics.AnalyticsServiceImpl
import analytics.AppMetadata
import analytics.BackoffState
import app.measurement.service.ConditionalProperty
import analytics.ConsentType
import analytics.EventConverter
import analytics.EventNames
import analytics.JobCallback
import analytics.QueuedBatch
import analytics.ServiceClient
import analytics.UploadStatus
import analytics.UserProperty
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.app.job.JobParameters
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.IInterface
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.FrameMetrics
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import attributes.AttributesCallback
import behavior.FlingHeaderBehavior
import billing.BillingRequest
import billingcallbacks.BillingResultListener
import channels.ChannelConfig
import channels.ChannelDataManager
import checks.Checks
import com.android.billingclient.api.f0_2
import com.android.billingclient.api.i0_2
import com.priraro.lamarr.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.am_2
import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.ads.kh_2
import com.google.android.gms.internal.ads.oq_2
import com.google.android.gms.internal.ads.ra
import com.google.android.gms.internal.ads.yz
import com.google.android.gms.internal.ads.zd0_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.j4
import com.google.android.gms.internal.measurement.m0_2
import com.google.android.material.appbar.AppBarLayout
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.urbanairship.iam.view.MediaView
import completion.CompletionSource
import dispatch.TypedRunnable
import framelisteners.FrameListener
import frames.FrameInfo
import handlers.TypedCallback
import imageoptions.ImageLoadOptions
import images.DefaultMediaImageLoader
import images.ImageUrl
import images.MediaImageLoader
import jobs.JobServiceHelper
import json.JsonData
import json.JsonFormatException
import loading.LoadRequests
import media.MediaSource
import app.api.ApiRequest
import parcels.ParcelSupport
import prefs.SyncPreferences
import prewarm.PrewarmListener
import querygen.QueryGenerator
import registry.ChannelRegistry
import remote.HpoaClient
import remote.HsdpClient
import remote.PrewarmCallback
import remote.PrewarmEntry
import remote.SessionCallback
import reporting.QueuedReport
import reporting.ReportingBridge
import results.PendingResult
import sending.ReportQueue
import shared.StateHolder
import state.StateSnapshot
import transitions.TransitionHost
import userattrs.UserAttributesSync
import util.Descriptors
import views.ViewRegistry
import web.CookieSupport
import work.ResultCallable
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Runnable that performs one of several deferred tasks, selected by [taskType].
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class DispatchTask(
    val taskType: Int,
    var argThree: Any?,
    var argOne: Any?,
    var argTwo: Any?
) : Runnable {

    /**
     * Preselects task 17 with all slots empty, so argThree must be set to a Handler before run,
     * because that cast sits outside the try. A missing argOne is caught there and leads to a null
     * result being posted; argTwo may stay null.
     */
    constructor() : this(17, null, null, null)

    /**
     * Takes the values in slot order argOne, argTwo, argThree and forwards them to the primary
     * constructor, whose list starts with argThree. The Boolean is never read; it only makes this
     * signature differ from the primary one.
     */
    constructor(
        taskType: Int,
        argOne: Any?,
        argTwo: Any?,
        argThree: Any?,
        reordered: Boolean
    ) : this(taskType, argThree, argOne, argTwo)

    /**
     * Builds task 3: the media view goes to argOne, the second image view to argTwo and the URL to
     * argThree. The first ImageView parameter is not stored anywhere.
     */
    constructor(
        view: ImageView?,
        mediaView: MediaView?,
        imageView: ImageView?,
        url: String?
    ) : this(3, url, mediaView, imageView)

    /**
     * Builds task 25 in the layout fetchAppInstanceId reads: client in argThree, result reference
     * in argOne and metadata in argTwo. requireNonNull makes a null client throw
     * NullPointerException here instead of later inside run.
     */
    constructor(
        client: ServiceClient?,
        result: AtomicReference<*>?,
        appMetadata: AppMetadata?
    ) : this(25, Objects.requireNonNull(client), result, appMetadata)

    /**
     * Task 24 applies a client-reported upload outcome to one queued batch, with the service in
     * argOne, the app metadata in argTwo and the status in argThree. It reads the batch row by
     * uploadStatus.rowId. Status 1 clears the destination's backoff, deletes the row and, when
     * signalRowId is positive, updates that linked row and triggers an upload. Any other status
     * raises the row's retry count, and status 3 also starts or extends backoff for the batch's
     * destination.
     */
    private fun processQueuedBatch() {
        val service = argOne as AnalyticsServiceImpl
        val appMetadata = argTwo as AppMetadata
        val uploadStatus = argThree as UploadStatus
        // The same engine supplies the store, the backoff map and the logger for the rest of the
        // method.
        val engine = service.engine
        engine.verifyReady()
        val appId = appMetadata.packageName
        // An empty or null package name fails here, before any database work starts.
        Checks.checkNotEmpty(appId)
        // This map is read and written later in this method without a lock of its own.
        val backoffStates = engine.backoffByDestination as HashMap<String?, BackoffState?>
        engine.scheduler().checkOnThread()
        engine.ensureStarted()
        val store = engine.store
        AnalyticsEngine.checkRegistered(store)
        val rowId = uploadStatus.rowId
        val signalRowId = uploadStatus.signalRowId
        store.checkOnThread()
        store.checkInitialized()
        var batch: QueuedBatch? = null
        var cursor: Cursor? = null
        try {
            val database = store.getDatabase()
            // The cursor is read by index below, so this order fixes the meaning of each index: 1
            // is app_id, 2 the batch blob, 3 the URI, 4 the headers, and so on through 9 for
            // last_upload_timestamp.
            val columns = arrayOf(
                "rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers",
                "upload_type", "retry_count", "creation_timestamp", "associated_row_id",
                "last_upload_timestamp"
            )
            // The row id is bound as a string argument and the query is limited to one row, so at
            // most one batch is built.
            val selectionArgs = arrayOf(rowId.toString())
            // A null database fails here, as the uninstrumented call would.
            cursor = if (database == null) {
                (database as SQLiteDatabase).query("upload_queue", columns, "rowId=?", selectionArgs, null, null, null, "1")
            } else {
                SQLiteInstrumentation.query(database, "upload_queue", columns, "rowId=?", selectionArgs,
                    null, null, null, "1")
            }
            // With no matching row, batch stays null and the missing-batch warning below runs.
            if (cursor.moveToFirst()) {
                val batchAppId = cursor.getString(1)
                Checks.checkNotEmpty(batchAppId)
                // The row id passed in is the one looked up, not read from column 0; the other
                // arguments follow the column order above.
                batch = store.createQueuedBatch(batchAppId, rowId, cursor.getBlob(2), cursor.getString(3),
                    cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7), cursor.getLong(8),
                    cursor.getLong(9))
            }
        } catch (e: SQLiteException) {
            // A query error is logged and not rethrown, which leaves batch null, so the method
            // goes on to log the batch as missing.
            val logger = (store.runtime as AnalyticsRuntime).logger
            AnalyticsRuntime.checkEnabled(logger)
            logger.error.logValues("Error to querying MeasurementBatch from upload_queue. rowId", rowId, e)
        } finally {
            // Closing in finally releases the cursor whether the row was found, missing, or the
            // read threw.
            cursor?.close()
        }
        // Both outcome branches need an existing batch; without one the status is only logged and
        // nothing in the store changes.
        if (batch == null) {
            engine.log().warning.logValues("[sgtm] Queued batch doesn't exist. appId, rowId", appId, rowId)
        } else {
            // The batch's destination is the key into the backoff map for both the failure and the
            // success paths.
            val destination = batch.destination
            val status = uploadStatus.status
            // Only status 1 takes the success path; every other value, not just 3, goes through
            // the retry-count branch.
            if (status == 1) {
                if (backoffStates.containsKey(destination)) {
                    backoffStates.remove(destination)
                }
                val batchStore = engine.store
                AnalyticsEngine.checkRegistered(batchStore)
                batchStore.deleteQueuedBatch(rowId)
                engine.log().verbose.logValues("[sgtm] queued batch deleted after successful client upload. appId, rowId", appId, rowId)
                // Only a positive signal row id names a linked row; zero or a negative id skips
                // both the update and the upload trigger.
                if (signalRowId > 0L) {
                    val signalStore = engine.store
                    AnalyticsEngine.checkRegistered(signalStore)
                    val runtime = signalStore.runtime as AnalyticsRuntime
                    signalStore.checkOnThread()
                    signalStore.checkInitialized()
                    val values = ContentValues()
                    // The linked row is switched to upload_type 1 with a fresh creation timestamp;
                    // the where clause matches it only while it is still upload_type 4 for this
                    // app id.
                    values.put("upload_type", 1)
                    val logger = runtime.logger
                    values.put("creation_timestamp", System.currentTimeMillis())
                    try {
                        val database = signalStore.getDatabase()
                        val whereArgs = arrayOf(signalRowId.toString(), appId, 4.toString())
                        val updated = if (database == null) {
                            (database as SQLiteDatabase).update("upload_queue", values, "rowid=? AND app_id=? AND upload_type=?",
                                whereArgs)
                        } else {
                            SQLiteInstrumentation.update(database, "upload_queue", values,
                                "rowid=? AND app_id=? AND upload_type=?", whereArgs)
                        }
                        // Exactly one updated row is expected. Zero rows, because the row changed
                        // or is gone, or more than one, only logs a warning, and processing still
                        // reaches triggerUpload.
                        if (updated.toLong() != 1L) {
                            AnalyticsRuntime.checkEnabled(logger)
                            logger.warning.logValues("Google Signal pending batch not updated. appId, rowId", appId, signalRowId)
                        }
                    } catch (e: SQLiteException) {
                        AnalyticsRuntime.checkEnabled(logger)
                        logger.error.logThreeValues("Failed to update google Signal pending batch. appid, rowId", appId, signalRowId, e)
                        // Unlike the read above, a failed update is rethrown after logging, so the
                        // verbose log and triggerUpload below are skipped.
                        throw e
                    }
                    engine.log().verbose.logValues("[sgtm] queued Google Signal batch updated. appId, signalRowId", appId, signalRowId)
                    // An upload is triggered for the app only after the linked row has been
                    // updated.
                    engine.triggerUpload(appId)
                }
            } else {
                // Status 3 adds backoff on top of the retry-count increase that every status other
                // than 1 gets.
                if (status == 3) {
                    var backoff = backoffStates[destination]
                    if (backoff == null) {
                        // The first failure for a destination stores a new BackoffState; later
                        // failures reuse it, counting up attempts and recomputing nextRetryAt.
                        backoff = BackoffState(engine)
                        backoffStates[destination] = backoff
                    } else {
                        // nextRetryAt is recomputed only after attempts is raised, so the new
                        // count feeds the next retry time.
                        backoff.attempts++
                        backoff.nextRetryAt = backoff.computeNextRetry()
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    // untilRetry is in milliseconds and divided by 1000 for the log, so 45000 ms
                    // logs as 45 seconds; integer division drops the rest, so 45999 ms also logs
                    // 45.
                    val untilRetry = backoff.nextRetryAt - currentTimeMillis
                    engine.log().verbose.logThreeValues("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds",
                        appId, destination, untilRetry / 1000L)
                }
                val retryStore = engine.store
                AnalyticsEngine.checkRegistered(retryStore)
                // This is the same row id that was looked up above, read again from the status.
                val failedRowId = uploadStatus.rowId
                retryStore.incrementRetryCount(failedRowId)
                engine.log().verbose.logValues("[sgtm] increased batch retry count after failed client upload. appId, rowId", appId, failedRowId)
            }
        }
    }

    /**
     * Task 25 resolves the app instance id into the AtomicReference in argOne while holding its
     * monitor, then calls notify. Without analytics storage consent it clears the cached and
     * stored ids and sets the result to null. With consent it asks the bound service and copies a
     * non-null answer into both caches. A missing service or a RemoteException only logs and
     * leaves the reference as it was.
     */
    private fun fetchAppInstanceId() {
        val result = argOne as AtomicReference<String?>
        // The whole body runs under the reference's lock, which the notify in finally requires; a
        // thread waiting on the same object resumes once this block exits.
        synchronized(result) {
            try {
                val client = argThree as ServiceClient
                val runtime = client.runtime as AnalyticsRuntime
                val preferences = runtime.preferences
                AnalyticsRuntime.checkReady(preferences)
                // Denied consent clears the id in memory and in preferences, so no earlier id
                // outlives the denial.
                if (!preferences.consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    val logger = runtime.logger
                    AnalyticsRuntime.checkEnabled(logger)
                    logger.info.log("Analytics storage consent denied; will not get app instance id")
                    val instanceState = (client.runtime as AnalyticsRuntime).instanceState
                    AnalyticsRuntime.checkActive(instanceState)
                    instanceState.cachedInstanceId.set(null)
                    val storedPreferences = runtime.preferences
                    AnalyticsRuntime.checkReady(storedPreferences)
                    storedPreferences.storedInstanceId.setValue(null)
                    result.set(null)
                } else {
                    // With consent but no bound service, the reference keeps its prior value and
                    // only an error is logged; the waiter is still notified.
                    val service = client.service
                    if (service != null) {
                        // The service's answer is stored even when null; only a non-null id is
                        // mirrored into the cached and stored copies.
                        result.set(service.getAppInstanceId(argTwo as AppMetadata?))
                        val appInstanceId = result.get()
                        if (appInstanceId != null) {
                            val instanceState = (client.runtime as AnalyticsRuntime).instanceState
                            AnalyticsRuntime.checkActive(instanceState)
                            instanceState.cachedInstanceId.set(appInstanceId)
                            val storedPreferences = runtime.preferences
                            AnalyticsRuntime.checkReady(storedPreferences)
                            storedPreferences.storedInstanceId.setValue(appInstanceId)
                        }
                        // The idle timer is reset after every call that reached the service,
                        // whether or not an id came back.
                        client.resetIdleTimer()
                    } else {
                        val logger = runtime.logger
                        AnalyticsRuntime.checkEnabled(logger)
                        logger.error.log("Failed to get app instance id")
                    }
                }
            } catch (e: RemoteException) {
                // The client is read from argThree again because the earlier local is scoped to
                // the try block.
                val logger = ((argThree as ServiceClient).runtime as AnalyticsRuntime).logger
                AnalyticsRuntime.checkEnabled(logger)
                logger.error.logValue(e, "Failed to get app instance id")
            } finally {
                // Wakes the thread waiting on the result reference.
                (argOne as java.lang.Object).notify()
            }
        }
    }

    /**
     * Dispatches on taskType. Each branch casts the slots it reads, so a slot holding the wrong
     * type throws ClassCastException, and a non-null cast of a null slot throws as well. Tasks 24
     * and 25 delegate to the private methods, and every value outside 0 to 27 falls through to the
     * else branch.
     */
    override fun run() {
        when (taskType) {
            // Task 0: argOne supplies the URL and argThree the request host. A null URL queues
            // nothing; otherwise completion goes to a DispatchCallback of kind 0 that holds this
            // task.
            0 -> {
                val url = (argOne as MediaSource).url
                if (url != null) {
                    LoadRequests.enqueue(
                        LoadRequests.create((argThree as ImageRequestHost).requestManager, url),
                        DispatchCallback(this, 0)
                    )
                }
            }
            // Tasks 1 and 2 pass the slots through unchanged in the order argOne, argTwo,
            // argThree; all three casts accept null.
            1 -> i0_2.O(argOne as i0_2?, argTwo as BillingRequest?, argThree as com.android.billingclient.api.o_2?)
            2 -> i0_2.N(argOne as i0_2?, argTwo as com.android.billingclient.api.a_2?, argThree as BillingResultListener?)
            // Task 3: loads the URL in argThree into the image view in argTwo, using the media
            // view's context. The shared image loader must be a DefaultMediaImageLoader or the
            // cast fails.
            3 -> {
                val imageLoader: MediaImageLoader = UAirship.i().c()
                val context = (argOne as MediaView).context
                val imageView = argTwo as ImageView?
                val url = argThree as String?
                val imageUrl = ImageUrl(url)
                val options = ImageLoadOptions(imageUrl)
                (imageLoader as DefaultMediaImageLoader).load(context, imageView, options)
            }
            // Task 4: resolves the notification channel named by argOne and gives the result,
            // possibly null, to the PendingResult in argTwo. An existing system channel is used as
            // is. Otherwise the stored JSON row is tried, then the bundled default list, and only
            // a config found in one of those two sources is created as a new system channel.
            4 -> {
                val registry = argThree as ChannelRegistry
                val dataManager = registry.dataManager as ChannelDataManager
                val notificationManager = registry.notificationManager as NotificationManager
                val channelId = argOne as String
                val existing = notificationManager.getNotificationChannel(channelId)
                var config: ChannelConfig?
                if (existing != null) {
                    config = ChannelConfig(existing)
                } else {
                    // A null cursor is handled the same as a cursor with no matching row.
                    val cursor = dataManager.f1("notification_channels", "channel_id = ?", arrayOf(channelId))
                    if (cursor == null) {
                        config = null
                    } else {
                        // On an empty cursor moveToFirst leaves it past the end, and the
                        // isAfterLast test below is how that case is detected.
                        cursor.moveToFirst()
                        if (!cursor.isAfterLast) {
                            val data = cursor.getString(cursor.getColumnIndex("data"))
                            config = try {
                                ChannelConfig.fromJson(JsonData.parse(data))
                            } catch (e: JsonFormatException) {
                                // Malformed stored JSON is logged and counts as not found, so the
                                // bundled defaults are tried next.
                                UALog.e("Unable to parse notification channel: %s", data)
                                null
                            }
                        } else {
                            config = null
                        }
                        cursor.close()
                    }
                    // The defaults are parsed only when the stored row is missing or unreadable.
                    if (config == null) {
                        val context = registry.context as Context
                        val xml = context.resources.getXml(R.xml.ua_default_channels)
                        // Any parse failure gives an empty list, which means no channel is found;
                        // the XML parser is closed in every case.
                        val defaults: List<ChannelConfig> = try {
                            ChannelConfig.fromXml(context, xml)
                        } catch (e: Exception) {
                            UALog.e(e, "Failed to parse channels")
                            Collections.emptyList()
                        } finally {
                            xml.close()
                        }
                        var found: ChannelConfig? = null
                        // The first default whose id matches is used; all other entries are
                        // skipped.
                        for (candidate in defaults) {
                            if (channelId != candidate.id) {
                                continue
                            }
                            // The matching default is written to the table under its id so a later
                            // lookup can find it there. If the database is unavailable the default
                            // is still used, only not saved.
                            val database = dataManager.U0()
                            if (database == null) {
                                UALog.e("NotificationChannelRegistryDataManager - Unable to save notification channel.")
                            } else {
                                val values = ContentValues()
                                values.put("channel_id", candidate.id)
                                values.put("data", candidate.toJson().toJsonString(false))
                                SQLiteInstrumentation.insertWithOnConflict(database, "notification_channels", null,
                                    values, 5)
                            }
                            found = candidate
                            break
                        }
                        config = found
                    }
                    // Later calls for the same id take the existing-channel branch above, so this
                    // creation runs only while the system does not yet have the channel.
                    if (config != null) {
                        val channel = NotificationChannel(config.id, config.name, config.importance)
                        channel.setBypassDnd(config.bypassDnd)
                        channel.setShowBadge(config.showBadge)
                        channel.enableLights(config.lightsEnabled)
                        channel.enableVibration(config.vibrationEnabled)
                        channel.setDescription(config.description)
                        channel.setGroup(config.group)
                        channel.setLightColor(config.lightColor)
                        channel.setVibrationPattern(config.vibrationPattern)
                        channel.setLockscreenVisibility(config.lockscreenVisibility)
                        channel.setSound(config.sound, Notification.AUDIO_ATTRIBUTES_DEFAULT)
                        notificationManager.createNotificationChannel(channel)
                    }
                }
                (argTwo as PendingResult).setResult(config)
            }
            // Task 5 runs one animation step of a fling. While the scroller still reports motion,
            // the new offset is applied and this same task reposts itself for the next frame. Once
            // the scroller stops, the layout is settled through the app bar base behavior. A null
            // child or a null scroller ends the loop with no further calls.
            5 -> {
                val parent = argOne as CoordinatorLayout?
                val behavior = argThree as FlingHeaderBehavior
                val child = argTwo as View?
                if (child != null) {
                    val scroller = behavior.scroller
                    if (scroller != null) {
                        if (scroller.computeScrollOffset()) {
                            behavior.applyOffset(parent, child, behavior.scroller.currY)
                            val tags = ViewRegistry.tags
                            // Reposting this object reuses the same slots, so the loop continues
                            // until computeScrollOffset returns false.
                            child.postOnAnimation(this)
                        } else {
                            val baseBehavior = behavior as AppBarLayout.BaseBehavior<AppBarLayout>
                            val layout = child as AppBarLayout
                            baseBehavior.G(parent, layout)
                            if (layout.l) {
                                layout.f(layout.g(AppBarLayout.BaseBehavior.D(parent)))
                            }
                        }
                    }
                }
            }
            // Task 6 runs the SQL in argOne with the bind arguments in argTwo on the holder's
            // database, after holder.prepare. A holder that is not ready ends in holder.fail with
            // a fixed message. Any Exception and an OutOfMemoryError both end in holder.fail with
            // the error message and stack trace appended.
            6 -> {
                val holder = argThree as StateHolder
                holder.prepare()
                try {
                    if (holder.isReady()) {
                        val database = holder.third as SQLiteDatabase?
                        val sql = argOne as String?
                        val bindArgs = argTwo as Array<Any?>?
                        // A null database fails here, as the uninstrumented call would.
                        if (database == null) {
                            (database as SQLiteDatabase).execSQL(sql, bindArgs)
                        } else {
                            SQLiteInstrumentation.execSQL(database, sql, bindArgs)
                        }
                    } else {
                        holder.fail("DB execution a parameterized sql failed")
                    }
                } catch (e: Exception) {
                    com.bumptech.glide.c_2.g("DB execution a parameterized sql failed: " + e.message
                            + Arrays.toString(e.stackTrace), 0, e)
                    holder.fail("DB execution a parameterized sql failed due to: " + e.message
                            + Arrays.toString(e.stackTrace))
                } catch (e: OutOfMemoryError) {
                    com.bumptech.glide.c_2.g("DB execution a parameterized sql failed: " + e.message
                            + Arrays.toString(e.stackTrace), 0, e)
                    holder.fail("DB execution a parameterized sql failed due to: " + e.message
                            + Arrays.toString(e.stackTrace))
                }
            }
            // Task 7: forwards the event name and parameter map to the bridge's listener. With no
            // listener the event is dropped.
            7 -> {
                val bridge = argOne as ReportingBridge
                val eventName = argTwo as String?
                val params = argThree as HashMap<String, String>?
                val listener: oq_2? = bridge.listener as yz?
                if (listener != null) {
                    listener.a(eventName, params)
                }
            }
            // Task 8 sends the report in argOne with the completion source in argTwo and resets
            // the queue's counter to zero. It then sleeps the current thread for a delay that
            // grows with the queue's retry step, so this task occupies its thread for the whole
            // delay.
            8 -> {
                val queue = argThree as ReportQueue
                val report = argOne as QueuedReport
                queue.send(report, argTwo as CompletionSource?)
                (queue.counters.count as AtomicInteger).set(0)
                // perMinute is the gap in milliseconds for the queue's rate, so a rate of 10 per
                // minute gives 6000 ms.
                val perMinute = 60000.0 / queue.ratePerMinute
                // The gap is scaled by backoffBase raised to retryStep and capped at 3,600,000 ms.
                // With base 2, step 3 and a 6000 ms gap the delay is 8 × 6000 = 48000 ms, which is
                // logged as 48.00 s.
                val delay = Math.min(3.6E06, Math.pow(queue.backoffBase.toDouble(), queue.retryStep().toDouble()) * perMinute)
                val message = StringBuilder("Delay for: ")
                    .append(String.format(Locale.US, "%.2f", delay / 1000.0))
                    .append(" s for report: ")
                    .append(report.reportId)
                    .toString()
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    LogInstrumentation.d("FirebaseCrashlytics", message, null)
                }
                try {
                    // An interrupt ends the sleep early, and the task then returns normally.
                    Thread.sleep(delay.toLong())
                } catch (e: InterruptedException) {
                }
            }
            9 -> {
                val composite = argOne as io.reactivex.disposables.c_2
                val disposable: io.reactivex.disposables.b_2 =
                    (argThree as io.reactivex.internal.schedulers.i_2).a(argTwo as Runnable?)
                io.reactivex.internal.disposables.b_2.d(composite, disposable)
            }
            // Task 10 writes the bundle in argTwo and the callback binder in argThree into a
            // parcel taken from the service proxy and sends it. When the connection has no
            // service, nothing is sent. A null connection throws NullPointerException, which the
            // RemoteException handler does not catch.
            10 -> {
                val bundle = argTwo as Bundle?
                val client = argOne as HpoaClient
                val callback = argThree as SessionCallback?
                try {
                    val connection = client.connection ?: throw NullPointerException()
                    val service = connection.service as IInterface? as HpoaService?
                    if (service != null) {
                        val proxy: kh_2 = service as HpoaServiceProxy
                        val parcel = proxy.t0()
                        val marker = ParcelSupport.marker
                        parcel.writeInt(1)
                        // bundle!! makes a null bundle throw NullPointerException, which also
                        // escapes the RemoteException handler.
                        bundle!!.writeToParcel(parcel, 0)
                        parcel.writeStrongBinder(callback)
                        proxy.I0(parcel, 1)
                    }
                } catch (e: RemoteException) {
                    LogInstrumentation.e("HpoaClientImpl", "Failed to call hpoaService.startSession", e)
                }
            }
            // Task 11 turns each PrewarmEntry in argTwo into a PrewarmRequest holding its key, a
            // descriptor built from key, source and options, and its token. It then sends the
            // package name, the request list and a PrewarmCallback that wraps the listener.
            // DeadObjectException is a RemoteException subclass, so its handler must come first to
            // be logged apart from other remote failures.
            11 -> {
                val client = argOne as HsdpClient
                val entries = argTwo as ArrayList<*>?
                val listener = argThree as PrewarmListener?
                try {
                    val service = client.connection.service as IInterface? as HsdpService?
                    if (service != null) {
                        val packageName = client.context.packageName
                        val requests = ArrayList<PrewarmRequest>()
                        // entries!! makes a null list throw. An element that is not a PrewarmEntry
                        // fails its cast and aborts the call before anything is sent.
                        for (item in entries!!) {
                            val entry = item as PrewarmEntry
                            val key = entry.key
                            val descriptor = Descriptors.build(key, entry.source, entry.options).toString()
                            val token = entry.token
                            requests.add(PrewarmRequest(key, descriptor, token))
                        }
                        val callback = PrewarmCallback(client, listener)
                        val proxy: kh_2 = service as HsdpServiceProxy
                        val parcel = proxy.t0()
                        parcel.writeString(packageName)
                        parcel.writeTypedList(requests)
                        val marker = ParcelSupport.marker
                        parcel.writeStrongBinder(callback)
                        proxy.I0(parcel, 1)
                    }
                } catch (e: DeadObjectException) {
                    LogInstrumentation.e("HsdpClientImpl", "hsdpService is dead", e)
                } catch (e: RemoteException) {
                    LogInstrumentation.e("HsdpClientImpl", "Failed to call hsdpService.prewarm", e)
                }
            }
            // Task 12 delivers one frame's metrics for the window in argTwo to every FrameListener
            // registered for that window. The set is copied under the tracker's lock, so listeners
            // run without holding it and registrations can change while they run. A listener that
            // throws does not stop the rest of the loop.
            12 -> try {
                val tracker = argOne as com.google.firebase.messaging.r_2
                val listeners = synchronized(tracker) {
                    // A window with no registered set leaves run at once; return here exits run,
                    // not only the lambda, because synchronized is an inline function.
                    val registered = (tracker.d as WeakHashMap<*, *>)[argTwo as Window?] as Set<*>? ?: return
                    registered.toSet()
                }
                val frameInfo: FrameInfo = (tracker.b as ra).b(argTwo as Window, argThree as FrameMetrics)
                for (item in listeners) {
                    val listener = item as FrameListener
                    try {
                        listener.onFrame(frameInfo)
                    } catch (e: Throwable) {
                        j4.j(e)
                        if (e is OutOfMemoryError) {
                            j4.C(e)
                        }
                    }
                }
            } catch (e: Throwable) {
                j4.j(e)
                if (e is OutOfMemoryError) {
                    j4.C(e)
                }
            }
            // Task 13: records in extras whether the cookie manager accepts third-party cookies
            // for the request's web view, and false when no manager exists. It then builds an ad
            // request carrying those extras and passes it, with the callback in argThree, to the
            // query generator.
            13 -> {
                val request = argOne as SignalRequest
                val extras = argTwo as Bundle
                val callback = argThree as am_2?
                val context = request.context
                val manager = CookieSupport.cookieManager()
                extras.putBoolean("accept_3p_cookie", if (manager != null) manager.acceptThirdPartyCookies(request.webView) else false)
                val builder = RequestBuilder(22).addExtras(AdMobAdapter::class.java, extras) as RequestBuilder
                QueryGenerator.generate(context, AdRequestData(builder), callback)
            }
            // Task 14 either serves a cached signal or queues the callback until one arrives. The
            // cache key is whether third-party cookies are accepted, which stays false unless
            // argTwo is a WebView and a cookie manager exists. An unexpired entry is delivered at
            // once and the task returns. An expired or missing entry adds the callback to the
            // pending list for that key, creating the list on first use.
            14 -> {
                val cache = argOne as SignalCache
                val target = argTwo
                val callback = argThree as Pair<*, *>?
                var acceptsThirdPartyCookies = false
                if (target is WebView) {
                    val context = cache.context
                    val manager = CookieSupport.cookieManager()
                    if (manager != null) {
                        acceptsThirdPartyCookies = manager.acceptThirdPartyCookies(target)
                    }
                }
                val cached = cache.cached as HashMap<Boolean, CachedSignal?>
                val key: Boolean = acceptsThirdPartyCookies
                val signal = cached[key]
                if (signal != null) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Expiry is strict: an entry whose expiresAt equals the current time counts as
                    // expired, and the callback is queued instead.
                    if (signal.expiresAt > currentTimeMillis) {
                        cache.deliver(signal, callback, true)
                        return
                    }
                }
                val pending = cache.pending as HashMap<Boolean, MutableList<Any?>?>
                var list = pending[key]
                if (list == null) {
                    list = ArrayList()
                    pending[key] = list
                }
                // Nothing checks for duplicates, so the same callback can be queued more than
                // once.
                list.add(callback)
            }
            // Task 15 merges the action from argTwo and the pairs from argThree into a parameter
            // map and passes it to the reporter. A later pair with the same key overwrites an
            // earlier one or the action.
            15 -> {
                val action = argTwo as String?
                val pairs = argThree as Array<Pair<*, *>>
                val reporter = argOne as zd0_2
                // The merge works on a ConcurrentHashMap copy, so the puts below never touch the
                // map it was copied from.
                val params = ConcurrentHashMap(reporter.a as Map<String, String>)
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
                    params["action"] = action!!
                }
                // A pair with a null or empty key or value is skipped, which also keeps nulls out
                // of the ConcurrentHashMap, since it rejects them.
                for (pair in pairs) {
                    val first = pair.first as String?
                    val second = pair.second as String?
                    if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                        params[first!!] = second!!
                    }
                }
                reporter.b(params)
            }
            // Task 16: requests user attributes through the network manager only when the cached
            // ones are older than their TTL. The response goes to a TypedCallback of kind 12 that
            // holds the sync object and the callback from argTwo.
            16 -> {
                val sync = argThree as UserAttributesSync
                val request = argOne as ApiRequest?
                val callback = argTwo as AttributesCallback?
                val currentTimeMillis = TimeUtils.currentTimeMillis()
                val preferences = sync.preferences as SyncPreferences
                // For example, a last sync at 1000, a TTL of 500 and a current time of 1600 give
                // 600 > 500, so the request is sent. At 1500 the gap is exactly 500 and the
                // request is skipped.
                if (currentTimeMillis - preferences.getLong("key_user_attrs_last_sync") > preferences.getLong("key_user_attrs_ttl")) {
                    (sync.networkManager as NetworkManager).doRequest("CORE", 1, request, TypedCallback(12, sync, callback))
                }
            }
            // Task 17: runs the callable in argOne on the current thread and posts its result,
            // with the listener in argTwo, to the handler in argThree as a TypedRunnable of kind
            // 29.
            17 -> {
                var result: Any? = null
                try {
                    // If the call throws an Exception, the exception is discarded and null is
                    // posted instead, so a runnable is posted in every case.
                    result = (argOne as ResultCallable).call()
                } catch (e: Exception) {
                }
                val listener = argTwo as f0_2?
                (argThree as Handler).post(TypedRunnable(29, listener, false, result))
            }
            18 -> {
                val requestData = argTwo as AdRequestData
                val lock = du_2.d
                val parcel = requestData.parcel
                val callback = argThree as QueryCallback?
                val context = argOne as Context?
                du_2(0, context, parcel).H(callback)
            }
            // Task 19: passes the snapshots in argOne and argTwo, in that order, to the host's
            // controller.
            19 -> (argThree as TransitionHost).controller.onStateChanged(argOne as StateSnapshot?, argTwo as StateSnapshot?)
            // Task 20: a conditional property whose user property has a null value is removed, and
            // any other value is set. Both paths go through the engine after verifyReady.
            20 -> {
                val appMetadata = argTwo as AppMetadata?
                val engine = (argThree as AnalyticsServiceImpl).engine
                engine.verifyReady()
                val property = argOne as ConditionalProperty
                if (property.userProperty.getValue() == null) {
                    engine.removeConditionalProperty(property, appMetadata)
                } else {
                    engine.setConditionalProperty(property, appMetadata)
                }
            }
            // Task 21 processes an event, first letting a per-app evaluator edit it or add events.
            // An _cmp event whose _cis parameter names either referrer source is renamed _cmpx,
            // keeping its params, origin and timestamp. With no evaluator for the package, or when
            // the evaluator reports not applied, the event is processed as is.
            21 -> {
                var event = argOne as AnalyticsEvent
                val appMetadata = argTwo as AppMetadata
                val service = argThree as AnalyticsServiceImpl
                val engine = service.engine
                if ("_cmp" == event.name) {
                    val params = event.params
                    if (params != null) {
                        val bundle = params.bundle
                        // An empty bundle skips the source check, so the event keeps the name
                        // _cmp.
                        if (bundle.size() != 0) {
                            val source = bundle.getString("_cis")
                            if ("referrer broadcast" == source || "referrer API" == source) {
                                engine.log().debug.logValue(event.toString(), "Event has been filtered ")
                                val origin = event.origin
                                val timestamp = event.timestamp
                                event = AnalyticsEvent("_cmpx", params, origin, timestamp)
                            }
                        }
                    }
                }
                val eventName = event.name
                val configCache = engine.configCache
                val converter = engine.converter
                AnalyticsEngine.checkRegistered(configCache)
                val packageName = appMetadata.packageName
                var evaluator: e0_2? = null
                // An empty package name skips the lookup, and the event takes the not-loaded path.
                if (!TextUtils.isEmpty(packageName)) {
                    evaluator = configCache.evaluators.lookup(packageName) as e0_2?
                }
                if (evaluator != null) {
                    val state = evaluator.c
                    var applied = false
                    try {
                        AnalyticsEngine.checkRegistered(converter)
                        val params = EventConverter.bundleToMap(event.params.copyBundle(), true)
                        // The evaluator gets the public event name when a translation exists and
                        // the internal name otherwise, with params from a copied bundle converted
                        // to a map.
                        val publicName = EventNames.translate(EventNames.internalNames, eventName, EventNames.publicNames)
                        val name = publicName ?: eventName
                        val eventDefaults = com.google.android.gms.internal.measurement.b_2.d
                        val timestamp = event.timestamp
                        applied = evaluator.a(com.google.android.gms.internal.measurement.b_2(name, timestamp, params))
                    } catch (e: com.google.android.gms.internal.measurement.q0_2) {
                        // An evaluator error leaves applied false, so the original event is still
                        // processed exactly once.
                        engine.log().error.logValues("EES error. appId, eventName", appMetadata.appId, eventName)
                    }
                    if (!applied) {
                        engine.log().verbose.logValue(eventName, "EES was not applied to event")
                        engine.verifyReady()
                        engine.processEvent(event, appMetadata)
                        return
                    }
                    // Once the evaluator has applied, the edited event is processed in place of
                    // the original when the second entry of its state differs from the first;
                    // otherwise the original event is processed.
                    if ((state.second as com.google.android.gms.internal.measurement.b_2)
                        != (state.first as com.google.android.gms.internal.measurement.b_2)
                    ) {
                        engine.log().verbose.logValue(eventName, "EES edited event")
                        AnalyticsEngine.checkRegistered(converter)
                        val edited = EventConverter.toEvent(state.second as com.google.android.gms.internal.measurement.b_2)
                        engine.verifyReady()
                        engine.processEvent(edited, appMetadata)
                    } else {
                        engine.verifyReady()
                        engine.processEvent(event, appMetadata)
                    }
                    // Events in the third entry are processed after the main event, each converted
                    // and logged in list order.
                    if (!(state.third as ArrayList<*>).isEmpty()) {
                        for (item in state.third as ArrayList<*>) {
                            val created = item as com.google.android.gms.internal.measurement.b_2
                            engine.log().verbose.logValue(created.a, "EES logging created event")
                            AnalyticsEngine.checkRegistered(converter)
                            val converted = EventConverter.toEvent(created)
                            engine.verifyReady()
                            engine.processEvent(converted, appMetadata)
                        }
                    }
                } else {
                    engine.log().verbose.logValue(appMetadata.packageName, "EES not loaded for")
                    engine.verifyReady()
                    engine.processEvent(event, appMetadata)
                }
            }
            // Task 22: processes the event in argOne for the app named by the string in argTwo,
            // after verifyReady.
            22 -> {
                val service = argThree as AnalyticsServiceImpl
                service.engine.verifyReady()
                val engine = service.engine
                val event = argOne as AnalyticsEvent?
                engine.processEventForApp(argTwo as String?, event)
            }
            // Task 23: a user property with a null value is removed by name, and any other value
            // is set.
            23 -> {
                val appMetadata = argTwo as AppMetadata?
                val engine = (argThree as AnalyticsServiceImpl).engine
                engine.verifyReady()
                val property = argOne as UserProperty
                if (property.getValue() == null) {
                    engine.removeUserProperty(property.name, appMetadata)
                } else {
                    engine.setUserProperty(property, appMetadata)
                }
            }
            24 -> processQueuedBatch()
            25 -> fetchAppInstanceId()
            // Task 26 makes the same consent check and service call as fetchAppInstanceId, but
            // reads the metadata from argOne. It publishes the id to argTwo through the runtime's
            // result publisher rather than a shared reference. The id is null on denial, on a
            // missing service and on a RemoteException.
            26 -> {
                val publisher = argTwo as m0_2?
                val client = argThree as ServiceClient
                var appInstanceId: String? = null
                try {
                    val runtime = client.runtime as AnalyticsRuntime
                    val preferences = runtime.preferences
                    val logger = runtime.logger
                    AnalyticsRuntime.checkReady(preferences)
                    if (!preferences.consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        AnalyticsRuntime.checkEnabled(logger)
                        logger.info.log("Analytics storage consent denied; will not get app instance id")
                        val instanceState = runtime.instanceState
                        AnalyticsRuntime.checkActive(instanceState)
                        instanceState.cachedInstanceId.set(null)
                        AnalyticsRuntime.checkReady(preferences)
                        preferences.storedInstanceId.setValue(null)
                    } else {
                        // As in task 25, a bound service returning null leaves the caches
                        // untouched, but the idle timer is still reset.
                        val service = client.service
                        if (service != null) {
                            appInstanceId = service.getAppInstanceId(argOne as AppMetadata?)
                            if (appInstanceId != null) {
                                val instanceState = runtime.instanceState
                                AnalyticsRuntime.checkActive(instanceState)
                                instanceState.cachedInstanceId.set(appInstanceId)
                                AnalyticsRuntime.checkReady(preferences)
                                preferences.storedInstanceId.setValue(appInstanceId)
                            }
                            client.resetIdleTimer()
                        } else {
                            AnalyticsRuntime.checkEnabled(logger)
                            logger.error.log("Failed to get app instance id")
                        }
                    }
                } catch (e: RemoteException) {
                    val logger = (client.runtime as AnalyticsRuntime).logger
                    AnalyticsRuntime.checkEnabled(logger)
                    logger.error.logValue(e, "Failed to get app instance id")
                } finally {
                    // Publishing in finally sends a value, possibly null, on every path, including
                    // when the service call fails.
                    val resultPublisher = (client.runtime as AnalyticsRuntime).resultPublisher
                    AnalyticsRuntime.checkReady(resultPublisher)
                    resultPublisher.publishString(appInstanceId, publisher)
                }
            }
            // Task 27 forwards the upload status in argThree for the metadata in argTwo to the
            // bound service. Without a service, the status is dropped with an error log.
            27 -> {
                val client = argOne as ServiceClient
                val appMetadata = argTwo as AppMetadata?
                val uploadStatus = argThree as UploadStatus?
                val runtime = client.runtime as AnalyticsRuntime
                val service = client.service
                if (service == null) {
                    val logger = runtime.logger
                    AnalyticsRuntime.checkEnabled(logger)
                    logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.")
                } else {
                    try {
                        service.updateUploadStatus(appMetadata, uploadStatus)
                        client.resetIdleTimer()
                    } catch (e: RemoteException) {
                        val logger = runtime.logger
                        AnalyticsRuntime.checkEnabled(logger)
                        // The row id is read only on failure, and uploadStatus!! makes a null
                        // status throw here instead of being logged.
                        logger.error.logValues("[sgtm] Failed to update batch upload status, rowId, exception", uploadStatus!!.rowId, e)
                    }
                }
            }
            else -> {
                // Any taskType above 27 or below 0 lands here. It logs, then reports the job
                // parameters in argThree as finished to the helper's service, which must be both a
                // Service and a JobCallback.
                val helper = argOne as JobServiceHelper
                val logger = argTwo as AnalyticsLogger
                val params = argThree as JobParameters?
                logger.verbose.log("AppMeasurementJobService processed last upload request.")
                (helper.service as Service as JobCallback).onJobFinished(params)
            }
        }
    }
}
