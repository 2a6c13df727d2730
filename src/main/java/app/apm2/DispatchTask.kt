/*
 * Runs one of several kinds of deferred work as a Runnable, choosing the branch from kind and
 * casting target, argument and extra to the types that branch needs. NetworkEventListener builds
 * kind 0 tasks for finished network calls, and the two secondary constructors build kinds 8 and
 * 14, all meant to be handed to an executor. The branches cover network log completion, request
 * dispatch, WebView script calls, future chaining, supplier completion, work completion, analytics
 * event storage, page text updates, cache runs and saving a step bitmap. Error handling differs by
 * branch, so each branch describes it where it happens.
 */
package app.apm2

import android.app.Activity
import android.graphics.Bitmap
import android.support.v4.media.session.b_2
import android.system.ErrnoException
import android.system.OsConstants

import activities.ExcludedActivity
import analytics.AnalyticsEventManager
import analytics.EventData
import async.FutureHolder
import async.TaskCompletion
import cache.CacheExecMode
import app.api.RequestCallback
import common.AppContextHolder
import contexts.EventContext
import core.CoreSettings
import core.SettingsState
import diagnostics.LoggerExtensions
import events.Event
import eventstore.EventStorage
import eventstore.StoredEvent
import execution.RequestExecutor
import futures.CancelledMarker
import futures.ResultFunction
import futures.SourceFuture
import futures.TransformResult
import futuretools.FutureUtils
import handlers.RequestHandler
import holders.ValueHolder
import incidents.CaptureError
import jobs.PendingJob
import json.InvalidJsonException
import listeners.ResponseListener
import logs.WorkLogger
import models.TimeMetric
import network.NetworkLogModel
import pages.MessagePage
import params.ExtraParams
import prefs.PreferenceStore
import reporting.IncidentReporter
import requests.Request
import steps.VisualStep
import steps.VisualStepsTracker
import storage.StorageUtils
import tasks.CacheTask
import tasks.HandlerHolder
import app.milatia.CrossPlatformMilaTiaHandler
import usage.UsageTracker
import app.error2.CoreUtils
import web.BridgeWebView
import webtools.WebViewLoader
import work.ChainedFuture
import workids.WorkIds
import workprocessing.WorkProcessor
import workprocessing.WorkToken
import workprocessing.WorkWrapper

import com.bumptech.glide.c_2
import com.urbanairship.UALog

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The kind value picks the branch in run. Target, argument and extra are untyped and are cast
 * inside that branch, so objects that don't match the kind fail with ClassCastException only when
 * run executes.
 */
class DispatchTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
) : Runnable {

    /**
     * Builds the kind 8 task. Unless completed is already true, run calls supplier and sends its
     * value or its thrown error to handler.
     */
    constructor(completed: AtomicBoolean, handler: TaskCompletion, supplier: Function0<*>) :
        this(8, completed, handler, supplier)

    /**
     * Builds the kind 14 task. It falls to the else branch of run and saves image for step under
     * name.
     */
    constructor(tracker: VisualStepsTracker, step: VisualStep, image: Bitmap, name: String) :
        this(14, step, image, name)

    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as NetworkEventListener
                val key = argument!!
                val meta = extra as NetworkLogModel
                val repository = owner.repository
                runCatching {
                    // The pending log is removed while holding the key's monitor. If nothing is
                    // pending for key, every later step is skipped, including usage tracking.
                    val networkLog = synchronized(key) {
                        repository.pending.remove(key)
                    }
                    if (networkLog != null) {
                        // Meta is applied to the log before it is converted, so both the stored
                        // log and the converted attachments reflect the completion metadata.
                        repository.mapper.applyModel(networkLog, meta)
                        val networkSnapshot = networkLog to repository.converter.convert(networkLog)
                        val (newLogging, attachments) = networkSnapshot
                        // Attachments are checked only when the insert returns a non-negative
                        // value.
                        if (repository.store.insert(newLogging) >= 0L && attachments != null) {
                            // Entries are expected to be null; any other value fails the cast
                            for (attachment in attachments) {
                                if (attachment != null) {
                                    throw ClassCastException()
                                }
                            }
                        }
                        // Maps the client type to a usage key. For example, clientType 2 tracks
                        // apm_received_urlconnection, and types 4, 5 and anything above 6 fall to
                        // the generic key.
                        val source = when (meta.clientType) {
                            0, 1 -> "apm_received_okhttp"
                            2 -> "apm_received_urlconnection"
                            3, 6 -> "apm_received_grpc"
                            else -> "apm_received_other_network_client"
                        }
                        UsageTracker.track(source)
                    }
                }.exceptionOrNull()?.let { throwable ->
                    val message = CoreUtils.errorMessage(null, throwable)
                    // Any failure in the block is formatted once and sent to both reporting calls
                    // instead of propagating. This includes the ClassCastException thrown for a
                    // non-null attachment.
                    c_2.g(message, 0, throwable)
                    b_2.t("BELMETOR-APM", message, throwable)
                }
            }
            1 -> {
                val handler = target as RequestHandler
                val request = argument as Request
                val callback = extra as RequestCallback
                RequestExecutor.execute(request, ResponseListener(1, callback, handler))
            }
            2 -> {
                val view = target as BridgeWebView
                val script = argument as String
                val args = extra as ArrayList<*>
                // Each argument is rendered with toString and joined by commas without quoting.
                // For script f and args [1, x], the loaded URL is javascript:f(1,x).
                WebViewLoader.load(view, "javascript:" + script + "(" + args.joinToString(",") + ")")
            }
            3 -> {
                val owner = target as HandlerHolder
                val event = argument as Event
                val context = extra as EventContext
                owner.handler.handle(event, context)
            }
            4 -> {
                val owner = target as CrossPlatformMilaTiaHandler
                val activity = argument as Activity
                val metric = extra as TimeMetric
                val logger = owner.logger
                // A failure anywhere in the trace check is logged through the owner's logger and
                // not rethrown.
                runCatching {
                    CoreSettings.getInstance()
                    if (SettingsState.getInstance().traceMode != 8) {
                        val checkpoint: String? =
                            if (!"".isBlank() && owner.settings.isMilaTiaEnabled()) "" else null
                        if (checkpoint != null) {
                            // Activities implementing ExcludedActivity never start a trace.
                            val traceName = if (activity !is ExcludedActivity) checkpoint else null
                            if (traceName != null) {
                                owner.startTrace(traceName, activity, metric.getTimestamp())
                            }
                        }
                    }
                }.exceptionOrNull()?.let {
                    LoggerExtensions.logError(logger, "error while handling cp ui trace  at onActivityPaused", it)
                }
            }
            5 -> {
                val future = target as SourceFuture
                val lower = argument as TransformResult
                val apply = extra as ResultFunction
                val complete = try {
                    // getDone reads the source's outcome. Each failure outcome is forwarded to
                    // lower and ends run before apply is called.
                    FutureUtils.getDone(future)
                } catch (throwable: CancellationException) {
                    lower.cancel(false)
                    return
                } catch (throwable: ExecutionException) {
                    // The ExecutionException is unwrapped so lower receives the original cause.
                    // The wrapper itself is stored only when the cause is null.
                    val left = throwable.cause
                    lower.setException(left ?: throwable)
                    return
                } catch (throwable: RuntimeException) {
                    lower.setException(throwable)
                    return
                } catch (throwable: Error) {
                    lower.setException(throwable)
                    return
                }
                try {
                    // A throw from apply, checked or not, is stored in lower instead of escaping
                    // run.
                    lower.set(apply.apply(complete))
                } catch (throwable: Throwable) {
                    lower.setException(throwable)
                }
            }
            6 -> {
                val upper = target as TransformResult
                val lower = argument as PendingJob
                val future = extra as ChainedFuture
                try {
                    // When upper already holds a cancelled marker, nothing runs and upper is left
                    // as it is.
                    if (upper.value !is CancelledMarker) {
                        // Lower runs before upper is linked to future. A throwable from either
                        // step is stored in upper.
                        lower.run()
                        upper.setFuture(future)
                    }
                } catch (throwable: Throwable) {
                    upper.setException(throwable)
                }
            }
            7 -> {
                val completed = target as AtomicBoolean
                val handler = argument as TaskCompletion
                val supplier = extra as Function0<*>
                // If the completed flag is already set, run returns without calling supplier and
                // handler is not touched.
                if (!completed.get()) {
                    try {
                        handler.setResult(supplier.invoke())
                    } catch (throwable: Throwable) {
                        handler.setError(throwable)
                    }
                }
            }
            // Same steps as kind 7. This is the kind the three-argument constructor creates.
            8 -> {
                val completed = target as AtomicBoolean
                val handler = argument as TaskCompletion
                val supplier = extra as Function0<*>
                if (!completed.get()) {
                    try {
                        handler.setResult(supplier.invoke())
                    } catch (throwable: Throwable) {
                        handler.setError(throwable)
                    }
                }
            }
            9 -> {
                val owner = target as WorkProcessor
                val future = argument as FutureHolder
                val workSpec = extra as WorkWrapper
                // Reschedule starts as true and is replaced only when get returns normally.
                var isUsed = true
                // A failed or interrupted result keeps the reschedule default
                try {
                    isUsed = future.future.get() as Boolean
                } catch (_: InterruptedException) {
                } catch (_: ExecutionException) {
                }
                // Clean-up, logging and listener calls all happen while owner.lock is held, so
                // listeners are notified in the same critical section as the clean-up.
                synchronized(owner.lock) {
                    val workId = WorkIds.generationalId(workSpec.spec)
                    val id = workId.workSpecId
                    // Clean-up compares by identity. If a different wrapper is registered under
                    // the same id, it is left in place, but listeners are still notified.
                    if (owner.getWrapper(id) === workSpec) {
                        owner.cleanUp(id)
                    }
                    WorkLogger.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + id + " executed; reschedule = " + isUsed
                    )
                    for (listener in owner.listeners) {
                        listener.onExecuted(workId, isUsed)
                    }
                }
            }
            10 -> {
                // The processor is taken from owner.first, so owner must hold a WorkProcessor
                // there.
                val owner = target as ValueHolder
                val id = argument as WorkToken
                val state = extra as ExtraParams
                (owner.first as WorkProcessor).startWork(id, state)
            }
            11 -> {
                val dispatcher = target as AnalyticsEventManager
                val producer = argument as EventData
                val eventStore = dispatcher.eventStore
                // An event that cannot be turned into a stored entry is logged and dropped.
                // Nothing is written and eventStore.a is not called.
                val entity: StoredEvent = try {
                    StoredEvent.create(producer)
                } catch (e: InvalidJsonException) {
                    UALog.e(e, "Analytics - Invalid event: %s", producer)
                    return
                }
                // Insert and trim both run under eventStore.f, so no other holder of that lock
                // sees the store between the insert and the trim.
                synchronized(eventStore.f) {
                    val storage = eventStore.d as EventStorage
                    val database = storage.database
                    database.assertNotSuspendingTransaction()
                    database.beginTransaction()
                    // endTransaction runs in finally, so the transaction is closed even if insert
                    // throws. The insert is committed only if setTransactionSuccessful was
                    // reached.
                    try {
                        storage.insertAdapter.insert(entity)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    // The size limit comes from preferences and defaults to 5242880 when unset.
                    val maxSize = (eventStore.a as PreferenceStore)
                        .getInt("com.urbanairship.analytics.MAX_TOTAL_DB_SIZE", 5242880)
                    val trimStorage = eventStore.d as EventStorage
                    val trimDatabase = trimStorage.database
                    // Trimming uses its own transaction, so a committed insert stays even if the
                    // trim throws.
                    trimDatabase.beginTransaction()
                    try {
                        EventStorage.trimToSize(trimStorage, maxSize)
                        trimDatabase.setTransactionSuccessful()
                    } finally {
                        trimDatabase.endTransaction()
                    }
                }
                val preferences = eventStore.a as PreferenceStore
                val lastSendTime: Long = preferences.getLong("com.urbanairship.analytics.LAST_SEND", 0L)
                val minBatchInterval = preferences.getInt("com.urbanairship.analytics.MIN_BATCH_INTERVAL", 60000)
                // The remaining wait is last send plus the minimum interval minus now. For
                // example, last send 1000, interval 60000 and now 31000 give 30000.
                val nextSendTimeInInterval: Long =
                    lastSendTime + minBatchInterval - System.currentTimeMillis()
                // The delay is clamped to at least 10000 ms before being passed to eventStore.a.
                // With now at 70000 in the example above, the raw value is -9000, which becomes 0
                // and then 10000.
                eventStore.a(
                    Math.max(Math.max(nextSendTimeInInterval, 0L), 10000L),
                    TimeUnit.MILLISECONDS
                )
            }
            12 -> {
                val owner = target as MessagePage
                val title = argument as String?
                val message = extra as String?
                val binding = owner.binding
                // Nothing happens without a binding. A null title or message leaves that view's
                // text unchanged, and a missing view is skipped.
                if (binding != null) {
                    if (title != null) {
                        binding.titleView?.setText(title)
                    }
                    if (message != null) {
                        binding.messageView?.setText(message)
                    }
                }
            }
            13 -> {
                val cacheTask = target as CacheTask
                val id = argument as String
                val cacheExecMode = extra as CacheExecMode
                cacheTask.execute(id, cacheExecMode)
            }
            else -> {
                // Reached for kind 14 and for every kind number not listed above, all of which are
                // treated as a bitmap save.
                val owner = target as VisualStep
                val image = argument as Bitmap
                val name = extra as String
                val TAG = "BELMETOR-Core"
                b_2.r(TAG, "Saving bitmap for user step step" + owner.stepId)
                try {
                    // The file name is step plus the step id, for example step7 for stepId 7,
                    // saved with the application context.
                    val bmpUri = CoreUtils.saveBitmap(
                        image,
                        AppContextHolder.getInstance().getContext(),
                        "step" + owner.stepId
                    )
                    val lastPathSegment = bmpUri.lastPathSegment
                    // owner.capture is replaced by a holder with the saved file's last path
                    // segment first and the given name second.
                    val capture = ValueHolder()
                    capture.first = lastPathSegment
                    capture.second = name
                    owner.capture = capture
                    if (bmpUri.path != null) {
                        bmpUri.path
                    }
                    // onCaptureFinished is called on both the success and the failure path, so the
                    // tracker hears that the capture ended either way.
                    VisualStepsTracker.onCaptureFinished()
                } catch (error: Throwable) {
                    b_2.r(TAG, "capturing VisualUserStep failed error: " + error.message)
                    VisualStepsTracker.onCaptureFinished()
                    // Failures map to incident codes. Out-of-memory gives 582, IO errors give 581
                    // or 583 depending on disk space, and anything else gives 583.
                    when (error) {
                        is OutOfMemoryError -> {
                            IncidentReporter.instance.report(CaptureError("582", error, false))
                        }
                        is IOException -> {
                            val cause = error.cause
                            // An ENOSPC errno from the OS counts as a full disk and goes straight
                            // to code 581 without measuring.
                            val isDiskFull = cause is ErrnoException && cause.errno == OsConstants.ENOSPC
                            if (!isDiskFull) {
                                val freeSpace = StorageUtils.getFreeSpace()
                                val stream = ByteArrayOutputStream()
                                // The bitmap is compressed to PNG only to measure its size, and
                                // PNG ignores the quality value of 70. If free space exceeds that
                                // size, for example 10,000,000 against 2,000,000 bytes, code 583
                                // is reported and run returns; otherwise code 581 follows.
                                image.compress(Bitmap.CompressFormat.PNG, 70, stream)
                                if (freeSpace > stream.size()) {
                                    IncidentReporter.instance.report(CaptureError("583", error, true))
                                    return
                                }
                            }
                            IncidentReporter.instance.report(CaptureError("581", error, false))
                        }
                        else -> {
                            IncidentReporter.instance.report(CaptureError("583", error, true))
                        }
                    }
                }
            }
        }
    }
}
