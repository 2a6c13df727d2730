/*
 * Defers one of many unrelated jobs behind a single Runnable: an integer tag picks the job, and up
 * to three captured objects (target, first, second) are cast back to the types that job expects
 * when run is called. The secondary constructors fix the tag and argument slots for a few callers,
 * while other callers pass the tag and slots directly. Most tags forward the slots to a static
 * helper, but several do real work inline: classifying app launches as cold, warm or hot;
 * persisting non-fatal errors; sending protocol messages; rebuilding a playback period queue;
 * loading media into a web view; releasing audio tracks; and starting monitoring cleanup. Nothing
 * is checked before casting, so a slot whose type does not match its tag fails only when run
 * executes.
 */
package app.dispatch

import analytics.PlaybackAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import buildinfo.LibraryInfo
import callbacks.TaggedCallback
import client.ProtocolClient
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
import com.google.android.gms.internal.ads.dg0
import com.google.firebase.perf.session.SessionManager
import com.newrelic.agent.android.activity.NamedActivity
import com.newrelic.agent.android.harvest.HarvestTimer
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.measurement.MeasurementEngine
import com.newrelic.agent.android.measurement.MeasurementPool
import com.newrelic.agent.android.sessionReplay.viewMapper.ComposeImageThingy
import com.newrelic.agent.android.sessionReplay.viewMapper.SessionReplayImageViewThingy
import com.urbanairship.iam.view.MediaView
import completion.CompletionSignal
import config.ConfigHolder
import configuration.ConfigurationsProvider
import configuration.ConfigurationsProviderImpl
import crash.ErrorReporter
import events2.EventMetadata
import engine.PlaybackEvent
import engine.TimelinePeriod
import gc.GarbageCollector
import immutable.ImmutableSeq
import immutable.ListBuilder
import launch.LaunchReporter
import launchstate.AppLaunchState
import listeners.LoadListener
import loader.ResourceLoader
import loading.LoadSource
import logging.MonitoringLogger
import mediainfo.MediaDescriptor
import mediainfo.MediaKind
import apm.network.LaunchPhase
import metrics.PhaseTiming
import metrics.TimeMetricCapture
import monitoring.MonitoringController
import monitoring.MonitoringStore
import monitoring.SessionSpansSelector
import period.PeriodId
import player.EventFlags
import player.LoadEventRelay
import player.QueueUpdateHandler
import player.StringFormat
import protocol.ClientMessage
import protocol.CommandPayload
import protocol.EventPayload
import protocol.ResponseCallback
import protocol.StatusPayload
import sessioncache.SessionCache
import sink.AudioTrackReleaser
import sink.EventSink
import source.LoadDetails
import tasks.IdentifiedTaskRunner
import tracking.PeriodQueueTracker
import tracking.SinkHolder
import webview.WebViewLoader
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Runnable that carries up to three captured values and, depending on [tag],
 * runs one of several deferred tasks with them.
 */
class TaggedRunnable(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    /**
     * Builds the tag 3 job with the reporter as target, the throwable as first and an empty map as
     * second.
     */
    constructor(reporter: ErrorReporter, throwable: Throwable) :
        this(3, reporter, throwable, Collections.EMPTY_MAP)

    /**
     * Builds the tag 7 job: the holder becomes target, the context first and the listener second,
     * which is the order case 7 reads them back in.
     */
    constructor(source: LoadSource, holder: ConfigHolder, context: Context, listener: LoadListener) :
        this(7, holder, context, listener)

    // Note the argument order: the context is stored before the second SDK object.
    constructor(sdk: AFg1tSDK, handler: AFh1pSDK, context: Context) :
        this(15, sdk, context, handler)

    /**
     * Unchecked casts are needed because the function-typed and generic slots (tags 8 to 10)
     * cannot be checked at runtime beyond their raw class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Tags 0 through 28 have their own branch; any other value, including a negative one, runs
        // the monitoring branch at the end.
        when (tag) {
            0 -> SessionManager.b(target as SessionManager, first as Context, second as TrackedSession)
            1 -> {
                target as IdentifiedTaskRunner
                // The cast of target only asserts its type; the task itself is started through the
                // static runTask with the id string and runnable.
                IdentifiedTaskRunner.runTask(first as String, second as Runnable)
            }
            2 -> {
                val reporter = target as LaunchReporter
                val activity = first as Activity
                val timeMetricCapture = second as TimeMetricCapture
                val phase = LaunchPhase.ACTIVITY_START
                // Launch classification reads and then updates this shared state, so the order of
                // activity-start jobs decides which one reports a launch.
                val launchState = reporter.launchState as AppLaunchState
                val screenName = activity.javaClass.name
                val measuringStartup = launchState.isMeasuringStartup
                val phaseTimings = launchState.phaseTimings
                // While startup is being measured, the ACTIVITY_START phase is closed first and
                // then the launch type is chosen from the flags.
                if (measuringStartup) {
                    val timing = phaseTimings.get(phase) as PhaseTiming?
                    if (timing != null) {
                        timing.endTime = timeMetricCapture.capture()
                    }
                    // A cold launch is reported only when the reporter allows cold reports, but
                    // the phase timing above has already been ended either way.
                    if (launchState.isColdLaunch) {
                        if (reporter.reportColdLaunch) {
                            reporter.reportLaunch(screenName, "cold")
                        }
                    } else {
                        // Outside a cold launch, an activity start that has not happened yet is
                        // "hot" if the process launched before and "warm" if it did not; an
                        // activity that already started reports nothing.
                        val wasLaunched = launchState.wasLaunched
                        if (wasLaunched && !launchState.isActivityStarted) {
                            reporter.reportLaunch(screenName, "hot")
                        } else if (!wasLaunched && !launchState.isActivityStarted) {
                            reporter.reportLaunch(screenName, "warm")
                        }
                    }
                } else if (launchState.wasLaunched && !launchState.isActivityStarted) {
                    val timing = phaseTimings.get(phase) as PhaseTiming?
                    if (timing != null) {
                        timing.endTime = timeMetricCapture.capture()
                    }
                    reporter.reportLaunch(screenName, "hot")
                }
                // Any later activity start in this process is no longer a cold launch.
                launchState.isColdLaunch = false
                // These flags are set after every run of this branch, so a second activity start
                // with isActivityStarted still true reports nothing in either path.
                launchState.wasLaunched = true
                launchState.isActivityStarted = true
            }
            3 -> {
                val reporter = target as ErrorReporter
                val throwable = first as Throwable
                val metadata = Collections.EMPTY_MAP
                val controller = reporter.controller
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val exceptionHandler = controller.exceptionHandler
                // Skips the report while the exception handler is already handling an exception;
                // with no handler at all the report still proceeds.
                if (exceptionHandler == null || !exceptionHandler.isHandlingException.get()) {
                    // Integer division truncates to whole seconds, so for example 12_999 ms
                    // becomes 12 s.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.currentSessionId()
                    // Without an open session the throwable is dropped after a warning rather than
                    // persisted.
                    if (sessionId == null) {
                        LogInstrumentation.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null,
                        )
                    } else {
                        val event = EventMetadata(timestampSeconds, sessionId, metadata)
                        val persister = controller.eventPersister
                        val message = "Persisting non-fatal event for session " + sessionId
                        // Priority 2 is the Android verbose level, so the message is logged only
                        // when verbose logging is enabled for this tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            LogInstrumentation.v("FirebaseCrashlytics", message, null)
                        }
                        // Persisted with type "error" and a false final flag, on the thread that
                        // runs this job rather than the thread that threw.
                        persister.persistEvent(throwable, thread, "error", event, false)
                    }
                }
            }
            4 -> {
                val client = target as ProtocolClient
                val payload = first as EventPayload
                val callback = second as ResponseCallback
                // Cases 4, 5 and 6 differ only in which payload is set on a fresh message builder
                // before the client sends it with the callback.
                val builder = ClientMessage.newBuilder()
                builder.setEvent(payload)
                client.send(builder, callback)
            }
            5 -> {
                val client = target as ProtocolClient
                val payload = first as StatusPayload
                val callback = second as ResponseCallback
                val builder = ClientMessage.newBuilder()
                builder.setStatus(payload)
                client.send(builder, callback)
            }
            6 -> {
                val client = target as ProtocolClient
                val payload = first as CommandPayload
                val callback = second as ResponseCallback
                val builder = ClientMessage.newBuilder()
                builder.setCommand(payload)
                client.send(builder, callback)
            }
            7 -> {
                val holder = target as ConfigHolder
                val context = first as Context
                val listener = second as LoadListener
                // currentConfig is read twice, once for the null check and once for the load, so
                // the load uses whatever the holder returns at that moment.
                if (holder.currentConfig()?.resource != null) {
                    // The listener is wrapped in a TaggedCallback with tag 5 before being handed
                    // to the loader.
                    ResourceLoader.load(context, holder.currentConfig()?.resource, TaggedCallback(listener, 5))
                }
            }
            8 -> ContextManager.a(target as QuickJSContext, first as String, second as Function2<Any?, Any?, Any?>)
            9 -> ContextManager.c(target as ContextManager, first as AtomicReference<Any?>, second as CountDownLatch)
            10 -> ContextManager.b(target as Function1<Any?, Any?>, first as QuickJSContext, second as AtomicReference<Any?>)
            11 -> ElementTapDetector.a(target as TapData, first as Activity, second as ElementTapDetector)
            12 -> `NudgeViewManager$mount$listener$1`.a(target as NudgeViewManager, first as ViewGroup, second as ComposeView)
            13 -> CardEmbedViewManager.a(target as CardEmbedViewManager, first as String, second as CardFormFactor)
            14 -> AFe1wSDK.b(target as AFe1ySDK, first as AFd1cSDK, second as AFe1wSDK)
            // The slots are passed back in declared order by swapping second and first, undoing
            // the constructor's storage order.
            15 -> AFg1tSDK.a(target as AFg1tSDK, second as AFh1pSDK, first as Context)
            16 -> AFi1aSDK.a(target as AFi1aSDK, first as ExecutorService, second as Runnable)
            17 -> AFi1aSDK.b(target as AFi1aSDK, first as AFi1gSDK, second as Runnable)
            18 -> {
                val service = target as com.google.firebase.messaging.f_2
                val intent = first as Intent
                val completion = second as CompletionSignal
                // The finally block signals completion even if handling the intent throws, so
                // anything waiting on the signal is released either way.
                try {
                    service.handleIntent(intent)
                } finally {
                    completion.complete(null)
                }
            }
            19 -> HarvestTimer.a(target as HarvestTimer, first as HarvestTimer, second as Runnable)
            20 -> MeasurementEngine.a(target as MeasurementEngine, first as NamedActivity, second as MeasurementPool)
            21 -> ComposeImageThingy.a(target as ComposeImageThingy, first as Bitmap, second as String)
            22 -> SessionReplayImageViewThingy.a(target as SessionReplayImageViewThingy, first as Bitmap, second as String)
            23 -> {
                val handler = target as QueueUpdateHandler
                val builder = first as ListBuilder
                val readingPeriod = second as PeriodId?
                val analytics = handler.analytics
                // The builder is turned into the queue once, and that queue is copied into the
                // tracker so later changes to the builder do not reach it.
                val queue = builder.build()
                val tracker = analytics.periodTracker
                val playbackEngine = analytics.engine
                tracker.queue = ImmutableSeq.copyOf(queue)
                // With a non-empty queue its head becomes the playing period, and the passed
                // period becomes the reading period; an empty queue leaves both as they were.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = queue.get(0) as PeriodId
                    tracker.readingPeriod = readingPeriod as PeriodId
                }
                // The current period is looked up only when none is set yet, using the new queue,
                // playing period and the tracker's period.
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        playbackEngine,
                        tracker.queue as ImmutableSeq,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as TimelinePeriod,
                    )
                }
                // The tracker is then refreshed for the engine's current timeline whether or not
                // the queue was empty.
                tracker.updateForTimeline(playbackEngine.currentTimeline())
            }
            24 -> {
                val relay = target as LoadEventRelay
                val windowAndPeriod = first as Pair<*, *>
                val details = second as LoadDetails
                (relay.owner.analytics as PlaybackAnalytics).dispatchLoadDetails(
                    windowAndPeriod.first as Int?,
                    windowAndPeriod.second as PeriodId?,
                    details,
                )
            }
            25 -> {
                val relay = target as LoadEventRelay
                val windowAndPeriod = first as Pair<*, *>
                val error = second as Exception
                (relay.owner.analytics as PlaybackAnalytics).dispatchError(
                    windowAndPeriod.first as Int?,
                    windowAndPeriod.second as PeriodId?,
                    error,
                )
            }
            26 -> {
                val webViewReference = target as WeakReference<*>
                val mediaInfo = first as MediaDescriptor
                val mediaView = second as MediaView
                MediaView.c
                // The web view is held weakly, so if it has been collected the job does nothing.
                val webView = webViewReference.get() as WebView?
                if (webView != null) {
                    val videoKind = MediaKind.VIDEO
                    val kind = mediaInfo.kind
                    val url = mediaInfo.url
                    // Video media is wrapped in an inline HTML video element rather than loaded
                    // directly, so it plays inline with controls.
                    if (videoKind == kind) {
                        val baseUrl = "http://" + mediaView.context.packageName
                        val locale = Locale.ROOT
                        // In the template, %% becomes a literal percent sign and %s is replaced by
                        // the media URL, giving height and width of 100%.
                        WebViewLoader.loadHtml(
                            webView,
                            baseUrl,
                            StringFormat.format(
                                arrayOf<Any?>(url),
                                1,
                                locale,
                                "<body style=\"margin:0\"><video playsinline controls height=\"100%%\" width=\"100%%\" src=\"%s\"></video></body>",
                                "format(...)",
                            ),
                            "UTF-8",
                        )
                    } else {
                        // Any media kind other than VIDEO is loaded by pointing the web view
                        // straight at its URL.
                        WebViewLoader.loadUrl(webView, url)
                    }
                }
            }
            27 -> {
                val holder = target as SinkHolder
                val event = first as PlaybackEvent
                val flags = second as EventFlags
                // The sink is read from the holder when the job runs, not when it is queued.
                val sink = holder.sink as EventSink
                LibraryInfo.tag
                sink.dispatch(event, flags)
            }
            28 -> {
                val audioTrack = target as AudioTrack
                val handler = first as Handler
                val releaseTarget = second as dg0
                // Flush and release run first; the finally block still posts the follow-up and
                // updates the pending count if either throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The follow-up is posted only while the handler's looper thread is alive,
                    // since a dead thread would never run it.
                    if (handler.looper.thread.isAlive) {
                        handler.post(com.appsflyer.api.a_2(releaseTarget, 18))
                    }
                    // The shared release executor is shut down once the last pending release finishes.
                    synchronized(AudioTrackReleaser.lock) {
                        // The count and executor are changed under the shared lock, so only the
                        // job that takes the count to zero shuts the executor down and clears it.
                        if (--AudioTrackReleaser.pendingReleaseCount == 0) {
                            val executor = AudioTrackReleaser.releaseExecutor
                            executor.shutdown()
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }
            }
            else -> {
                val controller = target as MonitoringController
                val configurationsProvider = first as ConfigurationsProvider
                val garbageCollector = second as GarbageCollector
                val providerImpl = configurationsProvider as ConfigurationsProviderImpl
                // The monitoring flag comes from the provider's delegated property, read through
                // the implementation class, and is applied before any directory or cleanup work.
                val monitoringEnabled = providerImpl.monitoringEnabledDelegate.getValue(
                    providerImpl,
                    ConfigurationsProviderImpl.PROPERTIES[12],
                ) as Boolean
                controller.isMonitoringEnabled = monitoringEnabled
                val operationsDirectory = controller.directoryProvider.currentDirectory()
                // The store task is scheduled only when a current directory exists; without one,
                // the controller keeps its previous directory.
                if (operationsDirectory != null) {
                    controller.operationsDirectory = operationsDirectory
                    val store = controller.store
                    store.executor.execute(
                        com.amplitude.experiment.a_2(3, store, operationsDirectory),
                        "sr-monitoring-store-exec",
                    )
                }
                MonitoringLogger.debug("[Monitoring] Invoking garbage collector", "BELMETOR-SR")
                MonitoringLogger.debug("[Monitoring] Garbage collector running...", "BELMETOR-SR")
                // Null arguments make the query unfiltered here, so the selector receives the ids
                // of every cached session.
                val sessionIds = SessionCache.shared.query(null, null).map { it.id }
                MonitoringLogger.info("[Monitoring] Found sessions $sessionIds in cache", "BELMETOR-SR")
                val spansSelector = SessionSpansSelector(sessionIds)
                val collectorStore = garbageCollector.store as MonitoringStore
                // Cleanup is queued on the collector store's named executor rather than run on the
                // calling thread.
                collectorStore.executor.executeOn(
                    "sr-monitoring-store-exec",
                    com.newrelic.agent.android.instrumentation.androidx.navigation.c_2(27, spansSelector, collectorStore),
                )
            }
        }
    }
}
