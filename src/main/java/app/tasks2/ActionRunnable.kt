/*
 * Wraps one of many small deferred actions in a Runnable: the constructor pairs an untyped target
 * with an integer type, and run() casts the target to the class that type expects and performs
 * that one action on it. Types 0 to 28 each select a fixed branch, and any other value treats the
 * target as a font metadata loader. A mismatched type and target is only detected when run()
 * executes, as a ClassCastException, not at construction. The thread is chosen by whoever posts or
 * submits the instance; type 15 sleeps on it and type 6 posts its retry to the main looper.
 */
package app.tasks2

import android.app.Activity
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.view.Choreographer
import android.view.View
import androidx.media3.ui.PlayerView
import announcement.AnnouncementManager
import announcementinfo.AnnouncementInfo
import app.dispatch12.AppStateEventBus
import appstate.AppStateEventDispatcher
import callbacks.LoaderCallback
import capture.ScreenshotCapturer
import capture.ScreenshotException
import com.google.android.gms.internal.ads.tw1
import com.google.android.gms.internal.ads.xw1
import com.google.android.material.carousel.CarouselLayoutManager
import core.ActivityHolder
import core.AppSessionManager
import core.FeatureState
import common.TypedDelegate as ValueHolder
import crashreporting.CrashReportHub
import dispatch.IndexedRunnable
import emoji.FontMetadataLoader
import executors.TaskExecutors
import fatalhangs.CrashReporter
import files.FileHolder
import flags.FeatureFlagImpl
import fontfiles.FontFileUtils
import frames.FrameProcessor
import frames.Refresher
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function0
import app.nestedscroll.DispatchLambda
import logger.Logger
import logging.LogUtils
import masking.MaskingConfig
import memory.LowMemoryException
import metadata.MetadataParser
import playback.PlaybackSession
import playback.PlaybackTask
import app.runtime.PlayerController
import queue.TaskQueue
import reporting.ErrorReporter
import reporting.WelcomeMessagePresenter
import retry.RetryableException
import retry.RetryingTask
import app.crashes.RuntimeState
import app.crashes.SdkRuntime
import runtime.ShutdownEvent
import scheduling.TaskScheduler
import screen.ScreenOffDetector
import screen.ScreenOffListener
import screen.ScreenOffReceiver
import app.dispatch5.ScreenshotListener
import screenshotresult.ScreenshotResultCallback
import services.CoreServices
import app.session.metrics.EndEvent
import sessionevents.SessionEventBus
import app.belmetor.core.SdkUtils
import shared.ValueBundle
import typeface.TypefaceHelper
import updates.ScheduledUpdate
import views.ViewRefresher
import views.ViewStateController
import webview.WebViewTrace
import webview.WebViewTracker

/**
 * The target is declared as Any? and only cast inside run(), so each caller must pass the object
 * that matches the chosen type code.
 */
class ActionRunnable(val target: Any?, val type: Int) : Runnable {

    /**
     * Builds a type 15 action with the announcement as target, so run() takes the
     * delayed-announcement branch.
     */
    constructor(manager: AnnouncementManager, announcement: AnnouncementInfo) : this(announcement, 15)

    private companion object {
        // A single main-looper Handler is shared by all instances and created only on the first
        // retry, so retries from any thread end up on the main thread.
        private val retryHandler by lazy { Handler(Looper.getMainLooper()) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts target to its own class; a null target fails the cast in every branch
        // except 28, which accepts a null map.
        when (type) {
            0 -> {
                val holder = target as TaskHolder
                // The finished flag makes this branch run at most once per holder: the listener
                // gets the result, the holder leaves its owner's pending set, and only then is it
                // marked finished.
                if (!holder.finished) {
                    holder.listener?.onFinished(holder.result)
                    holder.owner.pendingTasks.remove(holder)
                    holder.finished = true
                }
            }
            1 -> (target as ActionCallback).complete(null)
            2 -> {
                val crashReporter = target as CrashReporter
                android.support.v4.media.session.b_2.O("BELMETOR-CR", "Starting Fatal hangs sync")
                crashReporter.syncFatalHangs()
            }
            3 -> (target as ValueHolder<*>).update()
            4 -> {
                val presenter = target as WelcomeMessagePresenter
                android.support.v4.media.session.b_2.O(
                    "BELMETOR-BR",
                    "get welcome message " + io.talbelia.internal.functions.d_2.y()
                )
                presenter.showWelcomeMessage(io.talbelia.internal.functions.d_2.y())
            }
            5 -> {
                val fileHolder = target as FileHolder
                CoreServices.prepare(fileHolder)
                val file = fileHolder.resolveFile()
                if (file != null && file.exists()) {
                    file.deleteRecursively()
                }
            }
            6 -> {
                val task = target as RetryingTask
                try {
                    task.execute()
                } catch (th: RetryableException) {
                    // Retry on the main thread after a second, replacing any pending retry
                    val handler = retryHandler
                    handler.removeCallbacks(task.retryRunnable)
                    handler.postDelayed(task.retryRunnable, 1000L)
                }
            }
            7 -> {
                val request = target as ValueBundle
                val listener = request.first as ScreenshotListener
                val reference = (request.second as ActivityHolder).activityReference as WeakReference<*>?
                var activity = reference?.get() as Activity?
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    activity = null
                }
                if (activity == null) {
                    listener.onError(ScreenshotException("Can't capture screenshot due to null activity", null))
                } else if (SdkUtils.isLowMemory(activity)) {
                    android.support.v4.media.session.b_2.s("BELMETOR-Core", "Couldn't take initial screenshot due to low memory")
                    listener.onError(LowMemoryException("Your activity is currently in low memory"))
                } else {
                    android.support.v4.media.session.b_2.r("BELMETOR-Core", "start capture screenshot")
                    val maskingConfig = request.fourth as MaskingConfig
                    // The IO task is submitted before capture begins, and its future is handed to
                    // the result callback together with the whole request bundle.
                    val future = TaskExecutors.submitIOTask(com.amplitude.experiment.a_2(7, activity, maskingConfig))
                    (request.third as ScreenshotCapturer).capture(activity, ScreenshotResultCallback(request, future))
                }
            }
            8 -> {
                val processor = target as FrameProcessor
                val semaphore = processor.semaphore
                val frameListener = processor.listener
                if (frameListener != null) {
                    // The flag records whether acquire() returned, so the finally block releases
                    // only a permit this call actually holds; an interrupt while waiting skips the
                    // frame without releasing.
                    var acquired = false
                    try {
                        semaphore.acquire()
                        acquired = true
                        frameListener.onFrame(processor.source.read())
                    } catch (ex: InterruptedException) {
                        /* ignored */
                    } finally {
                        if (acquired) semaphore.release()
                    }
                }
            }
            9 -> (target as Refresher).refresh()
            10 -> {
                val scheduler = target as TaskScheduler
                (scheduler.taskQueue.value as TaskQueue).enqueue(LoaderCallback.wrap(IndexedRunnable(scheduler, 7)))
            }
            11 -> (target as PlayerController).release()
            12 -> runPendingTask()
            13 -> (target as tw1).release()
            14 -> Choreographer.getInstance()
            15 -> {
                val announcementInfo = target as AnnouncementInfo
                try {
                    // The wait blocks the running thread; the multiplication by 1000L is done in
                    // Long, so a delay of 5 seconds becomes a 5000 ms sleep.
                    Thread.sleep(announcementInfo.announcement.settings.schedule.delaySeconds * 1000L)
                    AnnouncementManager.showAnnouncement(announcementInfo)
                } catch (ex2: InterruptedException) {
                    val announcementType = announcementInfo.type
                    // On interruption the announcement is not shown; only types 101 and 100 are
                    // logged, and any other type is dropped silently.
                    if (announcementType == 101) android.support.v4.media.session.b_2.t("BELMETOR-Surveys", "Something went wrong while scheduling update msg announcement", ex2) else if (announcementType == 100) android.support.v4.media.session.b_2.t("BELMETOR-Surveys", "Something went wrong while scheduling what's new announcement", ex2)
                }
            }
            16 -> {
                val manager = target as AnnouncementManager
                manager.currentAnnouncement = null
                manager.checkAnnouncements()
            }
            17 -> ScheduledUpdate.execute(target as ScheduledUpdate)
            18 -> {
                val sdkRuntime = target as SdkRuntime
                val state = sdkRuntime.stateHolder.state as AtomicReference<Any?>
                val running = RuntimeState.RUNNING
                val stopping = RuntimeState.STOPPING
                // Only a running runtime is shut down; stop if another thread changed the state
                while (!state.compareAndSet(running, stopping)) {
                    if (state.get() != running) {
                        return
                    }
                }
                // The shutdown event is emitted only after this thread won the RUNNING to STOPPING
                // transition, so a concurrent call that lost the race returns above without
                // emitting.
                sdkRuntime.eventBus.emit(ShutdownEvent())
                val teardownPlan = sdkRuntime.teardownPlan
                if (teardownPlan != null) {
                    // Steps run in list order from a snapshot copy, and each failure is logged and
                    // then skipped, so one failing step does not stop the steps after it.
                    for (step in (teardownPlan.steps as ArrayList<Function0<*>>).toList()) {
                        val failure = runCatching { step.invoke() }.exceptionOrNull()
                        if (failure != null) {
                            LogUtils.error(teardownPlan.logger as Logger, "LCQ-Core", "runtime", "teardown step failed", failure)
                        }
                    }
                }
                val storage = sdkRuntime.storage
                val baseDirectory = storage.baseDirectory as File
                try {
                    // A false return from deleteRecursively means only part of the tree was
                    // removed; this is logged as a warning, while a thrown exception is both
                    // logged and reported.
                    if (baseDirectory.exists() && !baseDirectory.deleteRecursively()) {
                        LogUtils.warn(storage.logger as Logger, "LCQ-Core", "runtime", "base directory purge incomplete")
                    }
                } catch (th2: Throwable) {
                    LogUtils.error(storage.logger as Logger, "LCQ-Core", "runtime", "base directory purge failed", th2)
                    SdkUtils.reportError(storage.errorReporter as ErrorReporter, th2, "runtime", "purge", 0)
                }
                // The plan is cleared after it has run, so a later shutdown finds no steps to
                // repeat.
                sdkRuntime.teardownPlan = null
                val stateAfterTeardown = sdkRuntime.stateHolder.state as AtomicReference<Any?>
                val disabled = RuntimeState.DISABLED
                // Spins until STOPPING becomes DISABLED, or stops early if another thread has
                // already moved the state away from STOPPING.
                while (!stateAfterTeardown.compareAndSet(stopping, disabled) && stateAfterTeardown.get() == stopping) {
                }
                LogUtils.info(sdkRuntime.storage.logger as Logger, "LCQ-Core", "runtime", "Transitioned to disabled: shutdown")
            }
            19 -> {
                val crashReportHub = target as CrashReportHub
                if (CoreServices.getFeatureState("SCREEN_OFF_MONITOR") == FeatureState.ENABLED) {
                    val detector = (crashReportHub.detector as Lazy<*>).value as ScreenOffDetector?
                    if (detector != null) {
                        val screenOffListener = (crashReportHub.listener as Lazy<*>).value as ScreenOffListener?
                        val receiver = detector as ScreenOffReceiver
                        // Register only once; later calls just swap the listener
                        if (receiver.listener == null) {
                            receiver.context.registerReceiver(receiver, IntentFilter("android.intent.action.SCREEN_OFF"))
                        }
                        receiver.listener = screenOffListener
                    }
                }
            }
            20 -> {
                val backgroundEvent = target as AppStateEventBus
                // Order here is session background first, then the end event, then the app-state
                // dispatch to listeners.
                AppSessionManager.getInstance().onBackground()
                SessionEventBus.post(EndEvent(false, 3))
                AppStateEventDispatcher.dispatch(backgroundEvent)
            }
            21 -> countDown()
            22 -> (target as ViewStateController).setState(false)
            23 -> (target as ViewRefresher).refresh()
            24 -> (target as PlayerView).invalidate()
            25 -> (target as CarouselLayoutManager).q0()
            26 -> (target as DispatchLambda).invoke()
            27 -> {
                val webViewTracker = target as WebViewTracker
                val config = webViewTracker.config
                val viewId = webViewTracker.viewId
                val traces = config.traces as HashMap<*, *>
                val enabled = (config.featureFlag as FeatureFlagImpl).isEnabled()
                // When the flag is off, every stored trace is discarded, whatever view it belongs
                // to.
                if (!enabled) {
                    traces.clear()
                }
                if (enabled) {
                    // Matching entries are first collected into a separate list and removal
                    // happens afterwards, so the map is never modified while it is being iterated.
                    val matching = traces.entries.filter {
                        val webView = (it.value as WebViewTrace).webView
                        webView != null && webView.id == viewId
                    }
                    val ids = matching.map { (it.key as Number).toLong() }
                    for (id in ids) {
                        config.removeTrace(traces, id)
                    }
                }
            }
            28 -> {
                val changes = target as HashMap<*, *>?
                if (changes != null && changes.size != 0) {
                    for ((view, visibility) in changes) {
                        (view as View).visibility = visibility as Int
                    }
                }
            }
            else -> {
                // Reached for every type outside 0 to 28, so any unlisted code ends up here.
                val loader = target as FontMetadataLoader
                synchronized(loader.lock) {
                    // With no callback registered the fetch is skipped entirely; the lock is
                    // released before the slow font retrieval begins.
                    if (loader.callback == null) return
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the catch below
                    // hands to onFailed like any other error.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Two nested trace sections wrap typeface creation and metadata parsing, and
                    // each finally closes its own section, so they stay balanced when an exception
                    // is thrown.
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceHelper.createFromFontInfo(loader.context, arrayOf(fontInfo), 0)
                        val buffer = FontFileUtils.mapFile(loader.context, fontInfo.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            val metadata = MetadataParser.parse(buffer)
                            ValueBundle(typeface, metadata)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is re-read under the lock because it may have been cleared
                    // during loading; in that case the result is dropped.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(metadataRepo)
                    }
                    // cleanUp runs on both the success and the failure path, after the callback
                    // has been notified.
                    loader.cleanUp()
                } catch (th3: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(th3)
                    }
                    loader.cleanUp()
                }
            }
        }
    }

    private fun countDown() {
        val xw1 = target as xw1
        // Under the lock on b and unless l is set, k is decremented once; reaching exactly 0 calls
        // a(), and going below 0 stores an IllegalStateException in m. For example, k = 1 becomes
        // 0 and triggers a(), while a further call takes k to -1 and records the exception.
        synchronized(xw1.b) {
            if (!xw1.l) {
                val j = xw1.k - 1
                xw1.k = j
                if (j <= 0) {
                    if (j < 0) {
                        val illegalStateException = IllegalStateException()
                        synchronized(xw1.b) {
                            xw1.m = illegalStateException
                        }
                    } else {
                        xw1.a()
                    }
                }
            }
        }
    }

    /**
     * The pending task is read while holding the session lock but executed after the lock is
     * released, so the task runs without holding it.
     */
    private fun runPendingTask() {
        val session = target as PlaybackSession
        var pendingTask: PlaybackTask?
        synchronized(session.lock) {
            pendingTask = session.pendingTask
        }
        pendingTask?.execute()
    }
}
