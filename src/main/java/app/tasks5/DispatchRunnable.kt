/*
 * Runs one of about thirty unrelated jobs on a single target object, chosen by an integer code
 * fixed at construction. run() casts target to the type that code expects and performs that job.
 * The class holds no state of its own; all state read or changed lives in the targets and in
 * shared singletons such as TraceRecorder, NetworkTraceRepository and GlobalRegistry. The jobs
 * include closing activities, diffing semantics nodes, syncing diagnostics and session replays,
 * tracking network type, releasing video surfaces, a transmission loop, trace reporting, video
 * trimming and showing a snackbar. Codes above 28 all fall to the last branch, which expects a
 * NewFeatureFragment.
 */
package app.tasks5

import app.actionmode.ActionModeHolder
import app.anr.AnrStore
import app.apm.network.NetworkTraceRepository
import app.apm.network.SdkTheme
import app.callbacks2.SuccessCallback
import app.core.AppContextHolder
import app.core.ComponentHolder
import app.core.StringKey
import app.coroutines.CoroutineJob
import app.coroutines6.LazyViewModel
import app.diagnostics5.NewFeatureFragment
import app.diagnostics5.ScreenActionRunnable
import app.dispatch12.MultiHandler
import app.dispatch15.PdfSection
import app.engine.EngineHandle
import app.events.dispatch.BackgroundTask
import app.events7.RecordingResult
import app.featurecheck.FeatureCheck
import app.helpers.AppUtils
import app.idle.IdleTimer
import app.instabug.util.CoreUtils
import app.layout.LayoutUtils
import app.locator.ServiceLocatorHolder
import app.locks.LockHolder
import app.log.Logger2
import app.belmetor.core.ServiceHub
import common.BelmetorUtils
import app.network3.Wrapper
import app.playback.PlayerListener
import app.player.ui2.SnackbarTouchListener
import app.presenter.PresenterState
import app.registry.ServiceRegistry
import reporting.ErrorReporter
import app.requests.RequestKeys
import app.room.RoomUtils
import app.scroll.FrameCounter
import app.scroll.FrameScheduler
import app.scroll.VsyncCallback
import app.semantics.EventType
import app.semantics.SemanticsEvent
import app.semantics.SemanticsUpdater
import app.services.ServiceWrapper
import app.session.SessionProvider
import app.signal.SignalMonitor
import app.state.GlobalRegistry
import app.storage2.FileUtils
import app.sync3.SyncController
import app.trace.InstabugLogger
import app.trace.TraceRecorder
import app.tracking.model.DispatchingCallback
import app.util10.ConfigHolder
import app.util2.CommonUtils
import app.video.VideoSurfaceHolder
import app.videotrim.VideoTrimmer
import symeza.DatabaseInitializer
import datahub.NetworkMonitor
import screenrecording.service.RecordingController
import norlavo.ReplayUploader
import norlavo.RequestFactory
import norlavo.ScreenshotCallback
import norlavo.SessionRequestType
import norlavo.SessionTask
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.xf0_2
import ai.belmetor.bug.internal.video.ScreenRecordingService
import ai.belmetor.bug.view.BelmetorThanksActivity
import ai.belmetor.featuresrequest.ui.custom.ThanksActivity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/** Runs one of several tasks on [target], chosen by [taskType]. */
class DispatchRunnable(
    val target: Any,
    val taskType: Int,
) : Runnable {

    /**
     * Each branch casts target to the type its code expects, so pairing a code with the wrong
     * target type throws ClassCastException at that cast.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                // Finishes the activity and replaces its exit animation with the platform fade in
                // and fade out. overridePendingTransition comes after finish so that it applies to
                // this closing transition.
                val target = target as ThanksActivity
                target.finish()
                target.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            1 -> {
                val target = target as PresenterState
                // Both flags are cleared before dispatch, so anything the dispatcher triggers
                // already sees the presenter as not pending.
                target.pending = false
                target.state.value = false
                target.dispatcher.dispatch(target.payload)
            }

            2 -> (target as SyncController).flush()
            // A null action mode makes this a no-op.
            3 -> (target as ActionModeHolder).actionMode?.finish()

            4 -> {
                // Reports semantics nodes that disappeared, then sends appear events for the current tree.
                val target = target as SemanticsUpdater
                // When shouldRun() is false the whole pass is skipped, including the needsUpdate
                // reset, so a pending update stays pending.
                if (target.shouldRun()) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        val composeView = target.composeView
                        // Layout is forced first so that the semantics tree read below reflects
                        // the current state.
                        composeView.measureAndLayout(true)
                        val slotTable = target.slots
                        val ids = slotTable.elements
                        val metadata = slotTable.metadata
                        // metadata holds one Long per group of eight slots, and its last entry is
                        // not scanned. With a size of 1 or less, lastChunk is negative and the
                        // scan is skipped.
                        val lastChunk = metadata.size - 2
                        if (lastChunk >= 0) {
                            for (i in 0..lastChunk) {
                                var chunk = metadata[i]
                                // Groups that fail this bit test are skipped whole. In a scanned
                                // group each byte below 128 counts as occupied, and its id is at
                                // ids[i * 8 + j]; for example, group 2, byte 3 gives index 19.
                                if (((chunk.inv() shl 7) and chunk and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // count is 8 for every group before the last and 7 for the
                                    // last one. For i = lastChunk, (0).inv() is -1, and shifting
                                    // it right by 31 gives 1. For smaller i the difference is
                                    // negative, its inverse is non-negative, and the shift gives
                                    // 0.
                                    val count = 8 - (i - lastChunk).inv().ushr(31)
                                    for (j in 0 until count) {
                                        val byte = chunk.and(0xffL)
                                        if (byte < 128L) {
                                            val id = ids[(i shl 3) + j]
                                            // Ids still present in idSet() are left alone. Each
                                            // missing id queues a disappear event tied to the root
                                            // and wakes the channel consumer through a
                                            // non-blocking trySend.
                                            if (id !in target.idSet()) {
                                                target.pendingEvents.add(SemanticsEvent(id, target.rootSemanticsId, EventType.VIEW_DISAPPEAR, null))
                                                target.channel.trySend(Unit)
                                            }
                                        }
                                        // Shifting by 8 moves the next slot's byte into the low
                                        // position for the next j.
                                        chunk = chunk shr 8
                                    }
                                    // A short group only occurs at lastChunk, so this ends the
                                    // scan after the final group. The i == lastChunk check below
                                    // covers the case where that group failed the bit test.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastChunk) break
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // Appear events are produced by traverse, after every disappear event
                            // for this pass has been queued.
                            target.traverse(composeView.semanticsOwner.a(), target.timeMillis)

                        } finally {
                            // Each endSection sits in a finally block, so begin and end calls stay
                            // paired even when a step throws.
                            Trace.endSection()
                        }
                        // The current id set is passed on only after both kinds of event are
                        // queued. needsUpdate is cleared only when the whole pass finishes without
                        // throwing.
                        target.notifyChanges(target.idSet())
                        target.postProcess()
                        target.needsUpdate = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }

            5 -> {
                val t = target as ConfigHolder
                // The flags change only while the config is enabled. The return just leaves run().
                if (t.config.enabled) {
                    t.owner.controller.setFlags(
                        3,
                        false,
                    )
                }
                return
            }

            6 -> (target as SuccessCallback).onSuccess()
            7 -> {
                val target = target as BelmetorThanksActivity
                // -1 is Activity.RESULT_OK. It is set before finish so the caller receives it.
                target.setResult(-1)
                target.finish()
                target.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            8 -> (target as AnimationDrawable).start()
            9 -> {
                // Syncs the collected diagnostics once the sync interval has passed
                val wrapper = target as Wrapper
                // Collect the pending diagnostics under the lock
                val exceptions = synchronized(LockHolder.lock) {
                    ComponentHolder(19)
                }.items as List<*>?
                val engine = wrapper.target as EngineHandle

                // Check sync interval
                SdkTheme.instance()
                val repo = NetworkTraceRepository.getInstance()
                // The interval is read in minutes and defaults to 1440, both when no repository
                // exists and when its preferences are null.
                val syncInterval = if (repo != null) {
                    val prefs = NetworkTraceRepository.getInstance().preferences as SharedPreferences?
                    prefs?.getInt("ib_diagnostics_sync_interval", 1440) ?: 1440
                } else {
                    1440
                }
                val currentTime = System.currentTimeMillis()
                SdkTheme.instance()
                val repo2 = NetworkTraceRepository.getInstance()
                // Without a repository, lastSync is the current time, so the elapsed time is about
                // zero and nothing is sent. With preferences but no stored value, lastSync is 0,
                // so the interval counts as passed.
                val lastSync = if (repo2 != null) {
                    val prefs = NetworkTraceRepository.getInstance().preferences as SharedPreferences?
                    prefs?.getLong("ib_non_fatals_last_sync", 0L) ?: 0L
                } else {
                    System.currentTimeMillis()
                }

                // Build filesToSend based on the condition
                val filesToSend = if (currentTime - lastSync >= syncInterval * 60_000L) {
                    exceptions
                } else {
                    null
                }

                // Only process if interval has passed and there are exceptions to send
                if (filesToSend != null) {
                    BelmetorUtils.dispatchLog(
                        "BELMETOR-Core",
                        "Sync Interval Passed syncing some exceptions",
                    )
                    // Wrap in runCatching to handle any crashes during send
                    val error = runCatching {
                        ComponentHolder.sendDiagnostics(
                            filesToSend,
                            engine,
                        )
                    }.exceptionOrNull()
                    if (error != null) {
                        BelmetorUtils.dispatchLog(
                            "BELMETOR-Core",
                            "Something went wrong while syncing Diagnostics: ${error.message}",
                        )
                    }
                }
            }

            10 -> {
                // Sends the logs of ready session replays and then their screenshots
                val t = target as ReplayUploader
                val store = t.store
                // store2 is store when the feature check passes and null otherwise, so a disabled
                // feature skips the whole upload.
                val store2 = if ((t.featureCheck as FeatureCheck).isEnabled()) store else null
                if (store2 != null) {
                    // Only sessions in these two states are fetched. A null result skips the
                    // upload.
                    val sessions = store2.findSessions("READY_FOR_SYNC", "READY_FOR_SCREENSHOTS_SYNC")
                    if (sessions != null) {
                        // The sequence is lazy, so toCompositeSession and fireLogsRequest run for
                        // a session only when the iterator reaches it. Each session's logs request
                        // therefore fires before its screenshot handling.
                        val composite = sessions.asSequence().map(t::toCompositeSession)
                            .onEach(t::fireLogsRequest)
                        val iterator = composite.iterator()
                        while (iterator.hasNext()) {
                            val sequence = iterator.next()
                            val session2 = sequence.first
                            val file = sequence.second

                            // Sessions in READY_FOR_SYNC only get their logs request. Screenshot
                            // work is limited to this state.
                            if (session2.sessionType == "READY_FOR_SCREENSHOTS_SYNC") {
                                // When the primary file exists, a screenshots request is sent on
                                // the current thread with a callback that holds the session and
                                // the file. A null request sends nothing and leaves the session
                                // state unchanged.
                                if (file.primaryFile().exists()) {
                                    val callback = ScreenshotCallback(session2, t, file, 1)
                                    val request = RequestFactory.buildRequest(
                                        sequence,
                                        SessionRequestType.SCREENSHOTS,
                                        RequestKeys.SESSION_SCREENSHOTS,
                                    )
                                    if (request != null) {
                                        t.client.doRequestOnSameThread(2, request, callback)
                                    }
                                } else {
                                    // Without the primary file there is nothing to upload. The
                                    // session is marked SYNCED, its screenshot file is deleted if
                                    // present, and the session is removed from the store.
                                    val id = session2.id
                                    store.updateState(id, "SYNCED")
                                    val screenshot = file.screenshotFile()
                                    val exists = screenshot.exists()
                                    if (exists) {
                                        FileUtils.deleteQuietly(screenshot)
                                    }
                                    store.remove(id)
                                }
                            }
                        }
                    }
                }
            }

            11 -> (target as SessionTask).execute()
            12 -> {
                val target = target as PdfSection
                // Nothing happens without an SDK instance or a current map. The map is copied with
                // toMap before dispatch, and the session tracker is updated with the current
                // session id afterwards.
                if (SdkTheme.instance() != null) {
                    val event = SdkTheme.currentMapHolder()
                    if (event != null) {
                        val data = event.map.toMap()
                        SessionProvider.dispatcher.value.dispatch(data)
                        target.sessionTracker.value.update(SessionProvider.currentSessionId())
                    }
                }
            }

            13 -> {
                val target = target as xf0_2
                target.a = false
                val view = target.e as View?
                if (view != null) {
                    val rect = Rect()
                    var visibleRect: Rect? = null
                    // visibleRect stays null when the view has no visible part or that part is
                    // empty, and it is passed on as null in that case. A null view skips the call
                    // entirely.
                    if (view.getGlobalVisibleRect(rect) && !rect.isEmpty) {
                        visibleRect = rect
                    }
                    target.d(visibleRect, target.b)
                }
            }

            14 -> (target as FrameScheduler).vsync.cancel()
            15 -> (target as FrameCounter).pendingFrames--
            16 -> {
                val target = target as VsyncCallback
                // Posts this same callback back to its scheduler, so each run queues the next one.
                target.scheduler.postVsyncCallback(target)
            }

            // Passes the model's own state back into bindState.
            17 -> (target as LazyViewModel).bindState((target as LazyViewModel).state)
            18 -> {
                // Monitors network connectivity, updating signal state when network type changes.
                val provider = target as NetworkMonitor
                // The monitor is held through a reference that may be cleared. A null result ends
                // the task.
                val monitor = provider.monitorRef.get() as SignalMonitor?
                if (monitor != null) {
                    val networkType = provider.provider.currentNetworkType()
                    // All reads and writes of the state happen under the state's own monitor, so
                    // concurrent ticks cannot interleave.
                    synchronized(monitor.state) {
                        // The state updates only when the stored type is 0 or forced is set. Even
                        // then, it updates only when the type changed or no country code is stored
                        // yet.
                        if ((monitor.state.networkType == 0 || monitor.state.forced) && (networkType != monitor.state.networkType || monitor.state.countryCode == null)) {
                            monitor.state.networkType = networkType
                            // Types 0, 1 and 8 only store the new type. Every other type goes on
                            // to the country lookup and recording.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (monitor.state.countryCode == null) {
                                    // The country comes from the telephony network ISO when a
                                    // context, a TelephonyManager and a non-empty ISO are all
                                    // present, and from the default Locale otherwise. Once stored,
                                    // it is not looked up again.
                                    val context = monitor.state.context
                                    val tm =
                                        if (context != null) context.getSystemService("phone") as TelephonyManager? else null
                                    val countryIso = if (tm != null) tm.networkCountryIso else null
                                    val cc = if (context != null && tm != null && !TextUtils.isEmpty(
                                            countryIso,
                                        )) com.uber.rxdogtag.p.M(countryIso) else com.uber.rxdogtag.p.M(
                                        Locale.getDefault().country,
                                    )
                                    monitor.state.countryCode = cc
                                }
                                monitor.state.currentType = monitor.state.typeFor(networkType)
                                val now = SystemClock.elapsedRealtime()
                                // elapsed is 0 before the first tick. After that it is the gap
                                // since lastElapsed; for example, ticks at 10,000 and 11,500 give
                                // 1,500.
                                val elapsed =
                                    if (monitor.state.tickCount > 0) (now - monitor.state.lastElapsed).toInt() else 0
                                // The pending value and current type are recorded before the
                                // resets below. The next change therefore starts from zeroed
                                // counters and an empty bucket list with cursor -1.
                                monitor.state.record(
                                    elapsed,
                                    monitor.state.pendingElapsed,
                                    monitor.state.currentType,
                                )
                                monitor.state.lastElapsed = now
                                monitor.state.pendingElapsed = 0L
                                monitor.state.lastCount = 0L
                                monitor.state.lastTotal = 0L
                                val buckets = monitor.state.buckets
                                buckets.entries.clear()
                                buckets.cursor = -1
                                buckets.total = 0
                                buckets.size = 0
                            }
                        }
                    }
                }
            }

            19 -> {
                // Detaches the surface from the players and releases it together with its texture.
                val holder = target as VideoSurfaceHolder
                // Players are detached only when a surface exists, and before that surface is
                // released, so no player still holds it at release time.
                val streams = holder.surface
                if (streams != null) {
                    val it = (holder.listeners as CopyOnWriteArrayList<*>).iterator()
                    while (it.hasNext()) {
                        (it.next() as PlayerListener).player.setSurface(null)
                    }
                }
                val texture = holder.surfaceTexture
                // The texture is released before the surface. Both fields are then nulled, so a
                // second run finds nothing to release.
                if (texture != null) {
                    texture.release()
                }
                if (streams != null) {
                    streams.release()
                }
                holder.surfaceTexture = null
                holder.surface = null
            }

            // A null target makes this a no-op.
            20 -> (target as CoroutineJob?)?.cancel(null)
            21 -> {
                // Registers a dispatching callback with the service registry.
                val t = target as ServiceHub
                val lock = t.lock as ServiceLocatorHolder
                // A new callback is built on every run, so running twice registers two callbacks.
                val callback = DispatchingCallback(t, 10)
                (lock as ServiceRegistry).register(callback)
            }

            22 -> {
                // Transmits queued items until the thread is interrupted or the loop is stopped.
                val idleTimer = target as IdleTimer
                // Both the interrupt flag and the running flag are checked before each
                // transmission, so clearing running stops the loop after the current item.
                while (!Thread.currentThread().isInterrupted && (idleTimer.running as AtomicBoolean).get()) {
                    try {
                        val apiCall = (idleTimer.source as com.google.crypto.tink.internal.r_2).a()
                        idleTimer.transmit(apiCall)
                    } catch (e: InterruptedException) {
                        // The interrupt flag is set again before leaving the loop, so code further
                        // up the stack still sees the interruption.
                        Thread.currentThread().interrupt()
                        break
                    } catch (e: Exception) {
                        // Any other exception is logged and recorded as a transport failure, and
                        // the loop then continues with the next item.
                        CoreUtils.logError(
                            idleTimer.logger as Logger2,
                            "LCQ-Core",
                            "transport",
                            "Unexpected exception in transmission loop",
                            e,
                        )
                        AnrStore.recordFailure(
                            idleTimer.transport as MultiHandler,
                            e,
                            "transport",
                            "run-transmission-loop",
                            1,
                        )
                    }
                }
            }

            23 -> {
                // Converts the recorded init timestamps to microseconds and reports the enabled traces.
                val recorder = target as TraceRecorder
                // The shared timestamps are scaled and read under the recorder's lock, so no other
                // thread sees a half-converted set.
                synchronized(recorder) {
                    // Values are multiplied in place; for example, a start of 1,200 becomes
                    // 1,200,000. Cold start is reported without a zero check, while the cr and apm
                    // traces are skipped when their start is 0.
                    TraceRecorder.coldStart = TraceRecorder.coldStart * 1000L
                    TraceRecorder.coldEnd = TraceRecorder.coldEnd * 1000L
                    if (AppUtils.isTraceEnabled("core-cp-init")) {
                        InstabugLogger.trace(TraceRecorder.coldStart, TraceRecorder.coldEnd, "core-cp-init")
                        BelmetorUtils.logCoreMessage("core-cp-init trace executed in " + (TraceRecorder.coldEnd - TraceRecorder.coldStart) + " microseconds")
                    }
                    TraceRecorder.crStart = TraceRecorder.crStart * 1000L
                    val crStart = TraceRecorder.crStart
                    TraceRecorder.crEnd = TraceRecorder.crEnd * 1000L
                    if (crStart != 0L && AppUtils.isTraceEnabled("cr-cp-init")) {
                        InstabugLogger.trace(TraceRecorder.crStart, TraceRecorder.crEnd, "cr-cp-init")
                        BelmetorUtils.logCoreMessage("cr-cp-init trace executed in " + (TraceRecorder.crEnd - TraceRecorder.crStart) + " microseconds")
                    }
                    TraceRecorder.apmStart = TraceRecorder.apmStart * 1000L
                    val apmStart = TraceRecorder.apmStart
                    TraceRecorder.apmEnd = TraceRecorder.apmEnd * 1000L
                    if (apmStart != 0L && AppUtils.isTraceEnabled("apm-cp-init")) {
                        InstabugLogger.trace(TraceRecorder.apmStart, TraceRecorder.apmEnd, "apm-cp-init")
                        BelmetorUtils.logCoreMessage("apm-cp-init trace executed in " + (TraceRecorder.apmEnd - TraceRecorder.apmStart) + " microseconds")
                    }
                    // Main timestamps are scaled only when builder-main is enabled. The trace then
                    // uses mainStartMicros and mainEndMicros rather than the fields.
                    if (AppUtils.isTraceEnabled("builder-main")) {
                        TraceRecorder.mainStart = TraceRecorder.mainStart * 1000L
                        TraceRecorder.mainEnd = TraceRecorder.mainEnd * 1000L
                        InstabugLogger.trace(TraceRecorder.mainStartMicros(), TraceRecorder.mainEndMicros(), "builder-main")
                        BelmetorUtils.logCoreMessage("builder-main trace executed in " + (TraceRecorder.mainEndMicros() - TraceRecorder.mainStartMicros()) + " microseconds")
                    }
                    // For builder-bg, only bgStart is scaled in place; bgEnd is multiplied where
                    // it is used and stays unscaled in its field. A bgEnd of 0 skips this trace.
                    if (TraceRecorder.bgEnd != 0L && AppUtils.isTraceEnabled("builder-bg")) {
                        TraceRecorder.bgStart = TraceRecorder.bgStart * 1000L
                        InstabugLogger.trace(TraceRecorder.bgStart, TraceRecorder.bgEnd * 1000L, "builder-bg")
                        BelmetorUtils.logCoreMessage("builder-bg trace executed in " + (TraceRecorder.bgEnd * 1000L - TraceRecorder.bgStart) + " microseconds")
                    }
                    // tracesRecorded is set at the end of every run, whether or not any trace was
                    // enabled.
                    TraceRecorder.tracesRecorded = true
                }
            }

            24 -> {
                // Runs the task only when a context is available.
                val runnable = target as ScreenActionRunnable
                // If getContext throws IllegalStateException, that counts as no context, and the
                // task is dropped without running.
                val context = try {
                    AppContextHolder.getContext()
                } catch (e: IllegalStateException) {
                    null
                }
                if (context != null) {
                    try {
                        runnable.run()
                    } catch (error: OutOfMemoryError) {
                        BelmetorUtils.logErrorWithThrowable(
                            "BELMETOR-Core",
                            "low memory, can't run task",
                            error,
                        )
                    }
                }
            }

            25 -> {
                val task = target as ai.belmetor.bug.h_2
                // This task runs without a context check. Again, only OutOfMemoryError is caught.
                try {
                    task.run()
                } catch (error: OutOfMemoryError) {
                    BelmetorUtils.logErrorWithThrowable(
                        "BELMETOR-Core",
                        "low memory, can't run main thread task",
                        error,
                    )
                }
            }

            26 -> {
                // Runs the task only when a context is available.
                val task = target as BackgroundTask
                val context2 = try {
                    AppContextHolder.getContext()
                } catch (e: IllegalStateException) {
                    null
                }
                if (context2 != null) {
                    try {
                        // Every throwable is reported as an executor error, and an
                        // OutOfMemoryError is reported a second time through its own path. Nothing
                        // is rethrown.
                        task.run()
                    } catch (e: Throwable) {
                        ErrorReporter.reportExecutorError(e)
                        if (e is OutOfMemoryError) {
                            ErrorReporter.reportOutOfMemory(e)
                        }
                    }
                }
            }

            27 -> {
                // Emits true while recording is active.
                val controller = target as RecordingController
                // Nothing is emitted when not recording, and false is never sent from here.
                if (controller.recording) {
                    (controller.stateSubject as io.talbelia.subjects.b_2).onNext(true)
                }
            }

            28 -> {
                // Trims the recorded video and stops the recording service.
                val t = target as DatabaseInitializer
                // The untrimmed file is created first so that it can serve as the fallback result.
                val videoFile = File(t.videoPath as String)
                try {
                    val outputFile = CommonUtils.createAutoRecordingFile(t.context as Context)
                    val finalFile = VideoTrimmer.trimToLastThirtySeconds(videoFile, outputFile)
                    // The size is logged in whole KB; for example, 2,560,000 bytes gives 2500.
                    BelmetorUtils.logVerbose(
                        "BELMETOR-Core",
                        "Recorded video file size after trim: " + (finalFile.length() / 1024) + " KB",
                    )
                    val result1 = GlobalRegistry.getInstance().holder as RecordingResult
                    result1.file = finalFile
                } catch (e: IOException) {
                    e.printStackTrace()
                    val result2 = GlobalRegistry.getInstance().holder as RecordingResult
                    result2.file = videoFile
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    val result3 = GlobalRegistry.getInstance().holder as RecordingResult
                    result3.file = videoFile
                }
                val service = (t.serviceHolder as ServiceWrapper).service
                val screenRecordingService =
                    service as ScreenRecordingService
                // stopForeground(true) removes the notification, then stopSelf ends the service,
                // whichever file was stored.
                screenRecordingService.stopForeground(true)
                screenRecordingService.stopSelf()
            }

            else -> {
                // Shows the new feature toast as a styled snackbar.
                val frag = target as NewFeatureFragment
                // Nothing is shown when the fragment has no host context.
                if (frag.getHostContext() == null) return
                val message =
                    RoomUtils.getStringOrDefault(
                        StringKey.FEATURES_REQUEST_ADD_FEATURE_TOAST,
                        frag.getString(R.string.feature_requests_new_toast_message),
                    )
                val errorView = frag.newFeatureLayout
                // Falls back to the resource message again when getStringOrDefault returns null.
                val text = message ?: frag.getString(R.string.feature_requests_new_toast_message)
                val wrapper = FeaturedVideoComponents(errorView)
                val messageView = wrapper.snackbar.getMessageView()
                if (messageView != null) {
                    messageView.setText(text)
                }
                val actionView = wrapper.snackbar.getActionView()
                if (actionView != null) {
                    // -1 is opaque white in ARGB. It is used for the action text here and for the
                    // message text further down.
                    actionView.setTextColor(-0x1)
                }
                // The same icon goes into compound slot 0 (left) for RTL layouts and slot 2
                // (right) otherwise. The other three compound drawables are kept as they were.
                if (LayoutUtils.isRtlLayout(frag.getHostContext())) {
                    // Places the icon on the left of the message.
                    val drawable = wrapper.snackbar.getMessageView()
                    val ctx = wrapper.context
                    val original = ctx.getDrawable(0x7f08016b)
                        ?: throw IllegalArgumentException("resource_id is not a valid drawable!")
                    // Converts 24 dp to pixels with densityDpi / 160. At 480 dpi this is 3.0 × 24
                    // = 72 px; at 160 dpi it is 24 px.
                    val icon = wrapper.scaleDrawable(
                        original,
                        (ctx.resources.displayMetrics.densityDpi / 160.0f * 24.0f).toInt(),
                    )
                    if (drawable != null) {
                        val drawables = drawable.compoundDrawables
                        drawable.setCompoundDrawables(icon, drawables[1], drawables[2], drawables[3])
                    }
                } else {
                    // Places the icon on the right of the message.
                    val drawable = wrapper.snackbar.getMessageView()
                    val ctx = wrapper.context
                    val original = ctx.getDrawable(0x7f08016b)
                        ?: throw IllegalArgumentException("resource_id is not a valid drawable!")
                    val icon = wrapper.scaleDrawable(
                        original,
                        (ctx.resources.displayMetrics.densityDpi / 160.0f * 24.0f).toInt(),
                    )
                    if (drawable != null) {
                        val drawables = drawable.compoundDrawables
                        drawable.setCompoundDrawables(drawables[0], drawables[1], icon, drawables[3])
                    }
                }
                val snackbar = wrapper.snackbar
                snackbar.c = 0xbb8 // Customize properties of the snackbar
                snackbar.setBackgroundColor(frag.getSafeResources().getColor(R.color.ib_fr_new_feature_toast_bg))
                val textView = snackbar.findViewById<TextView>(R.id.snackbar_text)
                if (textView != null) {
                    textView.setTextColor(-1)
                    val queue = BookinfoBodyItemContent.getInstance()
                    val token = wrapper.token
                    // The queue's showing and pending entries are read and changed under its lock,
                    // and only when both exist.
                    synchronized(queue.lock) {
                        val showing = queue.showing as BookInfoComponents?
                        val pending = queue.pending as BookInfoComponents?
                        if (showing != null && pending != null) {
                            // If this snackbar's token is already showing, its queued callbacks
                            // are dropped and its timeout is scheduled again.
                            if (queue.isShowing(token)) {
                                (queue.handler as Handler).removeCallbacksAndMessages(showing)
                                queue.scheduleTimeout(showing)
                            } else {
                                // The pending entry is reused when it already holds this token,
                                // compared by identity. Otherwise it is replaced by a new entry.
                                val existing = queue.pending as BookInfoComponents?
                                val toastToQueue =
                                    if (existing != null && existing.tokenRef.get() === token) {
                                        pending
                                    } else {
                                        BookInfoComponents(token)
                                    }
                                queue.showing = showing
                                queue.pending = toastToQueue
                                // When scheduleDismiss reports failure, the showing entry is
                                // cleared and the queue is emptied.
                                if (!BookinfoBodyItemContent.scheduleDismiss(
                                        showing,
                                        4,
                                    )
                                ) {
                                    queue.showing = null
                                    queue.clear()
                                }
                            }
                        }
                    }
                    // The touch listener is set only when the message TextView was found.
                    wrapper.snackbar.setOnTouchListener(SnackbarTouchListener(wrapper, 2))
                }
            }
        }
    }
}
