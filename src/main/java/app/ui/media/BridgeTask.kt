/*
 * Defers many unrelated small jobs behind one Runnable: each instance stores an integer type and
 * three untyped slots, and run casts the slots back to the types its branch expects before calling
 * into the matching component. Callers build a task with the primary constructor or one of the
 * secondary ones and then post it, and nothing happens until run is called. Some branches carry
 * logic of their own: classifying app launches, refreshing a playback queue view, storing
 * analytics events with trimming and upload scheduling, releasing audio tracks, and writing
 * non-fatal crash events.
 */
package app.ui.media

import airshipanalytics.AnalyticsEventRecorder
import airshipanalytics.EventData
import analytics.PlaybackAnalytics
import analyticsqueue.QueueTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import audio.AudioRendererListener
import audio.PlaybackAudioSink
import callbacks.LoaderCallback
import collect.FrozenList
import collect.FrozenListBuilder
import com.amplitude.android.engagement.bridge.ContextManager
import com.amplitude.android.engagement.plugin.ElementTapDetector
import com.amplitude.android.engagement.plugin.TapData
import com.amplitude.android.engagement.types.CardFormFactor
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.amplitude.android.engagement.ui.`NudgeViewManager$mount$listener$1`
import com.amplitude.android.engagement.ui.cardembed.CardEmbedViewManager
import com.amplitude.quickjs.wrapper.QuickJSContext
import com.appsflyer.internal.AFd1cSDK
import com.appsflyer.internal.AFe1wSDK
import com.appsflyer.internal.AFe1ySDK
import com.appsflyer.internal.AFg1tSDK
import com.appsflyer.internal.AFh1pSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFi1gSDK
import com.google.android.gms.internal.ads.xf0_2
import com.google.android.gms.internal.ads.zv1
import com.google.android.gms.internal.measurement.j4_2
import com.google.firebase.perf.session.SessionManager
import com.newrelic.agent.android.activity.NamedActivity
import com.newrelic.agent.android.harvest.HarvestTimer
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.measurement.MeasurementEngine
import com.newrelic.agent.android.measurement.MeasurementPool
import com.newrelic.agent.android.sessionReplay.viewMapper.ComposeImageThingy
import com.newrelic.agent.android.sessionReplay.viewMapper.SessionReplayImageViewThingy
import com.newrelic.agent.android.sessionReplay.viewMapper.SessionReplayViewThingyInterface
import com.urbanairship.UALog
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl
import content.ContentSource
import crashmodel.NonFatalEventInfo
import crashreport.CrashReporter
import eventdao.EventDao
import eventstore.EventEntity
import eventstore.EventStore
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import json.JsonFormatException
import launch.AppLaunchState
import launchmetrics.AppLaunchStage
import launchmetrics.StageMetric
import launchmetrics.TimeMetricCapture
import loading.UrlLoader
import mediaperiod.PeriodId
import mediasource.MediaLoadInfo
import mediasource.SourceEventDispatcher
import mediasource.SourceEventListener
import owners.ContentOwner
import perf.TracingSession
import playercore.MediaFormat
import playercore.TimelinePeriod
import playerimpl.DecoderReuseResult
import playerimpl.ForwardingEventRelay
import playerimpl.PeriodQueue
import playerutil.PlayerUtil
import prefs.PreferenceStore
import rendererevents.RendererEventDispatcher
import roomdb.LocalDatabase
import scheduling.TaskScheduler
import sr.config.SrConfigurations
import sr.config.SrConfigurationsProvider
import sr.gc.GarbageCollector
import sr.log.SrLogger
import sr.monitoring.IrrelevantDirectoryFilter
import sr.monitoring.MonitoringStore
import sr.monitoring.SrMonitor
import sr.sessions.CachedSession
import sr.sessions.SessionCache
import targets.ResultTarget
import tasks.ResultSource
import web.WebViewLoader

// Runnable that carries one of several posted tasks, selected by taskType.
class BridgeTask(val taskType: Int, val target: Any?, val argument: Any?, val extra: Any?) : Runnable {

    /**
     * Builds a type 3 task, placing source, context and resultTarget in the target, argument and
     * extra slots that branch 3 reads.
     */
    constructor(owner: ContentOwner?, source: ContentSource, context: Context, resultTarget: ResultTarget) :
        this(3, source, context, resultTarget)

    /**
     * Stores imageKey as argument and bitmap as extra, which is the layout that branches 17 and 18
     * read, so taskType picks which of those two views is called.
     */
    constructor(view: SessionReplayViewThingyInterface, bitmap: Bitmap?, imageKey: String?, taskType: Int) :
        this(taskType, view, imageKey, bitmap)

    /**
     * Type 29 has no branch of its own, so it reaches the else branch, which writes a non-fatal
     * event; the extra slot holds an empty map.
     */
    constructor(reporter: CrashReporter, throwable: Throwable) :
        this(29, reporter, throwable, Collections.EMPTY_MAP)

    /**
     * Each branch casts the three slots to fixed types, so a task built with the wrong slot
     * contents fails with ClassCastException when run, not when created. Any type outside 0 to 28
     * falls to the crash-reporting else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            0 -> {
                // Replay JS function
                val webView = target as PlayerWebView
                val functionName = argument as String
                val args = extra as ArrayList<*>
                // The arguments arrive already formatted as strings, so joining them with commas
                // gives a call such as javascript:cueVideo('abc',12.5).
                WebViewLoader.loadUrl(webView, "javascript:$functionName(${args.joinToString(",")})")
            }
            1 -> {
                val identifier = argument as String
                val runnable = extra as Runnable
                TaskScheduler.runTask(identifier, runnable)
            }
            2 -> {
                // Records the activity start and reports the launch type for the screen.
                val tracker = target as j4_2
                val activity = argument as Activity
                val timeMetricCapture = extra as TimeMetricCapture
                val stage = AppLaunchStage.ACTIVITY_START
                val launchState = tracker.b as AppLaunchState
                val screenName = activity.javaClass.name
                val tracking = launchState.tracking
                val stageMetrics = launchState.stageMetrics
                // While tracking, the first activity start ends the activity-start stage metric
                // and reports one launch type: cold when coldStart is set and a_3 is true, hot
                // when a previous start happened but no activity has started, and warm when
                // neither has happened.
                if (tracking) {
                    val metric = stageMetrics.get(stage) as StageMetric?
                    if (metric != null) {
                        metric.endTime = timeMetricCapture.captureTime()
                    }
                    if (launchState.coldStart) {
                        if (tracker.a_3) {
                            tracker.f(screenName, "cold")
                        }
                    } else {
                        val startedBefore = launchState.startedBefore
                        if (startedBefore && !launchState.activityStarted) {
                            tracker.f(screenName, "hot")
                        } else if (!startedBefore && !launchState.activityStarted) {
                            tracker.f(screenName, "warm")
                        }
                    }
                } else if (launchState.startedBefore && !launchState.activityStarted) {
                    val metric = stageMetrics.get(stage) as StageMetric?
                    if (metric != null) {
                        metric.endTime = timeMetricCapture.captureTime()
                    }
                    tracker.f(screenName, "hot")
                }
                // Clearing coldStart and setting both flags means a later run reports nothing; for
                // example, a second run while tracking finds activityStarted true and skips both
                // hot and warm.
                launchState.coldStart = false
                launchState.startedBefore = true
                launchState.activityStarted = true
            }
            3 -> {
                val source = target as ContentSource
                val context = argument as Context
                val resultTarget = extra as ResultTarget
                // Nothing is loaded when the current item or its url is null, and in that case the
                // result target is not called from here.
                if (source.currentItem()?.url != null) {
                    UrlLoader.load(context, source.currentItem()?.url, LoaderCallback(resultTarget, 7))
                }
            }
            4 -> {
                // Branches 4 to 13, 15, 16 and 25 only unpack the slots and pass them to a static
                // method of the target's class, in the slot order that method takes.
                ContextManager.a(target as QuickJSContext, argument as String, extra as (Any?, Any?) -> Unit)
            }
            5 -> {
                ContextManager.c(target as ContextManager, argument as AtomicReference<Any?>, extra as CountDownLatch)
            }
            6 -> {
                ContextManager.b(target as (Any?) -> Unit, argument as QuickJSContext, extra as AtomicReference<Any?>)
            }
            7 -> {
                ElementTapDetector.a(target as TapData, argument as Activity, extra as ElementTapDetector)
            }
            8 -> {
                `NudgeViewManager$mount$listener$1`.a(target as NudgeViewManager, argument as ViewGroup, extra as ComposeView)
            }
            9 -> {
                CardEmbedViewManager.a(target as CardEmbedViewManager, argument as String, extra as CardFormFactor)
            }
            10 -> {
                AFe1wSDK.b(target as AFe1ySDK, argument as AFd1cSDK, extra as AFe1wSDK)
            }
            11 -> {
                AFg1tSDK.a(target as AFg1tSDK, argument as AFh1pSDK, extra as Context)
            }
            12 -> {
                AFi1aSDK.a(target as AFi1aSDK, argument as ExecutorService, extra as Runnable)
            }
            13 -> {
                AFi1aSDK.b(target as AFi1aSDK, argument as AFi1gSDK, extra as Runnable)
            }
            14 -> {
                val service = target as com.google.firebase.messaging.f_2
                val intent = argument as Intent
                val resultSource = extra as ResultSource
                // setResult runs in finally, so the result source is completed with null even when
                // handleIntent throws; the exception still propagates out of run.
                try {
                    service.handleIntent(intent)
                } finally {
                    resultSource.setResult(null)
                }
            }
            15 -> {
                HarvestTimer.a(target as HarvestTimer, argument as HarvestTimer, extra as Runnable)
            }
            16 -> {
                MeasurementEngine.a(target as MeasurementEngine, argument as NamedActivity, extra as MeasurementPool)
            }
            17 -> {
                // The bitmap comes from extra and the key from argument, matching the view
                // constructor's layout; either may be null.
                ComposeImageThingy.a(target as ComposeImageThingy, extra as Bitmap?, argument as String?)
            }
            18 -> {
                SessionReplayImageViewThingy.a(target as SessionReplayImageViewThingy, extra as Bitmap?, argument as String?)
            }
            19 -> {
                // Updates the analytics view of the media period queue.
                val periodQueue = target as PeriodQueue
                val builder = argument as FrozenListBuilder
                val readingPeriod = extra as PeriodId?
                val analytics = periodQueue.analytics
                // The builder is built once and the queue keeps an immutable copy. The first and
                // reading periods are only replaced when the list is non-empty, so an empty queue
                // leaves the previous values in place.
                val periods = builder.build()
                val queueTracker = analytics.queueTracker
                val player = analytics.player!!
                queueTracker.queue = FrozenList.copyOf(periods)
                if (!periods.isEmpty()) {
                    queueTracker.firstPeriod = periods.get(0) as PeriodId
                    // A non-empty queue requires a non-null reading period, since the !! throws
                    // NullPointerException otherwise.
                    queueTracker.readingPeriod = readingPeriod!!
                }
                // The current period is computed only when none is set yet, from the player, the
                // new queue and the first period; an existing value is kept.
                if (queueTracker.currentPeriod as PeriodId? == null) {
                    queueTracker.currentPeriod = QueueTracker.findCurrentPeriod(
                        player,
                        queueTracker.queue as FrozenList,
                        queueTracker.firstPeriod as PeriodId?,
                        queueTracker.period as TimelinePeriod
                    )
                }
                // Timelines are refreshed on every run, including when the queue is empty.
                queueTracker.updateTimelines(player.currentTimeline())
            }
            20 -> {
                val relay = target as ForwardingEventRelay
                // The pair carries the window index first and the period id second; both are cast
                // as nullable and passed straight to the analytics listener.
                val windowAndPeriod = argument as Pair<*, *>
                val loadInfo = extra as MediaLoadInfo
                (relay.sourceList.eventListener as PlaybackAnalytics).onMediaLoadData(
                    windowAndPeriod.first as Int?,
                    windowAndPeriod.second as PeriodId?,
                    loadInfo
                )
            }
            21 -> {
                val relay = target as ForwardingEventRelay
                val windowAndPeriod = argument as Pair<*, *>
                val error = extra as Exception
                (relay.sourceList.eventListener as PlaybackAnalytics).onSourceError(
                    windowAndPeriod.first as Int?,
                    windowAndPeriod.second as PeriodId?,
                    error
                )
            }
            22 -> {
                // Stores the event, trims the store and schedules the next upload.
                val recorder = target as AnalyticsEventRecorder
                val eventData = argument as EventData
                val manager: zv1 = recorder.eventManager
                // An event that cannot be turned into an entity is logged and the whole task
                // returns, so nothing is stored, trimmed or scheduled for it.
                val entity = try {
                    EventEntity.create(eventData)
                } catch (e: JsonFormatException) {
                    UALog.e(e, "Analytics - Invalid event: %s", eventData)
                    return
                }
                // Locking manager.f keeps the insert and the following trim together, so another
                // writer using the same lock cannot run between them.
                synchronized(manager.f) {
                    val store = manager.d as EventStore
                    val database: LocalDatabase = store.database as AnalyticsDatabase_Impl
                    // Insert and trim use separate transactions. A failed insert ends its
                    // transaction without marking it successful, and the exception leaves run
                    // before any trim.
                    database.assertNotSuspendingTransaction()
                    database.beginTransaction()
                    try {
                        (store.dao as EventDao).insert(entity)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    // The size limit is read from preferences on each run, falling back to 5242880
                    // when unset, and trimming is done against that limit.
                    val maxTotalDbSize = (manager.b as PreferenceStore).getInt("com.urbanairship.analytics.MAX_TOTAL_DB_SIZE", 5242880)
                    val trimStore = manager.d as EventStore
                    val trimDatabase: LocalDatabase = trimStore.database as AnalyticsDatabase_Impl
                    trimDatabase.beginTransaction()
                    try {
                        EventStore.trim(trimStore, maxTotalDbSize)
                        trimDatabase.setTransactionSuccessful()
                    } finally {
                        trimDatabase.endTransaction()
                    }
                }
                val preferences = manager.b as PreferenceStore
                // The delay is the time left until the minimum batch interval has passed since the
                // last send, floored at 0 and then at 10000 ms. For example, last send 100000,
                // interval 60000 and now 130000 give 30000 ms; now 200000 gives -40000, then 0,
                // then 10000.
                manager.a(
                    Math.max(
                        Math.max(
                            preferences.getLong("com.urbanairship.analytics.LAST_SEND", 0L) +
                                preferences.getInt("com.urbanairship.analytics.MIN_BATCH_INTERVAL", 60000) -
                                System.currentTimeMillis(),
                            0L
                        ),
                        10000L
                    ),
                    TimeUnit.MILLISECONDS
                )
            }
            23 -> {
                val dispatcher = target as RendererEventDispatcher
                val format = argument as MediaFormat
                val reuseResult = extra as DecoderReuseResult
                val listener = dispatcher.listener as AudioRendererListener
                val label = PlayerUtil.LABEL
                listener.onInputFormatChanged(format, reuseResult)
            }
            24 -> {
                // Releases the track and shuts the shared release executor down after the last pending release.
                val audioTrack = target as AudioTrack
                val handler = argument as Handler
                val listener = extra as xf0_2
                try {
                    // The finally block runs even if flush or release throws, so the listener post
                    // and the pending-count decrement always happen.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The listener callback is skipped when the handler's thread has ended.
                    if (handler.looper.thread.isAlive) {
                        handler.post(com.google.firebase.messaging.r_2(listener, 17))
                    }
                    synchronized(PlaybackAudioSink.releaseLock) {
                        // Every task decrements the shared pending count under releaseLock, and
                        // the one that brings it to 0 shuts the executor down and clears the
                        // field. For example, a count of 2 becomes 1 with no shutdown, then 0 with
                        // shutdown.
                        if (--PlaybackAudioSink.pendingReleaseCount == 0) {
                            val executor = PlaybackAudioSink.releaseExecutor
                            executor!!.shutdown()
                            PlaybackAudioSink.releaseExecutor = null
                        }
                    }
                }
            }
            25 -> {
                SessionManager.b(target as SessionManager, argument as Context, extra as TracingSession)
            }
            26 -> {
                val monitor = target as SrMonitor
                val configurationsProvider = argument as SrConfigurationsProvider
                val garbageCollector = extra as GarbageCollector
                val configurations = configurationsProvider as SrConfigurations
                // Monitoring is turned on or off from the configuration property at index 12 of
                // SrConfigurations.properties, read through its delegate.
                val monitoringEnabled = configurations.monitoringEnabledDelegate.getValue(
                    configurations,
                    SrConfigurations.properties[12]
                ) as Boolean
                monitor.monitoringEnabled = monitoringEnabled
                val operationsDirectory = monitor.directoryProvider.currentDirectory()
                // The operations directory is updated, and store work submitted, only when the
                // provider returns a directory; garbage collection below runs either way.
                if (operationsDirectory != null) {
                    monitor.operationsDirectory = operationsDirectory
                    val store = monitor.store
                    store.executor.execute(com.amplitude.experiment.a_2(3, store, operationsDirectory), "sr-monitoring-store-exec")
                }
                SrLogger.debug("[Monitoring] Invoking garbage collector", "BELMETOR-SR")
                SrLogger.debug("[Monitoring] Garbage collector running...", "BELMETOR-SR")
                // The ids of every cached session are gathered and handed to
                // IrrelevantDirectoryFilter, and the collection work is submitted on the store's
                // executor rather than run inline.
                val sessions = SessionCache.shared.query(null, null) as Iterable<CachedSession>
                val sessionIds = ArrayList<Any?>()
                for (session in sessions) {
                    sessionIds.add(session.id)
                }
                SrLogger.verbose("[Monitoring] Found sessions $sessionIds in cache", "BELMETOR-SR")
                val spansSelector = IrrelevantDirectoryFilter(sessionIds)
                val gcStore = garbageCollector.store as MonitoringStore
                gcStore.executor.submit("sr-monitoring-store-exec", com.google.firebase.messaging.l_2(29, spansSelector, gcStore))
            }
            27 -> {
                // Branches 27 and 28 take the window index and period id from the dispatcher
                // itself, whereas branches 20 and 21 read them from the pair.
                val dispatcher = target as SourceEventDispatcher
                val listener = argument as SourceEventListener
                val error = extra as Exception
                listener.onSourceError(dispatcher.windowIndex, dispatcher.periodId, error)
            }
            28 -> {
                val dispatcher = target as SourceEventDispatcher
                val listener = argument as SourceEventListener
                val loadInfo = extra as MediaLoadInfo
                listener.onMediaLoadData(dispatcher.windowIndex, dispatcher.periodId, loadInfo)
            }
            else -> {
                // Writes a non-fatal event unless a crash is being handled.
                val reporter = target as CrashReporter
                val throwable = argument as Throwable
                val map = Collections.EMPTY_MAP
                val controller = reporter.controller
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val crashHandler = controller.crashHandler
                if (crashHandler == null || !crashHandler.isHandlingCrash.get()) {
                    // The timestamp is stored in whole seconds; for example, 12345 ms becomes 12.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.currentSessionId()
                    // With no open session, the event is only warned about and dropped.
                    if (sessionId == null) {
                        LogInstrumentation.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val eventInfo = NonFatalEventInfo(timestampSeconds, sessionId, map)
                        val writer = controller.sessionWriter
                        val message = "Persisting non-fatal event for session $sessionId"
                        // Level 2 is Log.VERBOSE, so the persisting message is logged only when
                        // verbose logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            LogInstrumentation.v("FirebaseCrashlytics", message, null)
                        }
                        // The event is persisted with the thread that ran this task and the type
                        // string error.
                        writer.persistEvent(throwable, thread, "error", eventInfo, false)
                    }
                }
            }
        }
    }
}
