/*
 * Runs one of many small deferred jobs chosen by an integer task type, with the job's two inputs
 * held in payload and extra and cast back to the expected types when run. Some branches post
 * follow-up work themselves: 26 hands an extracted video frame to 27 on the main thread, 22
 * schedules 23 on a named executor, and 23 and 25 post to the main thread. Types 0 and 1 guard SDK
 * lifecycle work. The rest forward callbacks for crashes, web views, announcements, rating
 * prompts, keyboard detection, monitoring and playback. A mismatched payload or extra fails with
 * ClassCastException when run, and any type not matched explicitly falls into the playback branch.
 */
package app.crashes

import actions.ActionHolderTask
import ai.belmetor.bug.ReportSession
import ai.belmetor.library.util.BitmapUtils
import ai.belmetor.library.util.TimeUtils
import ai.belmetor.survey.announcements.ui.activity.AnnouncementActivity
import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.media3.ui.PlayerView
import announcement.AnnouncementPresenter
import announcement.AnnouncementRunnable
import announcement.AnnouncementView
import announcementmodel.Announcement
import announcementstore.AnnouncementStore
import assembly.Assembly
import assets.AssetsLock
import async.PendingContinuation
import cache.AnnouncementCache
import com.google.android.gms.internal.ads.f00_2
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import common.AssemblyFactory
import app.core3.ComponentHolder
import common.SettingsManager
import constraints.CertificateConstraints
import database.DatabaseManager
import dispatch.Dispatcher
import app.crashes.Runtime
import eventstore.EventsRepository
import executors.SerialExecutor
import flags.FeatureFlag
import fonts.FontCallback
import app.util11.Consumer
import app.feature.support.FeatureLambda
import app.api.RequestCallback
import hierarchy.InspectionState
import app.helpers3.ViewHierarchy
import images.ImageRequest
import inspection.ViewInspector
import jobs.MonitoringJob
import androidx.media3.common.util.ListenerSet
import listeners.ReferenceListener
import locales.WebViewLocales
import logging.Logger2
import logs.HeaderSplitter
import model.Crash
import monitoring.MonitoringData
import monitoring.MonitoringStore
import app.logging2.StoreTask
import payloads.Payload
import player.PlaybackQuality
import player.PlayerDispatcher
import processing.EventProcessor
import rating.RatingPromptManager
import references.ReferenceTracker
import reporting.BugReporting
import requests.RequestHelper
import resources.WebViewResources
import tasks2.TaskRunnable
import scheduling.MonitoringScheduler
import sdkevents.SdkEvent
import settings.FeatureSettings
import settings.SessionConditions
import sinks.EventSink
import support.ScheduledAction
import support.WebViewController
import tasks.TaskTracker
import threading.Threads
import ui.ActivityCallback
import ui.ExcludedActivity
import ui.StatusRunnable
import utils.BitmapLoader
import utils.KeyboardListener
import utils.KeyboardUtils
import utils.VideoFrameCallback
import vitalevents.Event
import views.HideCallback
import webvitals.WebViewVitals
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda

class DispatchTask : Runnable {
    /**
     * Selects the branch of run; 0 to 28 have dedicated branches and every other value is treated
     * as a playback-quality dispatch.
     */
    val taskType: Int
    val payload: Any?
    val extra: Any?

    constructor(taskType: Int, payload: Any?, extra: Any?) {
        this.taskType = taskType
        this.payload = payload
        this.extra = extra
    }

    /**
     * Fixes type 21, so the function runs only when the rating conditions hold.
     */
    constructor(b1: RatingPromptManager, function: () -> Unit) {
        taskType = 21
        payload = b1
        extra = function
    }

    /**
     * Fixes type 25; only the activity and listener are kept, and a null activity leads to a false
     * visibility report.
     */
    constructor(keyboardUtils: KeyboardUtils, b1: Activity?, c1: KeyboardListener) {
        taskType = 25
        payload = b1
        extra = c1
    }

    override fun run() {
        // Scratch value reused by several branches: the assembled object in 0, the listener set in
        // 14 and the extracted frame in 26, where it stays null when no frame is found.
        var o: Any? = null
        when (taskType) {
            0 -> {
                val b1 = payload as SdkRuntime
                val c1 = extra as AssemblyFactory?
                try {
                    var factory: Assembly? = null
                    if (c1 != null) {
                        factory = c1.assemble()
                        o = factory
                    }
                    b1.assembly = factory
                } catch (t: Throwable) {
                    HeaderSplitter.error(b1.context.logger as Logger2, "ACM-Core", "runtime", "assembly failed during enable", t)
                    Runtime.report(b1.context.diagnostics as ComponentHolder, t, "runtime", "enable", 1)
                }
                val b2 = (b1.lifecycle.current as AtomicReference<SdkState>)
                // Flip STARTING to RUNNING unless another state was set in the meantime.
                while (true) {
                    val fStarting = SdkState.STARTING
                    if (b2.compareAndSet(fStarting, SdkState.RUNNING)) {
                        break
                    } else if (b2.get() != fStarting) {
                        HeaderSplitter.warn(b1.context.logger as Logger2, "ACM-Core", "runtime", "RUNNING flip skipped — state=${b1.lifecycle.getState()}")
                        return
                    }
                }
                HeaderSplitter.info(b1.context.logger as Logger2, "ACM-Core", "runtime", "Phoenix RUNNING")
                return
            }
            1 -> {
                val b1 = payload as SdkRuntime
                val c1 = extra as FeatureLambda
                val p = b1.lifecycle
                val a2 = b1.context
                val c3 = a2.logger as Logger2
                // Calls are dropped unless the SDK is STARTING or RUNNING, which also drops them
                // when the reference holds null.
                val fState = (p.current as AtomicReference<*>).get() as SdkState?
                if (fState != SdkState.RUNNING && fState != SdkState.STARTING) {
                    val stateValue = p.getState()
                    HeaderSplitter.warn(c3, "ACM-Core", "runtime", "user-API invocation dropped on lane — SDK state=$stateValue")
                    return
                }
                // Throwables from the user call are logged and reported, not rethrown, so the
                // runnable ends normally.
                try {
                    c1.invoke()
                } catch (t: Throwable) {
                    HeaderSplitter.error(c3, "ACM-Core", "runtime", "user-API invocation threw", t)
                    Runtime.report(a2.diagnostics as ComponentHolder, t, "runtime", "dispatch", 0)
                }
                return
            }
            2 -> {
                val b1 = payload as CertificateConstraints
                val c1 = extra as Crash
                b1.onCrash(c1)
                return
            }
            3 -> {
                val b1 = payload as Activity
                val c1 = extra as ActivityCallback
                // Activities implementing ExcludedActivity never reach the callback.
                if (b1 !is ExcludedActivity) {
                    c1.handle()
                }
                return
            }
            4 -> {
                PlayerView.a(payload as PlayerView, extra as Bitmap?)
                return
            }
            5 -> {
                (payload as PendingContinuation).resumeOn(extra as Dispatcher, Unit)
                return
            }
            6 -> {
                val b1 = payload as TaskTracker
                val c1 = extra as Runnable
                // finish runs in finally so the tracker is told even when the runnable throws;
                // that throwable still propagates.
                try {
                    c1.run()
                } finally {
                    b1.finish()
                }
                return
            }
            7 -> {
                (payload as FontCallback).onFontLoaded(extra as Typeface?)
                return
            }
            8 -> {
                val b1 = payload as WebViewVitals
                val c1 = extra as WebView
                val d1 = b1.bridge
                // attached records whether the bridge was added: with JavaScript disabled no
                // interface is added and attached becomes false.
                var bound = true
                if (c1.settings.javaScriptEnabled) {
                    c1.addJavascriptInterface(d1, "BelmetorVitals")
                } else {
                    bound = false
                }
                b1.attached = bound
                return
            }
            9 -> {
                val b1 = payload as f00_2
                val c1 = extra as Event
                (b1.c as EventSink).send(b1.b, c1)
                return
            }
            10 -> {
                val b1 = payload as WeakReference<*>
                val c1 = extra as WebViewController
                // The view is held weakly; once it has been collected no locale is applied.
                val view = b1.get() as WebView?
                if (view != null) {
                    val resources = (c1.config.value as WebViewResources)
                    val locale = resources.locale
                    WebViewLocales.apply(view, locale)
                }
                return
            }
            11 -> {
                val b1 = payload as View
                val c1 = extra as HideCallback
                // The view is collapsed and its offset and minimum height are reset before the
                // callback runs, so the callback sees it hidden.
                b1.visibility = View.GONE
                b1.setTranslationY(0f)
                b1.setMinimumHeight(0)
                c1.invoke()
                return
            }
            12 -> {
                val b1 = payload as RequestHelper
                val c1 = extra as IOException
                // The callback is read before cleanup runs, and its continuation is then resumed
                // with the IOException as a failure.
                val i = b1.callback
                b1.cleanup()
                val c3 = i.continuation as PendingContinuation
                c3.resumeWith(Result.failure(c1))
                return
            }
            13 -> {
                val b1 = payload as RequestHelper
                val c1 = extra as RequestCallback
                c1.onComplete(b1, false)
                return
            }
            14 -> {
                val b1 = payload as ReferenceTracker
                val c1 = extra as Any
                val c2 = b1.listeners
                // Listeners are notified only while the flag is enabled; otherwise o stays null
                // and nothing runs.
                if ((b1.flag as FeatureFlag).isEnabled()) {
                    o = c2
                }
                if (o != null) {
                    synchronized((o as ListenerSet).items) {
                        for (a in (o as ListenerSet).items as Set<ReferenceListener>) {
                            // Each listener runs in its own runCatching, so one that throws does
                            // not stop the rest and its error is dropped; the whole iteration
                            // holds the items set's monitor.
                            runCatching {
                                a.onReference(c1)
                            }
                        }
                    }
                }
                return
            }
            15 -> {
                val b1 = payload as ViewInspector
                val c1 = extra as ViewHierarchy
                android.support.v4.media.session.b_2.O("ACME-BR", "Activity view inspection done successfully")
                // The report is looked up again before each step; if it is gone at either check,
                // the completion state is not set and inProgress keeps its value.
                if (ReportSession.getInstance().report != null) {
                    val bug = ReportSession.getInstance().report!!
                    // The hierarchy is serialized to JSON text and stored on the report before
                    // viewHierarchyState 3 and COMPLETED are set.
                    bug.viewHierarchy = JSONObjectInstrumentation.toString(ViewInspector.toJson(c1))
                    if (ReportSession.getInstance().report != null) {
                        val bug2 = ReportSession.getInstance().report!!
                        bug2.viewHierarchyState = 3
                        val reporting = BugReporting.getInstance()
                        reporting.setInspectionState(InspectionState.COMPLETED)
                        b1.inProgress = false
                    }
                }
                return
            }
            16 -> {
                val b1 = payload as AnnouncementPresenter
                val c1 = extra as Announcement
                AnnouncementStore.update(c1)
                // The last-announcement timestamp is stored only when both the settings manager
                // and its editor exist; apply writes asynchronously.
                if (SettingsManager.getInstance() != null) {
                    val s_ = SettingsManager.getInstance()
                    val currentTime = TimeUtils.currentTimeMillis()
                    val ed = s_.editor as SharedPreferences.Editor?
                    if (ed != null) {
                        ed.putLong("last_announcement_time", currentTime)
                        ed.apply()
                    }
                }
                // Once the view reference is missing or cleared, nothing past the store update and
                // timestamp happens.
                val b2 = b1.viewReference as WeakReference<*>?
                val activity = if (b2 != null) b2.get() as AnnouncementView? else null
                if (activity != null) {
                    // For type 100 every row of the asset table is deleted in one transaction
                    // while holding the AssetsLock class monitor.
                    if (c1.type == 100) {
                        synchronized(AssetsLock::class.java) {
                            val db = DatabaseManager.getInstance().openDatabase()
                            try {
                                db.beginTransaction()
                                db.delete("announcement_assets_table", null, null)
                                db.setTransactionSuccessful()
                            } finally {
                                db.endTransaction()
                                synchronized(db) { }
                            }
                        }
                    }
                    AnnouncementCache.getInstance().clear()
                    // The view must be an AnnouncementActivity here; its UI update is posted to
                    // the UI thread only after the cache is cleared.
                    val act = activity as AnnouncementActivity
                    act.runOnUiThread(AnnouncementRunnable(act, 0))
                }
                return
            }
            17 -> {
                val b1 = payload as Consumer<Any?>
                val c1 = extra
                b1.accept(c1)
                return
            }
            18 -> {
                val b1 = payload as EventProcessor
                val c1 = extra as Payload
                b1.process(c1)
                return
            }
            19 -> {
                val c1 = extra as SdkEvent
                // String literals are interned, so every block in the process locking on this same
                // literal shares one monitor around the insert.
                synchronized("sdk_events_lock") {
                    val singleton = EventsRepository.shared
                    val bus = singleton.dao()
                    bus.insert(c1)
                }
                return
            }
            20 -> {
                val b1 = payload as Runnable
                val c1 = extra as SerialExecutor
                val d1 = c1.tasks
                try {
                    // The follow-up runs in finally so the serial chain continues even when the
                    // task throws; a non-null value from the tasks queue is handed back to
                    // execute.
                    b1.run()
                } finally {
                    val runnable = d1.c() as Runnable?
                    if (runnable != null) {
                        c1.execute(runnable)
                    }
                }
                return
            }
            21 -> {
                val b1 = (payload as RatingPromptManager)
                val c1 = extra as Function0<*>
                // The function runs only when the feature is enabled and the session conditions
                // are satisfied.
                if ((b1.featureSettings as FeatureSettings).isEnabled() && (b1.sessionConditions as SessionConditions).isSatisfied()) {
                    (c1 as Function0<*>).invoke()
                }
                return
            }
            22 -> {
                val b1 = (payload as RatingPromptManager)
                val c1 = extra as Activity
                val name = c1::class.simpleName
                // A null simple name, as for anonymous classes, never matches; trim ignores
                // whitespace around the class name.
                if (name != null && name.trim() == "PlayCoreDialogWrapperActivity") {
                    val p1 = ScheduledAction(16, b1, c1)
                    // The rating conditions are checked again in branch 23 on the named executor
                    // before anything reaches the main thread.
                    Threads.runOnExecutor("RATING_DIALOG_EXECUTOR", DispatchTask(23, b1, p1))
                }
                return
            }
            23 -> {
                val b1 = (payload as RatingPromptManager)
                val c1 = extra as ScheduledAction
                // Same gate as 21, evaluated on the executor thread; when it passes, the action is
                // posted to the main thread as a TaskRunnable.
                if ((b1.featureSettings as FeatureSettings).isEnabled() && (b1.sessionConditions as SessionConditions).isSatisfied()) {
                    Threads.runOnMainThread(TaskRunnable(c1, 17))
                }
                return
            }
            24 -> {
                val b1 = payload as ImageRequest
                val c1 = extra as BitmapUtils.OnBitmapReady
                BitmapLoader.load(b1, c1)
                return
            }
            25 -> {
                val b1 = payload as Activity?
                val c1 = extra as KeyboardListener
                var isVisible = false
                if (b1 != null) {
                    val view = KeyboardUtils.getContentView(b1)
                    if (view != null) {
                        val rect = Rect()
                        view.getWindowVisibleDisplayFrame(rect)
                        // The keyboard counts as visible when the root view height minus the
                        // visible frame height exceeds the threshold; for example, a 2000 px root
                        // with a 1200 px frame gives 800, which is visible if the threshold is
                        // below 800.
                        val diff = b1.getWindow().getDecorView().getRootView().getHeight() - rect.height()
                        val threshold = android.support.v4.media.session.b_2.o(b1, 100.0f)
                        isVisible = diff > threshold
                    }
                }
                // The result is always posted to the main looper, and it is false when the
                // activity or its content view is null.
                Handler(Looper.getMainLooper()).post(StatusRunnable(c1, isVisible, 4))
                return
            }
            26 -> {
                val b1 = payload as String
                val c1 = extra as VideoFrameCallback
                // A missing file skips extraction, so the callback still receives null.
                if (File(b1).exists()) {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    try {
                        try {
                            mediaMetadataRetriever.setDataSource(b1)
                            o = mediaMetadataRetriever.getFrameAtTime()
                        } catch (e: IllegalArgumentException) {
                            android.support.v4.media.session.b_2.t("ACME-Core", "Error while extracting video frame", e)
                        }
                    } finally {
                        // release runs in finally and its IOException is only logged.
                        try {
                            mediaMetadataRetriever.release()
                        } catch (e1: IOException) {
                            android.support.v4.media.session.b_2.r("ACME-Core", "Error while releasing mediaMetadataRetriever$e1")
                        }
                    }
                }
                // Delivery happens on the main thread through branch 27, whether o holds a frame
                // or null.
                Threads.runOnMainThread(DispatchTask(27, c1, o))
                return
            }
            27 -> {
                val b1 = payload as VideoFrameCallback
                val c1 = extra
                b1.onFrame(c1 as Bitmap?)
                return
            }
            28 -> {
                val b1 = payload as MonitoringScheduler
                val c1 = extra as MonitoringJob
                // Pending data is sent to the store's executor as a StoreTask only when present;
                // the job reference is cleared either way.
                val o1 = (b1.pending as AtomicReference<*>).get()
                if (o1 != null) {
                    val b2 = c1.store as MonitoringStore
                    val i_ = o1 as MonitoringData
                    val executor = b2.executor
                    executor.execute("sr-monitoring-store-exec", StoreTask(i_, b2))
                }
                b1.job = null
                return
            }
            else -> {
                // Every unmatched type lands here; each listener of the player receives the player
                // instance and the new quality.
                val b1 = payload as PlayerDispatcher
                val c1 = extra as PlaybackQuality
                val a1 = b1.player
                for (i in a1.listeners) {
                    i.onPlaybackQualityChange(a1.instance, c1)
                }
                return
            }
        }
    }
}
