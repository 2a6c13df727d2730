/*
 * Runs one of twenty-three independent tasks chosen by the index a, casting b and c to the types
 * that task expects and returning its result as Any?. The work ranges from starting a messaging
 * service and choosing between cached and fresh values, through collecting visible view
 * rectangles, crash upload gating, persisting settings and drawing onto canvases, to finishing a
 * background work record and decoding bitmaps. Branches share no state inside this class; any
 * ordering that matters exists only between the steps of a single branch. Passing a b or c of the
 * wrong type for the chosen index fails at the cast with ClassCastException, and every index not
 * matched explicitly, including negative ones, falls through to the data source reading branch.
 */
package com.amplitude.experiment

import ai.belmetor.library.util.TimeUtils
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.WindowManager
import androidx.work.impl.WorkDatabase_Impl
import callbacks.CallbackRunnable
import collection.CollectionScope
import com.google.android.gms.internal.ads.h1
import com.google.android.gms.internal.measurement.k4_2
import com.google.firebase.messaging.b0_2
import com.google.firebase.messaging.q_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import configfetch.FetchSession
import app.continuelistening.ActionHandler
import conversions.Conversions
import app.core.AppContextHolder
import app.core.ComponentHolder
import crashes.CrashReport
import crashsync.CrashUploader
import datasource.CachedDataSource
import datasource.DataSpec
import app.di3.ServiceLocator
import errors.NoWhenBranchException
import app.analytics6.EventStore
import feed.compose.MultiActionFunction1
import io.reactivex.internal.operators.observable.y0_2
import io.reactivex.y
import app.lifecycle.DispatchAdapter
import logging.SdkLogger
import maybe.EmptyValue
import maybe.MaybeSome
import maybe.MaybeValue
import metadata.SessionMetadata
import sr.monitoring.MonitoringStore
import monitoring.OperationsDirectory
import sr.monitoring.ResourceStrings
import app.multitask.MultiTaskHost
import app.network4.NetworkConnectivityProvider
import app.player.state.ReferenceAction
import progress.SharedStatementPool
import app.config4.RemoteFlags
import remoteconfig.ConfigPayload
import remoteconfig.ConfigWriter
import rootviews.RootViewEntry
import rootviews.RootViewFinder
import screenshots.ScreenshotDirCleaner
import app.belmetor.core.ServiceHub
import norlavo.ReplayDataController
import norlavo.ReplayReadiness
import spans.RunCatchingTarget
import spans.SpanFile
import spans.SpanOperation
import spans.SpanStorage
import sqlite.QueryStatement
import sqlite.SqlDatabase
import statementpool.StatementPool
import app.tasks3.TaskDispatcher
import tracing.TraceLog
import upload.CrashUploadCallback
import util.AppUtils
import work.SyncFailure
import work.SyncRetry
import work.SyncSuccess
import work.WorkInfoState
import work.WorkLogger
import workerwrapper.WorkLogTags
import workerwrapper.WorkerFailure
import workerwrapper.WorkerReschedule
import workerwrapper.WorkerResult
import workerwrapper.WorkerSuccess
import workerwrapper.WorkerWrapperParams
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Runs one of several captured tasks: [a] selects the task, [b] and [c] are its arguments.
 */
class a_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Callable<Any?> {
    /**
     * The return type differs by index: some branches return Unit or null, others a Boolean, an
     * Int, a Canvas, a Runnable or a reactive wrapper, so a caller must know which result its
     * index produces.
     */
    override fun call(): Any? {
        when(a) {
            // Index 0 passes the client and fetch options straight to DefaultExperimentClient.c
            // and returns its result unchanged.
            0 -> return DefaultExperimentClient.c(b as DefaultExperimentClient, c as FetchOptions)

            1 -> return run {
                // Index 1 returns -1 when the service start yields a component, 404 when it yields
                // null, 401 on SecurityException and 402 on IllegalStateException; any other
                // exception propagates out of call.
                val context = b as Context
                val intent = c as Intent
                val starter: q_2 = q_2.d()
                // Priority 3 is Log.DEBUG, so this message and the later restriction message
                // appear only when debug logging is enabled for the tag; the missing wake lock
                // message further down is logged without that check.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    LogInstrumentation.d("FirebaseMessaging", "Starting service")
                }
                (starter.e as ArrayDeque<Intent>).offer(intent)

                // Resolve the target service so that messages are only dispatched to
                // the service declared in this application's manifest
                val targetIntent = Intent("com.google.firebase.MESSAGING_EVENT")
                // The caller's intent is queued on the starter before the service start, while a
                // separate intent carrying only the messaging action is what launches the service;
                // setPackage keeps resolution inside this application.
                targetIntent.setPackage(context.getPackageName())
                var targetIntentClassName: String? = null
                // Locking on the starter lets concurrent calls agree on one resolved class name;
                // once starter.b holds a name it is reused without calling resolveService again,
                // but a failed resolution leaves it null, so the next call resolves again.
                synchronized (starter) {
                    val cachedClassName = starter.b as String?
                    if (cachedClassName != null) {
                        targetIntentClassName = cachedClassName
                    } else {
                        // A null resolve result or a null serviceInfo means no class name is
                        // enforced, and the intent still goes out with only its action and package
                        // set.
                        val serviceIntentResolveInfo = context.getPackageManager().resolveService(targetIntent, 0)
                        if (serviceIntentResolveInfo == null || serviceIntentResolveInfo.serviceInfo == null) {
                            LogInstrumentation.e(
                                "FirebaseMessaging",
                                "Failed to resolve target intent service, skipping classname enforcement"
                            )
                        } else {
                            val serviceInfo = serviceIntentResolveInfo.serviceInfo
                            // A service that resolves to another package is logged and never
                            // cached, so it cannot become the restricted target.
                            if (context.getPackageName().equals(serviceInfo.packageName) && serviceInfo.name != null) {
                                // Example: with package name "p.q", a manifest name ".S" is cached
                                // as "p.q.S", while an already qualified name "p.q.S" is stored
                                // unchanged.
                                if (serviceInfo.name?.startsWith(".") == true) {
                                    starter.b = context.getPackageName() + serviceInfo.name
                                } else {
                                    starter.b = serviceInfo.name
                                }
                                targetIntentClassName = starter.b as String?
                            } else {
                                LogInstrumentation.e(
                                    "FirebaseMessaging",
                                    ("Error resolving target intent service, skipping classname enforcement. Resolved service was: "
                                            + serviceInfo.packageName
                                            + "/" + serviceInfo.name)
                                )
                            }
                        }
                    }
                }
                if (targetIntentClassName != null) {
                    // If we found the target service defined in the manifest, restrict
                    // the service intent to only launch that service.
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        LogInstrumentation.d(
                            "FirebaseMessaging",
                            "Restricting intent to a specific service: " + targetIntentClassName
                        )
                    }
                    // The non-null assertion holds because the enclosing check has just compared
                    // the local to null.
                    targetIntent.setClassName(context.getPackageName(), targetIntentClassName!!)
                }
                try {
                    val componentName: ComponentName?
                    if (starter.k(context)) {
                        componentName = b0_2.c(context, targetIntent)
                    } else {
                        componentName = context.startService(targetIntent)
                        LogInstrumentation.d(
                            "FirebaseMessaging",
                            "Missing wake lock permission, service start may be delayed"
                        )
                    }
                    // A null ComponentName means no service was started, which the code reports as
                    // 404 without throwing.
                    if (componentName == null) {
                        LogInstrumentation.e(
                            "FirebaseMessaging",
                            "Error while delivering the message: ServiceIntent not found."
                        )
                        return 404
                    }
                } catch (e: SecurityException) {
                    LogInstrumentation.e(
                        "FirebaseMessaging",
                        "Error while delivering the message to the serviceIntent",
                        e
                    )
                    // Only SecurityException and IllegalStateException are mapped to codes here,
                    // so failures in the class name resolution above, which sits outside this try,
                    // are never translated into a code.
                    return 401
                } catch (e: IllegalStateException) {
                    LogInstrumentation.e(
                        "FirebaseMessaging",
                        "Failed to start service while in background: " + e
                    )
                    return 402
                }
                // Reached only when a component was returned, so -1 is the single success value of
                // this branch.
                return -1
            }

            2 -> return run {
                // Index 2 reads a (value, timestamp) pair from tertiary, a clock function from
                // secondary and a TimeUnit, and decides between the cached value and a newly
                // fetched one.
                val lock = b as MultiTaskHost
                val onCreateView = c as ReferenceAction
                val os = lock.tertiary as Pair<*, *>
                val launchIntentForPackage = os.first
                val currentTime = (os.second as Number).toLong()
                val currentOsVersion = (lock.secondary as () -> Number).invoke().toLong()
                // The window is 30 units of the host's TimeUnit converted to milliseconds.
                // Example: with SECONDS, a value stamped at 1000 and a clock reading of 20000
                // gives 19000 < 30000, so it is reused; at 31001 the difference is 30001 and a
                // fresh fetch runs.
                val ourRef: Boolean = (currentOsVersion - currentTime) < (lock.timeUnit as TimeUnit).toMillis(30L)
                // A null cached value is treated like an expired one, so it always causes a fetch
                // even inside the window.
                val cachedValue = if (ourRef) launchIntentForPackage else null
                // If cached value exists and is fresh, return it
                if (cachedValue != null) {
                    // On a cache hit the action c is never invoked; the cached value is passed to
                    // y.e and that result is returned.
                    val cachedObservable = y.e(cachedValue)
                    return cachedObservable
                }
                // Otherwise, fetch fresh data
                val freshObservable =
                    onCreateView.invoke() as y<Any?>
                // The fresh source is not returned as is; it is wrapped in d_2 together with a
                // DispatchAdapter around an ActionHandler holding the same host, so the returned
                // object keeps a reference to the host.
                val timestampApplied = ActionHandler(lock, 3)
                val restartApp = DispatchAdapter(timestampApplied, 21)
                val originalObject = io.reactivex.internal.operators.single.d_2(freshObservable, restartApp, 1)
                return originalObject
            }

            3 -> return run store@{
                val monitoringStore = b as MonitoringStore
                val operationsDirectory = c as OperationsDirectory

                // Index 3 performs no I/O; it records the directory on the store and always
                // returns true.
                TraceLog.info("[Monitoring] Initializing data store", "BELMETOR-SR")
                // Store the directory for initialization
                monitoringStore.directory = operationsDirectory
                return true
            }

            4 -> return run visible@{
                val root = b as Activity
                val drawing = c as ComponentHolder
                // Rectangles from the activity's decor view are added first, then those of every
                // allowed root view, all into this one list, which is returned even when nothing
                // was collected.
                val rectangles = ArrayList<Any?>()
                val decorViewIDs = ServiceLocator.decorViewIds
                // collect the elements of the current decor view first
                val currentWindow = root.window
                if (currentWindow != null) {
                    // peekDecorView returns null if the decor view has not been created yet; the
                    // activity's own view is then skipped, but the other root views are still
                    // scanned.
                    val decorViewAsView = currentWindow.peekDecorView()
                    if (decorViewAsView != null) {
                        drawing.collectVisibleRects(
                            ServiceLocator.viewNodeFactory.wrap(decorViewAsView),
                            rectangles,
                            decorViewIDs,
                            Point(0, 0)
                        )
                    }
                }
                // skipHidden is true when modals are disabled, and only then are dialog windows
                // and modal bottom sheets excluded.
                val skipHidden =
                    !ResourceStrings.getInstance().modalsEnabled

                val rootViews = RootViewFinder.getRootViews(root, decorViewIDs)

                // dialog windows and Compose bottom sheets are only kept when modals are enabled,
                // base application windows are always skipped
                val allowedViews = rootViews
                    .filter {
                        // Example: with modals disabled, a TYPE_APPLICATION window or a
                        // ModalBottomSheetWindow view is dropped; with modals enabled both are
                        // kept. The second filter drops TYPE_BASE_APPLICATION windows whatever the
                        // flag is.
                        !((it.params.type == WindowManager.LayoutParams.TYPE_APPLICATION
                                || it.view.javaClass.name == "androidx.compose.material3.ModalBottomSheetWindow")
                                && skipHidden)
                    }
                    .filter { it.params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }

                // collect the elements of every remaining root view at its window offset
                for (window in allowedViews) {
                    val rootView = ServiceLocator.viewNodeFactory.wrap(window.view)
                    // Each window's offsetX and offsetY become the origin Point passed to
                    // collectVisibleRects, whereas the decor view above uses (0, 0).
                    val x = window.offsetX
                    val y = window.offsetY
                    drawing.collectVisibleRects(
                        rootView,
                        rectangles,
                        decorViewIDs,
                        Point(x, y)
                    )
                }
                return rectangles
            }

            5 -> return run store@{
                // Index 5 returns an Int tied to the host key: the pair read from cache.d is used
                // only when its first element equals host, otherwise cache.j is invoked and its
                // result stored with the key.
                val cache = b as com.welredor.android.metrics.a_2
                val host = c as String
                // read the cached pair and keep it only while it belongs to this key...
                var cacheResult: MaybeValue = Conversions.toMaybe(cache.d.get())
                if (cacheResult !is EmptyValue) {
                    if (cacheResult !is MaybeSome) {
                        throw NoWhenBranchException(0)
                    }
                    val cachedPair = cacheResult.value
                    // Example: with ("a", 7) stored, host "a" returns 7 without calling cache.j;
                    // host "b" turns the result empty, so cache.j runs, say returning 9, and ("b",
                    // 9) is passed to cache.d.store and 9 is returned.
                    cacheResult = if ((cachedPair as Pair<*, *>).first == host) {
                        MaybeSome(cachedPair)
                    } else {
                        EmptyValue.instance
                    }
                }
                if (cacheResult !is EmptyValue) {
                    if (cacheResult !is MaybeSome) {
                        throw NoWhenBranchException(0)
                    }
                    // This second pass replaces the matching pair with its second element
                    // converted to Int, so the final branch only has to unwrap a number.
                    val cachedValue: Int = ((cacheResult.value as Pair<*, *>).second as Number).toInt()
                    cacheResult = MaybeSome(cachedValue)
                }
                // ...or generate a new one on the fly and save it to memory storage
                if (cacheResult is EmptyValue) {
                    val result = (cache.j.invoke() as Number).toInt()
                    cache.d.store(Pair(host, result))
                    return result
                }
                if (cacheResult !is MaybeSome) {
                    throw NoWhenBranchException(0)
                }
                return (cacheResult.value as Number).toInt()
            }

            6 -> return run crash@{
                val host = b as ServiceHub
                val crashReport = c as CrashReport
                // Index 6: when the flags report crash rate limiting, it returns TaskDispatcher(7,
                // host, crashReport) without uploading and without touching the last request time.
                val remoteFlags = host.flags as RemoteFlags
                if (remoteFlags.isCrashRateLimited()) {
                    val dispatcher = TaskDispatcher(
                        7,
                        host,
                        crashReport
                    )
                    return dispatcher
                }

                // The request time is recorded before the upload starts, so it is set whether or
                // not the upload later succeeds.
                remoteFlags.setLastCrashRequestTime(TimeUtils.currentTimeMillis())
                SdkLogger.logDebug(
                    "BELMETOR-CR",
                    (("Uploading crash: " + crashReport.id)
                            + " is handled: " + crashReport.handled)
                )
                // The callback is created before the upload call so the same object can be passed
                // to the uploader and then read for its future and Runnable result.
                val r = CrashUploadCallback(host, crashReport)
                (host.cache as CrashUploader).upload(crashReport, r, false)
                val listenerExecutor = CallbackRunnable(8)
                val future = r.future
                // The CallbackRunnable(8) listener is attached only while the future is not yet
                // done, so a future that has already completed gets no listener.
                if (!future.isDone()) {
                    future.addListener(listenerExecutor)
                }
                // The Runnable returned by this branch is whatever r.get() yields after the
                // listener step.
                val runnable: Runnable = r.get()
                return runnable
            }

            7 -> {
                val session = b as FetchSession
                val result = c as h1

                val prefs = session.prefs
                // Index 7 writes both values from result under prefs.lock, so it is serialized
                // with any other code that takes the same lock; commit writes synchronously, and
                // its Boolean outcome is ignored, so the branch always returns null.
                synchronized(prefs.lock) {
                    prefs.preferences
                        .edit()
                        .putLong(
                            "fetch_timeout_in_seconds", result.a)
                        .putLong(
                            "minimum_fetch_interval_in_seconds",
                            result.b
                        )
                        .commit()

                }
                return null
            }


            8 -> {
                val context = b as y0_2
                val discovery = c as NetworkConnectivityProvider
                // Index 8 returns Unit without reading the network type when context.a() is true;
                // otherwise the current type from the connectivity object is passed to context.c.
                if (context.a()) {
                    return Unit
                }
                val status = NetworkConnectivityProvider.currentNetworkType(discovery.connectivity)
                context.c(status)
                return Unit
            }

            9 -> return run {
                val prefs = b as ConfigWriter
                val activated = c as ConfigPayload
                val configStore = prefs.store
                // Locking on the store keeps concurrent writes to the same file from interleaving;
                // MODE_PRIVATE replaces any existing file content, and use closes the stream even
                // if write throws, letting the IOException propagate.
                synchronized(configStore) {
                    configStore.context.openFileOutput(configStore.fileName, Context.MODE_PRIVATE)
                        .use { outputStream ->
                        outputStream.write(
                            activated.toString().toByteArray(
                                Charsets.UTF_8
                            )
                        )

                    }
                }
                return null
            }


            10 -> return run {
                val rootView = b as RootViewEntry
                val canvas = c as Canvas
                val view = rootView.view
                // Index 10 draws the root view into the given canvas with whatever transform and
                // clip the canvas already has, and returns null.
                view.draw(canvas)
                return null
            }
            11 -> return run {
                val it = b as Drawable
                val canvas = c as Canvas
                // The drawable's bounds are reset to the full canvas, so a canvas of 200 by 100
                // gives bounds (0, 0, 200, 100) and the drawable is stretched to fill it; the same
                // canvas object is returned.
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
                return canvas
            }

            12 -> return run {
                val rppReadiness = b as ReplayReadiness
                // The cast to ArrayList<String> checks only the list type because of generic
                // erasure, so a list with non-String elements fails later where its elements are
                // read.
                val sessionsIds = c as ArrayList<String>
                return rppReadiness.isDataReady(sessionsIds)
            }

            13 -> return run {
                val rppController = b as ReplayDataController
                // As with index 12, only the list type is checked by the cast; the result comes
                // from deleteSessions unchanged.
                val sessionsIds = c as ArrayList<String>
                return rppController.deleteSessions(sessionsIds)
            }


            14 -> return run {
                val strings = b as EventStore
                val sessionId = c as String
                // Index 14 passes the DAO's database with the flags false and true and a
                // MultiActionFunction1 holding the session id and 23 to k4_2.E, discards its
                // result and returns Unit.
                k4_2.E(
                    strings.dao.database,
                    false, true,
                    MultiActionFunction1(
                        sessionId,
                        23
                    )
                )
                return Unit
            }

            15 -> return run {
                val rppController = b as ReplayDataController
                val sources = c as CollectionScope
                // Index 15 passes only the payload of the collection scope, not the scope itself,
                // to the controller.
                return rppController.collectNorlaVoData(sources.payload)
            }
            16 -> return run {
                val metadata = b as RunCatchingTarget
                val sessionId = c as SessionMetadata
                // Index 16 returns whatever execute produces for the session metadata, without any
                // handling here.
                return metadata.execute(sessionId)
            }

            17 -> return run {
                val screenshotMod = b as SpanOperation
                val coordinatorsHelper = c as SpanStorage

                // A null directory, or a null result from listFiles (for example when the path is
                // not a directory), both lead to an empty list being passed on, so invoke is
                // always called.
                val spansDirectory = coordinatorsHelper.spansDirectory()
                // Only files accepted by the filter built from the storage with selector 3 are
                // kept, and each is rebuilt as a SpanFile from the directory and its bare name;
                // listFiles guarantees no particular order.
                val files = spansDirectory?.listFiles(com.amplitude.core.diagnostics.a_2(coordinatorsHelper, 3))?.toList()?.map { path ->
                     val name: String = path.name
                    SpanFile(
                        spansDirectory,
                        name
                    )
                } ?: listOf()
                return screenshotMod.invoke(files)
            }

            18 -> return run {
                val workResult = b as WorkerResult
                val workerWrapperParams = c as WorkerWrapperParams
                // success stays true only on the paths that reschedule or re-enqueue the work;
                // every path that finishes, fails or ignores the work sets it to false, and that
                // flag is what this branch returns.
                var success = true

                val workSpecId = workerWrapperParams.workSpecId
                val workSpecDao = workerWrapperParams.workSpecDao
                // ENQUEUED is the state written when dependents are released and when a reschedule
                // result puts this work back in line.
                val originalState = WorkInfoState.ENQUEUED

                if ((workResult is WorkerSuccess)) {
                    val result = workResult.result
                    // The state is read before the pooled statement runs, so all later decisions
                    // use the state observed on entry.
                    val workInfoState = workSpecDao.getState(workSpecId)

                    // Run the record's pooled statement for this work spec inside a transaction
                    val progressRecord = workerWrapperParams.db.disposeSubscriptions()
                    val database: SqlDatabase = progressRecord.database as WorkDatabase_Impl
                    database.assertNotMainThread()
                    val statementPool: StatementPool = progressRecord.statementCache as SharedStatementPool
                    val statement = statementPool.acquire()
                    statement.bindString(1, workSpecId)
                    try {
                        // setTransactionSuccessful is reached only after the statement runs
                        // without throwing, so a failure makes endTransaction roll back.
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        statementPool.release(statement)
                    }

                    if (workInfoState != null) {
                        // The worker result is acted on only while the work is RUNNING; an
                        // unfinished state in any other form is rescheduled with -512, and a
                        // finished state is left alone.
                        if ((workInfoState == WorkInfoState.RUNNING)) {
                            val workRecord = workerWrapperParams.record
                            val workerName = workerWrapperParams.workerName
                            if (result is SyncSuccess) {
                                val tag = WorkLogTags.tag
                                WorkLogger.get().error(tag, "Worker result SUCCESS for " + workerName)
                                // A stopped record is handed to rescheduleIfStopped instead of
                                // being marked SUCCEEDED, and this path still returns false.
                                if (workRecord.isStopped()) {
                                    workerWrapperParams.rescheduleIfStopped()
                                } else {
                                    // The state is set to SUCCEEDED before the output is stored
                                    // and before any dependent is examined, so dependents are
                                    // checked against a finished prerequisite.
                                    workSpecDao.setState(
                                        WorkInfoState.SUCCEEDED,
                                        workSpecId
                                    )
                                    workSpecDao.setOutput(workSpecId, result.data)
                                    // A single timestamp is taken once and written as the last
                                    // enqueue time of every dependent released in this loop.
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val dependencies = workerWrapperParams.dependencies
                                    // Enqueue blocked dependents once the query reports their prerequisites complete
                                    for (dependentWorkId in dependencies.getDependentWorkIds(workSpecId)) {
                                        // Only BLOCKED dependents are examined; the query yields 1
                                        // when no prerequisite of the dependent has a workspec
                                        // state other than 2. Example: prerequisites in states 2
                                        // and 0 give a count of 1, so COUNT(*)=0 is 0 and the
                                        // dependent stays blocked.
                                        if (workSpecDao.getState(dependentWorkId) == WorkInfoState.BLOCKED) {
                                            val query = QueryStatement.acquire(
                                                1,
                                                "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
                                            )
                                            query.bindString(1, dependentWorkId)
                                            val dependencyDatabase: SqlDatabase = dependencies.database as WorkDatabase_Impl
                                            dependencyDatabase.assertNotMainThread()
                                            val cursor = k4_2.H(dependencyDatabase, query, false)
                                            val prerequisitesComplete: Boolean
                                            try {
                                                // An empty cursor counts as not complete; the cursor
                                                // and the query are released in the finally block
                                                // whether or not reading throws.
                                                prerequisitesComplete = cursor.moveToFirst() && cursor.getInt(0) != 0
                                            } finally {
                                                cursor.close()
                                                query.release()
                                            }
                                            if (prerequisitesComplete) {
                                                val enqueueTag = WorkLogTags.tag
                                                WorkLogger.get().error(
                                                    enqueueTag,
                                                    "Setting status to enqueued for $dependentWorkId"
                                                )
                                                workSpecDao.setState(
                                                    originalState,
                                                    dependentWorkId
                                                )
                                                workSpecDao.setLastEnqueueTime(
                                                    currentTimeMillis,
                                                    dependentWorkId
                                                )
                                            }
                                        }
                                    }
                                }
                                success = false
                            } else if (result is SyncRetry) {
                                val stateByName = WorkLogTags.tag
                                WorkLogger.get()
                                    .error(stateByName, "Worker result RETRY for " + workerName)
                                // A retry result reschedules with -256 and leaves success true, so
                                // the caller sees this work as still pending.
                                workerWrapperParams.reschedule(-256)
                            } else {
                                val stateByName = WorkLogTags.tag
                                WorkLogger.get()
                                    .error(stateByName, "Worker result FAILURE for " + workerName)
                                if (workRecord.isStopped()) {
                                    workerWrapperParams.rescheduleIfStopped()
                                } else {
                                    // A null result is replaced by a new SyncFailure, so failWith
                                    // always receives a non-null value.
                                    workerWrapperParams.failWith(result ?: SyncFailure())
                                }
                                success = false
                            }
                        } else if ((!workInfoState.isFinished())) {
                            workerWrapperParams.reschedule(-512)
                        } else {
                            success = false
                        }
                    } else {
                        success = false
                    }
                } else if ((workResult is WorkerFailure)) {
                    // A WorkerFailure passes its error directly to failWith, with no state read,
                    // and returns false.
                    workerWrapperParams.failWith(
                        workResult.error
                    )
                    success = false
                } else {
                    // Any WorkerResult subtype other than the three handled here throws
                    // NoWhenBranchException.
                    if (workResult !is WorkerReschedule) {
                        throw NoWhenBranchException(0)
                    }
                    // The backoff value from the reschedule result is written as the run attempt
                    // count, and the next schedule time is set to -1.
                    val backoffDelayDuration = workResult.backoff
                    val workInfoState = workSpecDao.getState(workSpecId)
                    // A missing row (null state) or a finished state only logs a warning and
                    // returns false, leaving the stored record untouched.
                    if ((workInfoState != null && (!workInfoState.isFinished()))) {
                        val tag = WorkLogTags.tag
                        WorkLogger.get().warn(
                            tag,
                            ("Status for " + workSpecId + " is " + workInfoState
                                    + "; not doing any work and rescheduling for later execution")
                        )
                        workSpecDao.setState(
                            originalState,
                            workSpecId
                        )
                        workSpecDao.setRunAttemptCount(backoffDelayDuration, workSpecId)
                        workSpecDao.setNextScheduleTime(
                            -1L,
                            workSpecId
                        )
                    } else {
                        val stateByName = WorkLogTags.tag
                        WorkLogger.get().warn(
                            stateByName,
                            ("Status for " + workSpecId + " is " + workInfoState
                                    + " ; not doing any work")
                        )
                        success = false
                    }
                }

                return success
            }

            19 -> return run {
                val context = b as Context
                val fileName = c as String
                // Index 19 passes the context, file name and file store directory to d_2.t and
                // returns its result unchanged.
                return com.bumptech.glide.d_2.t(context, fileName, ServiceLocator.fileStore().directory())
            }
            20 -> return run {
                // b is not read by index 20; c must have at least one slot, since slot 0 receives
                // the status message on every path and is how the caller learns why false was
                // returned.
                val messages = c as Array<String?>

                val context = AppContextHolder.context()
                if (context != null) {
                    val r = ServiceLocator.fileStore().directory()
                    if (r != null) {
                        if (r.exists()) {
                            val files = r.list()
                            if (files != null) {
                                // Each name from list() is handed to
                                // ScreenshotDirCleaner.deleteEntry before the directory itself is
                                // removed.
                                for (child in files) {
                                    ScreenshotDirCleaner.deleteEntry(child)
                                }
                            }
                            // File.delete fails on a directory that still has entries, so success
                            // here depends on the children having been removed; only this path
                            // logs its message and returns true.
                            if (r.delete()) {
                                messages[0] =
                                    "VisualUserStep screenshot directory {" + r + "} deleted"
                                SdkLogger.logVerbose(
                                    "BELMETOR-Core",
                                    messages[0]
                                )
                                return true
                            } else {
                                messages[0] =
                                    "Couldn't delete directory " + r + ". Something went wrong"
                            }
                        } else {
                            messages[0] =
                                "Couldn't execute deleteFile(). Directory does not exist"
                        }
                    } else {
                        messages[0] = "Couldn't execute deleteFile(). directory is null"
                    }
                } else {
                    messages[0] = "Couldn't execute deleteFile(). Context is null"
                }
                return false
            }
            21 -> return run {
                val factory = b as CachedDataSource
                val data = c as ByteArray
                // Index 21 decodes the byte array in full, passing its length and the source's
                // sample size.
                return AppUtils.decodeSampledBitmap(
                    data.size,
                    factory.sampleSize,
                    data
                )
            }

            else -> return run {
                // Every remaining index reads the whole source behind the URI into memory and
                // decodes it with the same sample size as index 21.
                val factory = b as CachedDataSource
                val audioUri = c as Uri
                val source = factory.factory.create()
                val ml = factory.sampleSize

                try {
                    // The source is opened from position 0 with the length argument -1; if open
                    // throws, the finally block still closes the source.
                    source.open(DataSpec(audioUri, 0L, -1L))
                    var buffer = ByteArray(1024)
                    var iniBytes = 0
                    var bytesRead = 0
                    // read until the end of the source, doubling the buffer when it is full
                    while (bytesRead != -1) {
                        // The buffer starts at 1024 bytes and doubles only when completely full.
                        // Example: 3000 bytes grow it to 2048 and then 4096, and the final copyOf
                        // trims it to 3000.
                        if (iniBytes == buffer.size) {
                            buffer = Arrays.copyOf(buffer, buffer.size * 2)
                        }
                        bytesRead = source.read(
                            buffer, iniBytes,
                            buffer.size - iniBytes
                        )
                        // A return of -1 ends the loop and is never added to the byte count, so
                        // iniBytes always equals the number of bytes actually read.
                        if (bytesRead != -1) {
                            iniBytes += bytesRead
                        }
                    }
                    val imageData = Arrays.copyOf(buffer, iniBytes)
                    return@run AppUtils.decodeSampledBitmap(
                        imageData.size,
                        ml,
                        imageData
                    )
                } finally {
                    // The source is closed on every exit path, including a decode failure after a
                    // successful read.
                    source.close()
                }
            }
        }
    }
}
