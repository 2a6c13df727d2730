/*
 * Packs many unrelated deferred jobs into one Runnable. The constructor stores an untyped target
 * and an integer kind, and run() switches on kind, casts target to the type that branch expects
 * and performs that single job. A wrong pairing of kind and target fails with a ClassCastException
 * only when the job runs, not when it is built. The jobs range from restoring view visibilities
 * and loading font metadata to capping a session heartbeat, clearing web-view trace data and
 * starting a two-token fetch for a connection. The secondary constructors fix the kind for the
 * lambda and connection cases, so callers need not pass the number.
 */
package app.runnables

import ai.belmetor.featuresrequest.ui.custom.IbFrRippleView
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Trace
import android.telephony.TelephonyManager
import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import app.actions.PendingAction
import app.ads4.AdParamsBuilder
import app.ads4.Coordinator
import app.ads4.ResponseHolder
import app.apm.config.CrashConfig
import app.apm.network.SdkTheme
import app.init.CrashConfigProvider
import app.backnav.BackPressHandler
import app.batching.BatchProcessor
import app.batching.BatchingFilter
import app.batching.BatchingServiceLocator
import app.buffers.BufferMapper
import app.checks.StateChecks
import app.connection.ConnectionManager
import app.connection.ConnectionState
import app.consumers.ResultConsumer
import app.content.BlockquoteBodyItemContent
import app.instabug.util.CoreUtils
import app.coroutine.CollectionItemKeyLambda
import app.crash.CrashCallbacks
import app.database.DatabaseManager
import app.database.SessionIdReceiver
import app.di7.AppDependencies
import app.diagnostics.util.AppHelpers
import rating.RatingEligibility
import app.errors.ErrorLogger
import app.factories.DaoHolderL
import app.factories.ViewRegistry
import app.hub.HubController
import app.hub.HubStoreTask
import app.hub.SpansDirectoryCleaner
import app.init.SessionIdProvider
import app.items.ItemsResult
import app.list.ListScreen
import app.listeners.GenerationListener
import app.loadtimer.WebViewLoadTimer
import app.logging.Logging
import app.logs.HubLogger
import app.media.ArticleCardFlyTitleKt
import app.network5.Operation
import app.network5.SpanSelector3
import app.notify.CrashSentNotifier
import app.operations.SdkOperations
import app.rating.RatingConfigurations
import app.recording.RecorderRegistry
import app.reporting.ReportStateCollector
import app.results.ResultLogging
import app.screens.Screen
import app.screens.ScreenListener
import app.screens.ScreenManager
import app.session.MultiDelegate
import app.session.SessionTracker
import app.session2.EventLogger
import app.sessionstate.EndedState
import app.sessionstate.SessionEvent
import app.sessionstate.StartedState
import app.signals.EventSignals
import app.signals.SessionStartedSignal
import app.surveys.Survey
import app.sync.SyncScheduler
import app.tasks.CompletionCallback
import app.tasks.TaskSource
import app.tasks6.ComposableWrapperV2
import app.text.ErrorMessages
import app.typeface.TypefaceCreator
import app.util2.CursorUtil
import app.util5.AppUtils
import app.util9.ActivityUtils
import app.webview.WebViewTraceRecorder
import webview.trace.WebViewTraceConfig
import app.widgets.BadgeTextView
import app.widgets.ViewWrapper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.carousel.CarouselLayoutManager
import java.util.concurrent.ScheduledExecutorService

/**
 * target is the object a job acts on and kind picks the branch of run(); neither is checked
 * against the other at construction.
 */
class TaskRunner(
    val target: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Keeps the current session's duration in step with its start time. Once an open session has
     * run two minutes, it writes a fixed 120,000,000 µs duration once and stops the ticker, so
     * later ticks no longer change it.
     */
    private fun capSessionHeartbeat() {
        val tracker = target as SessionTracker
        // A stopped tracker is left untouched, and because this check sits outside the lock, a
        // stopped tracker never waits on it.
        if (tracker.stopped.get()) {
            return
        }
        synchronized(tracker.lock) {
            // With no current session, the lock is released and nothing is written.
            val session = tracker.current ?: return
            // The nanoTime difference divided by 1000 gives microseconds. For example,
            // 150,000,000,000 ns after the start gives 150,000,000 µs, which is past the cap.
            val elapsed = (System.nanoTime() - session.startNanos) / 1000L
            // An open session's duration (in microseconds) is frozen once it reaches two minutes.
            if (session.endTime == -1L && elapsed >= 120000000L) {
                // Skips the copy and the store write when the cap is already recorded, so a
                // repeated tick does not rewrite the same value.
                if (session.durationMicros != 120000000L) {
                    val capped = session.copy(durationMicros = 120000000L)
                    tracker.current = capped
                    // The in-memory current session and the store receive the same copy while the
                    // lock is held, which keeps them in step.
                    tracker.store.update(capped)
                }
                tracker.ticker.stop()
                BlockquoteBodyItemContent.log(
                    tracker.logger,
                    "LCQ-Core",
                    "session",
                    "background heartbeat capped at 2m \u2014 duration frozen for ${session.sessionId.value}"
                )
                return
            }
            // Below the cap, or for a session whose end time is already set, the measured elapsed
            // time replaces the duration.
            val updated = session.copy(durationMicros = elapsed)
            tracker.current = updated
            tracker.store.update(updated)
        }
    }

    /**
     * Inserts the survey while holding the SdkOperations class monitor, which serializes it with
     * any other code that locks that class. A failed insert is logged and swallowed rather than
     * thrown.
     */
    private fun insertSurvey() {
        val survey = target as Survey
        synchronized(SdkOperations::class.java) {
            val database = DatabaseManager.getInstance().openDatabase()
            try {
                SdkOperations.insertSurvey(database, survey)
            } catch (e: Exception) {
                ErrorLogger.error("survey insertion failed due to ${e.message}", "BELMETOR-Surveys", e)
                return
            }
        }
    }

    /**
     * Dispatches on kind, and each branch casts target itself, so a cast happens only when its job
     * runs.
     */
    override fun run() {
        when (kind) {
            // Kind 0: target is a nullable map from view to visibility constant, and each view
            // gets its stored visibility. A null or empty map does nothing.
            0 -> (target as HashMap<View, Int>?)?.let { orders ->
                if (orders.size != 0) {
                    for ((view, vis) in orders) {
                        view.visibility = vis
                    }
                }
            }

            // Kind 1: fetches a font, builds a typeface and metadata from the mapped font file,
            // and hands the result to the provider's callback, or reports any failure to it.
            // cleanUp runs after either outcome.
            1 -> {
                val provider = target as ComponentProvider
                // Returns early when no callback is registered, so no font is fetched when nothing
                // would receive it.
                synchronized(provider.lock) {
                    if (provider.callback == null) return
                }

                try {
                    val loaded = provider.fetchFont()
                    val code = loaded.resultCode
                    if (code == 2) {
                        synchronized(provider.lock) {}
                    }
                    // Only result code 0 counts as success. Any other code is turned into an
                    // exception, which the catch below passes to onFailed.
                    if (code == 0) {
                        val repo = try {
                            // The two trace sections are nested, and each finally ends one of
                            // them, so both close even when the file cannot be opened.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            val typeface = TypefaceCreator.create(provider.context, arrayOf(loaded), 0)

                            val buffer = BufferMapper.mapFile(provider.context, loaded.uri)
                            // A missing buffer or typeface is raised as an exception so that it
                            // reaches onFailed through the same catch.
                            if (buffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }

                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                val metadata = AppUtils.readFontMetadata(buffer)
                                AdParamsBuilder(typeface, metadata)
                            } finally {
                                Trace.endSection()
                            }
                        } finally {
                            Trace.endSection()
                        }
                        // The callback is read again under the lock because it may have been
                        // cleared since the first check. A cleared callback simply drops the
                        // result.
                        synchronized(provider.lock) {
                            val callback = provider.callback

                            if (callback != null) {
                                callback.onLoaded(repo)
                            }
                        }

                        provider.cleanUp()
                    } else {
                        throw RuntimeException("fetchFonts result is not OK. ($code)")
                    }
                } catch (throwable: Throwable) {
                    // Catches Throwable, so errors from fetching, mapping or the success callback
                    // itself all go to onFailed.
                    synchronized(provider.lock) {
                        val callback = provider.callback
                        if (callback != null) {
                            callback.onFailed(throwable)
                        }
                    }

                    provider.cleanUp()
                }
            }

            // Kind 2: refreshes the collector's state, then fills in device info, the SIM operator
            // name and whether the identifier is missing.
            2 -> {
                val collector = target as ReportStateCollector
                val analyzer = collector.state
                collector.updateState()
                analyzer.deviceInfo = com.uber.rxdogtag.p.f()

                // The SIM operator stays null when no context or telephony service is available.
                var simOp: String? = null
                val ctx: Context? = AppDependencies.getContext()
                if (ctx != null) {
                    val tm = ctx.getSystemService("phone") as TelephonyManager?
                    if (tm != null) {
                        simOp = tm.simOperatorName
                    }
                }
                analyzer.simOperator = simOp

                // This is true for a null, empty or whitespace-only identifier.
                analyzer.identifierMissing = analyzer.identifier.isNullOrBlank()
            }

            // Kind 3: when web-view tracing is disabled, it deletes every stored web-view trace
            // row, resets their total and dropped counters, and removes queued dead recorders from
            // the registry. When tracing is enabled, nothing happens.
            3 -> {
                val cache = target as Coordinator
                val deadRecorders = cache.pendingRemovals as MutableSet<WebViewTraceRecorder>
                if (!(cache.primary as WebViewTraceConfig).isEnabled) {
                    val holder = AppDependencies.getWebViewTraceHolder()
                    if (holder != null) {
                        val store = holder.store
                        val database = store.databaseProvider.database()
                        // A failed delete is reported to the store rather than thrown, so the
                        // counters are still reset and the recorders still removed.
                        runCatching {
                            database.delete("apm_web_view_trace", null, null)
                        }.exceptionOrNull()?.let { error ->
                            store.reportError(error)
                        }
                        holder.counters.resetCounts("web_view_traces_total_count", "web_view_traces_dropped_count")
                    }
                    val registry = cache.registry as RecorderRegistry
                    for (dead in deadRecorders) {
                        registry.recorders.remove(dead)
                    }
                    // Clearing the set afterwards keeps the same recorders from being removed
                    // again on a later run.
                    deadRecorders.clear()
                }
            }

            // Kind 4: target is a no-argument lambda, which is the form the single-function
            // constructor builds.
            4 -> (target as () -> Any?).invoke()

            // Kind 5 runs the heartbeat cap above on a SessionTracker target.
            5 -> capSessionHeartbeat()

            // Kind 6: logs a session event and forwards it to EventLogger. Any failure is reported
            // and logged with the event in its message instead of escaping the runnable.
            6 -> {
                val event = target as SessionEvent
                val store = EventLogger
                val tag = "Something went wrong while handling $event"
                runCatching {
                    val summary = "session $event event happen at ${event.time}"
                    CoreUtils.logDebug("BELMETOR-Core", summary)
                    store.handleEvent(event)
                }.onFailure { t ->
                    val msg = ErrorMessages.withCause(tag, t)
                    AppHelpers.report(msg, 0, t)
                    CoreUtils.logError("BELMETOR-Core", msg, t)
                }
            }

            // Kind 7: a started state becomes a session-started signal carrying its session, and
            // the ended state becomes EventSignals. Any other state sends nothing.
            7 -> {
                val event = target as BlockquoteBodyItemContent
                when (event) {
                    is StartedState -> SdkOperations.dispatch(SessionStartedSignal(event.session))
                    EndedState -> SdkOperations.dispatch(EventSignals)
                }
            }

            // Kind 8: only when a session id exists, it stores the id in preferences and then
            // passes it to the receiver.
            8 -> {
                val receiver = target as SessionIdReceiver
                if (SessionIdProvider.sessionId != null) {
                    val session = SessionIdProvider.sessionId
                    SdkTheme.getInstance()
                    CursorUtil.putSessionId(SdkTheme.getPreferences(), session)
                    receiver.onSessionId(SessionIdProvider.sessionId)
                }
            }

            9 -> CursorUtil.applyState(ActivityUtils.extractState(target as Activity))
            10 -> (target as CarouselLayoutManager).q0()
            11 -> (target as RatingEligibility).pending = null

            12 -> (target as PendingAction).invoke()

            // Kind 13: any exception raised while reading the crash callbacks and config is logged
            // instead of thrown.
            13 -> {
                runCatching {
                    val callbacks = CrashCallbacks.instance
                    val config = CrashConfigProvider.current() as CrashConfig
                    if ((if (config.isCallbackEnabled) callbacks else null) != null) {
                        val notifier = CrashSentNotifier.instance
                    }
                }.onFailure { t ->
                    CoreUtils.logError("BELMETOR-CR", "Something went wrong while calling OnCrashSentCallback", t)
                }
            }

            // Kind 14: logs the WebView load time as the time since startTime minus a fixed 2000
            // ms, clamped at zero. A start 2500 ms ago logs 500 ms, and one 1500 ms ago logs 0.
            14 -> {
                val recorder = target as WebViewLoadTimer
                val start = recorder.startTime
                if (start != null) {
                    val duration = System.currentTimeMillis() - start - 2000L
                    val adjusted = if (duration < 0L) 0L else duration
                    val logger = Logging.logger
                    logger.tag("SalesforceLoadTimer")
                    logger.info("WebView loading complete, used salesforce: ${recorder.usedSalesforce}, load time: $adjusted MS")
                    // Resetting both fields means a second run without a new start logs nothing.
                    recorder.usedSalesforce = false
                    recorder.startTime = null
                }
            }

            // Kind 15: only when the configuration allows batching, the filter is processed and a
            // sync is then scheduled, in that order.
            15 -> {
                val f = target as BatchingFilter
                if ((BatchingServiceLocator.configurations.value as RatingConfigurations).shouldBatch()) {
                    (BatchingServiceLocator.processor.value as BatchProcessor).process(f)
                    (BatchingServiceLocator.scheduler.value as SyncScheduler).schedule()
                }
            }

            // Kind 16: restores the screen's saved state through its lifecycle owner, then drops
            // the state so it is applied only once.
            16 -> {
                val rep = target as Screen
                rep.lifecycleOwner.stateController.restore(rep.savedState)
                rep.savedState = null
            }

            17 -> {
                val manager = target as ScreenManager
                val list = manager.listeners as ArrayList<ScreenListener>
                for (listener in list) {
                }
            }

            // Kind 18: calls onBack with null only when back handling is enabled, the API level is
            // at least 32, and the receiver exists and is registered.
            18 -> {
                val r = target as BackPressHandler
                if (r.settings.backEnabled && Build.VERSION.SDK_INT >= 32) {
                    val extReceiver = r.receiver
                    if (extReceiver != null && extReceiver.registered) {
                        val onBack = r.onBack
                        if (onBack != null) {
                            onBack.handle(null)
                        }
                    }
                }
            }

            19 -> (target as CollectionItemKeyLambda).invoke()

            // Kind 20: turns on the refresh indicator. A null binding or layout makes this a
            // no-op.
            20 -> {
                val frag = (target as ListScreen).binding
                val swipe = frag?.swipeRefreshLayout
                swipe?.setRefreshing(true)
            }

            21 -> {
                val view = (target as ViewWrapper).view
                val animators = ViewRegistry.animators
                DaoHolderL.dispatchUpdate(view)
            }

            // Kind 22: sizes the badge as a square that is at least 44 dp and at least one text
            // line tall. With ascent -20 and descent 6, the line is 26 px; if 44 dp is 132 px, the
            // badge becomes 132 by 132.
            22 -> {
                val tv = target as BadgeTextView
                val fm = tv.paint.fontMetrics
                val lineHeight = (fm.descent - fm.ascent).toInt()
                val desired = Math.max(AppUtils.dpToPx(tv.ctx, 44), lineHeight)
                tv.minimumHeight = desired
                // Width copies the height just set, which keeps the badge square.
                tv.minimumWidth = tv.minimumHeight
                tv.requestLayout()
            }

            // Kind 23: cleanses the hub. Each store gets a cleansing task, all of them are
            // awaited, and then old span directories are deleted. Any failure in these steps is
            // caught and logged through ResultLogging.
            23 -> {
                val ctl = target as HubController
                val result = runCatching {
                    HubLogger.debug("[Hub] Controller is being cleansed.", "BELMETOR-Core")
                    HubLogger.verbose("[Hub] Delegating cleansing command to registered store ...", "BELMETOR-Core")
                    // map is eager, so every task is submitted before forEach waits on any of
                    // them. Deletion starts only after all of them finish.
                    ctl.stores.map { store -> store.submit(HubStoreTask(store, 0)) }.forEach { it.get() }
                    HubLogger.verbose("[Hub] Deleting old spans directories ...", "BELMETOR-Core")
                    val operation = Operation(1)
                    val spanSelector = SpanSelector3(1)
                    val directory = ctl.spansDirectory
                    // When there is no span directory, nothing is deleted.
                    if (directory != null) SpansDirectoryCleaner(spanSelector, operation).clean(directory) else null
                }
                ResultLogging.logOnFailure(6, result, "[Hub] Error while cleansing hub data stores.", null)
            }

            // Kind 24 runs insertSurvey above on a Survey target.
            24 -> insertSurvey()

            25 -> AbstractComposeView.a(target as AbstractComposeView)

            26 -> AndroidComposeViewAccessibilityDelegateCompat.a(target as AndroidComposeViewAccessibilityDelegateCompat)

            // Kind 27 hands the consumer an empty item list.
            27 -> (target as ResultConsumer).accept(ItemsResult(emptyList()))

            // Kind 28: starts a token fetch for a connection. The state must be Disconnected,
            // otherwise checkState fails before anything changes. The state then moves to
            // GettingToken, and auth and app-check tokens are requested on their providers'
            // executors.
            28 -> {
                val keeper = target as ConnectionManager
                val currentThread = keeper.executor
                val pending = keeper.logger
                val state = keeper.state
                StateChecks.checkState(state == ConnectionState.Disconnected, "Not in disconnected state: %s", state)
                keeper.state = ConnectionState.GettingToken
                // The incremented id tags this attempt. For example, id 4 becomes 5, and both
                // listeners attached below receive 5.
                val nextGen = keeper.tokenRequestId + 1L
                keeper.tokenRequestId = nextGen
                val authResult = TaskSource()
                pending.debug(null, "Trying to fetch auth token")
                val authRunnable = MultiDelegate(authResult)
                val authFetcher = keeper.authTokenProvider
                val lambda = authFetcher.provider as ComposableWrapperV2
                val callback = authFetcher.executor as ScheduledExecutorService
                lambda.requestToken(ResponseHolder(callback, authRunnable))
                val authTask = authResult.task

                val appCheckResult = TaskSource()
                pending.debug(null, "Trying to fetch app check token")
                val appCheckFetcher = keeper.appCheckTokenProvider
                val appCheckRunnable = CompletionCallback(appCheckResult)
                val appCheckLambda = appCheckFetcher.provider as ComposableWrapperV2
                val appCheckCallback = appCheckFetcher.executor as ScheduledExecutorService
                appCheckLambda.requestToken(ResponseHolder(appCheckCallback, appCheckRunnable))
                val appCheckTask = appCheckResult.task

                // Tasks.e combines the two token tasks into one, and both listeners are attached
                // to that combined task on the connection's executor.
                val both: Task<*> = Tasks.e(listOf(authTask, appCheckTask))
                both.e(
                    currentThread,
                    ArticleCardFlyTitleKt(
                        keeper,
                        nextGen,
                        authTask,
                        appCheckTask
                    )
                )
                both.c(currentThread, GenerationListener(keeper, nextGen, 3))
            }

            else -> {
                // Any kind not matched above treats target as an IbFrRippleView and invalidates it
                // to request a redraw.
                val iv = target as IbFrRippleView
                val delay = IbFrRippleView.B
                iv.invalidate()
            }
        }
    }

    /**
     * Builds kind 4, so running it invokes the lambda.
     */
    constructor(
        function: () -> Any?,
    ) : this(function, 4)

    /**
     * Builds kind 28 for a connection, so running it starts the token fetch.
     */
    constructor(
        connection: ConnectionManager,
        firstFlag: Boolean,
        secondFlag: Boolean,
    ) : this(connection, 28)
}
