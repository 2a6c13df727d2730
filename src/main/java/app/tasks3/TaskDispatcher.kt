/*
 * Runs one of thirty small jobs as a Runnable, chosen by an integer kind and fed by two untyped
 * slots, so one class can be posted to executors, handlers and UI threads. Each branch of run
 * casts target and argument to the types its kind expects. It then forwards them to the
 * collaborator that does the work: queue events, session uploads, runtime state changes,
 * announcements, rating prompts, keyboard checks and more. Some kinds chain on: kind 26 schedules
 * a kind 27 dispatcher, and kind 24 feeds the next queued command back into its executor. The
 * creator must pair each kind with matching objects, since nothing is checked before the casts.
 */
package app.tasks3

import adapters.CallbackAdapter
import ai.belmetor.bug.r_2
import ai.belmetor.chat.annotation.AnnotationView
import ai.belmetor.library.model.session.SessionMapper
import ai.belmetor.library.model.session.SessionsBatchDTO
import ai.belmetor.library.networkv2.NetworkManager
import ai.belmetor.library.util.BitmapUtils
import ai.belmetor.library.util.TimeUtils
import ai.belmetor.survey.announcements.ui.activity.AnnouncementActivity
import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.compose.foundation.layout.q1
import androidx.media3.ui.PlayerView
import announcements.AnnouncementPresenter
import announcements.AnnouncementView
import api.ApiInvocation
import app.core.CallbackTask
import app.core.ExcludedActivity
import app.core.ScreenTracker
import app.dispatch4.KeyboardDurationDetector
import assembly.RuntimeAssembler
import batching.EventBatch
import callbacks.ContactParser
import calls.CallResultHandler
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.urbanairship.webkit.AirshipWebView
import common.DeviceEvent
import common.EventDispatcher
import common.InspectionStateHolder
import common.NetworkEvent
import common.ServerEvent
import consumers.ValueConsumer
import crashes.Crash
import db.DatabaseManager
import debug.DebugLog
import deferred.DeferredTask
import dismiss.DismissHandler
import drawing.DrawingEvent
import events.SdkEvent
import eventstore.SdkEventsStore
import executors.SerialExecutor
import fonts.FontCallback
import gates.FeatureToggle
import gates.SessionGate
import handlers.EventHandler
import handlers.EventHandlerImpl
import hangs.HangSyncer
import images.ImageLoader
import inspection.InspectionState
import inspection.ViewHierarchy
import keyboard.KeyboardStatus
import listeners.KeyboardStatusListener
import locator.ServiceLocator
import logging.LogUtils
import app.logging.Logger
import mainthread.MainThreadTask
import manager.AnnouncementManager
import media.ImageSource
import model.Announcement
import models.UpdateEvent
import network.RequestCall
import app.ads4.TaggedHolder
import prefs.PreferencesStore
import priority.Priority
import provider.RepositoryProvider
import providers.HandlerProviders
import queue.PendingValueEvent
import queue.ProactiveEvent
import queue.QueueEvent
import queue.SendEvent
import queue.ValueUpdateEvent
import rating.RatingPromptManager
import readiness.ReadinessCheck
import references.ReferenceDispatcher
import registry.ListenerRegistry
import registry.ReferenceListener
import reporting.ErrorReporter
import repository.EventsRepository
import runtime.RuntimeManager
import runtime.SdkState
import sdk.DisplayUtils
import sdk.SessionsSyncManager
import sessions.SessionsPreferences
import sessions.SessionsService
import reporting.ReportingSettings
import state.ReportChangeNotifier
import app.content2.SessionDatabase
import support.AnnouncementAssetsLock
import support.SdkHelpers
import tasks.ActivityTask
import threading.ThreadExecutor
import updates.UpdateHandler
import upload.SessionsUploadCallback
import views.BookinfoBodyItemContent
import views.KeyboardVisibilityCallback
import webview.WebViewGestureRecorder
import work.WorkRequest
import work.WorkScheduler
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

/**
 * kind picks the branch in run, and target and argument carry that branch's inputs. A mismatched
 * pairing throws ClassCastException only when the job runs, not when it is built. Any kind not
 * matched by 0 through 28 falls to the keyboard-visibility branch.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {
  /**
   * Builds a kind 25 job, which invokes task only while the manager's feature toggle is enabled
   * and its session gate allows showing.
   */
  constructor(ratingPromptManager: RatingPromptManager, task: () -> Unit) : this(
      25,
      ratingPromptManager,
      task
  )

  /**
   * Builds a kind 29 job, which lands in the fallback branch of run: it measures whether the soft
   * keyboard is visible in activity and posts the result to callback on the main thread.
   */
  constructor(content: BookinfoBodyItemContent, activity: Activity?, callback: KeyboardVisibilityCallback?) : this(
      29,
      activity,
      callback
  )

  /**
   * Used by kind 23. The insert runs under a lock on an interned string literal, so all code that
   * locks the same literal is serialized with it.
   */
  private fun publishEvent() {
    val event = argument as SdkEvent
    synchronized("sdk_events_lock") {
      SdkEventsStore.instance.getEventsDao().insert(event)
    }
  }

  override fun run() {
    when (kind) {
        0 -> {
            // Kind 0: target is the queue event, and argument is the feature that holds the
            // pending proactive event and the map of values waiting for their record.
            val event = target as QueueEvent
            val feature = argument as ContactParser

            when (event) {
                is ProactiveEvent -> {
                    // Any earlier pending event is sent before the new one can replace it, so at
                    // most one proactive event waits at a time. The new one is kept only if the
                    // settings report proactive reporting as available.
                    feature.sendPendingEvent()
                    val currentConfig = feature.settings
                    if ((currentConfig as ReportingSettings).isProactiveReportingBEAvailable) {
                        feature.pendingEvent = event
                    }
                }
                is ValueUpdateEvent -> {
                    val value = event.value
                    if (value != null) {
                        // The value belongs to the report that is currently being built
                        if (r_2.e().a != null) {
                            // When the report currently being built carries this value id, the
                            // value is written straight onto it and the repository is not touched.
                            val report = r_2.e().a
                            if (report != null && report.valueId == event.id) {
                                val currentReport = r_2.e().a ?: return
                                currentReport.value = value
                                return
                            }
                        }

                        // Otherwise the stored record is updated. When nothing matched, the value
                        // is stashed by id so a later PendingValueEvent can apply it, and
                        // observers are notified only after an actual change.
                        val updated = (RepositoryProvider.getRepository() as EventsRepository).update(value, event.id)
                        if (!updated) {
                            // Kept until a matching pending-value event arrives
                            (feature.pendingValues as LinkedHashMap<Long, String>).put(event.id, value)
                        } else {
                            ReportChangeNotifier.instance.notifyChanged()
                        }
                    }
                }
                is PendingValueEvent -> {
                    // Applies a value stashed by an earlier ValueUpdateEvent. The entry is removed
                    // after the update call whether or not that call changed anything, so each
                    // stashed value is applied at most once from here.
                    val pendingValues = feature.pendingValues as LinkedHashMap<Long, String>
                    val id = event.id
                    if (pendingValues.containsKey(id)) {
                        val value = pendingValues[id]
                        if (value != null) {
                            (RepositoryProvider.getRepository() as EventsRepository).update(value, id)
                            pendingValues.remove(id)
                            ReportChangeNotifier.instance.notifyChanged()
                        }
                    }
                }
                is SendEvent -> {
                    // Sends the held proactive event on request; with none held, nothing happens.
                    val proactiveEvent = feature.pendingEvent as ProactiveEvent?
                    if (proactiveEvent != null) {
                        feature.sendPendingEvent()
                    }
                }
            }
        }

        1 -> {
            val task = argument as NetworkEvent?
            val dispatcher = target as EventDispatcher
            // Kind 1 forwards the possibly null network event to the dispatcher's static dispatch.
            EventDispatcher.dispatch(dispatcher, task)
        }

        2 -> {
            // Kind 2 handles the batches one at a time. The two stored timestamps are re-read for
            // each batch, so a change made between batches takes effect for the next one.
            val uploader = target as SessionsSyncManager
            val batches = argument as ArrayList<SessionsBatchDTO>

            val preferences = SessionsPreferences.preferences
            for (batchDTO in batches) {
                var lastRequestSentAt: Long = 0
                var rateLimitedUntil: Long = 0

                val sharedPrefsProvider = preferences.value as PreferencesStore?
                if (sharedPrefsProvider != null) {
                    lastRequestSentAt = sharedPrefsProvider.getLong("last_sessions_request_started_at")
                }
                val sharedPrefsProvider1 = preferences.value as PreferencesStore?
                if (sharedPrefsProvider1 != null) {
                    rateLimitedUntil = sharedPrefsProvider1.getLong("sessions_rate_limited_until")
                }

                val currentTimeMillis = System.currentTimeMillis()
                // A batch is blocked only when both timestamps are set and now lies after the last
                // request start but before the limit end. Example: last start 1000 and limit until
                // 5000: now 3000 drops the batch, while now 5000 or 900 uploads it. A zero in
                // either value always uploads.
                if (lastRequestSentAt == 0L || rateLimitedUntil == 0L || currentTimeMillis <= lastRequestSentAt || currentTimeMillis >= rateLimitedUntil) {
                    // Not rate limited: record the request start and upload the batch
                    val requestStartedAt = System.currentTimeMillis()
                    val sharedPrefsProvider2 = preferences.value as PreferencesStore?
                    if (sharedPrefsProvider2 != null) {
                        // The start time is saved before the request is made, so the next batch's
                        // check already sees this request.
                        sharedPrefsProvider2.putLong(
                                requestStartedAt,
                                "last_sessions_request_started_at"
                        )
                    }

                    // The batch's session ids go to the upload callback together with the manager
                    // and the batch itself.
                    val idsInBatch: List<String> = SessionMapper.toIDs(batchDTO)

                    val apiClient = uploader.sessionsService as SessionsService
                    val networkRequest = SessionsUploadCallback(uploader, batchDTO, idsInBatch)

                    // The request body is the batch mapped to JSON and then to a request object.
                    val requestObj = SessionMapper.toRequest(SessionMapper.toJson(batchDTO))

                    (apiClient.networkManager as NetworkManager).doRequestOnSameThread(1, requestObj, CallbackAdapter(networkRequest, 9))
                } else {
                    // Rate limited: the batch's sessions are dropped instead of uploaded
                    val idsInBatch: List<String> = SessionMapper.toIDs(batchDTO)

                    (uploader.sessionDatabase as SessionDatabase).removeSessions(idsInBatch)
                    // Dropped sessions are removed both through the manager's database instance
                    // and through the static clear, using the same ids.
                    SessionDatabase.clearSessions(idsInBatch)

                    // One warning is logged per dropped batch.
                    SessionsSyncManager.logWarning("You've reached the maximum number of requests in Sessions. You can read more about our rate limiting policy at this link: https://docs.belmetor.ai/docs/rate-limits")
                }
            }
        }

        3 -> {
            // Kind 3 routes the batch's first event. A device event goes to the device handler,
            // invoked with Unit, and a server event goes to the server handler with the pair. Any
            // other first event, or a null one, does nothing.
            val batch = target as EventBatch

            val event = batch.first as NetworkEvent?

            if (event != null) {
                if (event is DeviceEvent) {
                    val provider = HandlerProviders.deviceHandlerRef

                    // The handler is cached only through a weak reference, so it can be collected
                    // and rebuilt. Creation uses double-checked locking on the ServiceLocator
                    // class, so concurrent runs build at most one while the reference holds.
                    var resolver: Any? = provider?.get()
                    if (resolver == null) {
                        synchronized(ServiceLocator::class.java) {
                            val currentProvider = HandlerProviders.deviceHandlerRef
                            resolver = currentProvider?.get()
                            if (resolver == null) {
                                var factory: Any? = null
                                val store = HandlerProviders.provideStore()
                                if (store != null) {
                                    val executor = HandlerProviders.provideExecutor()
                                    if (executor != null) {
                                        factory = EventHandlerImpl(store, executor, 0)
                                    }
                                }
                                // When the store or executor is missing, no handler is built or
                                // cached and the event is skipped; a later run tries again.
                                if (factory != null) {
                                    HandlerProviders.deviceHandlerRef = WeakReference(factory)
                                    resolver = factory
                                }
                            }
                        }
                    }

                    if (resolver != null) {
                        val typedResolver = resolver as EventHandler
                        typedResolver.invoke(Unit)
                    }
                } else if (event is ServerEvent) {
                    val secondaryEvent = batch.second as NetworkEvent?

                    if (secondaryEvent == null || secondaryEvent is DeviceEvent) {
                        val provider = HandlerProviders.serverHandlerRef

                        var resolver: Any? = provider?.get()
                        if (resolver == null) {
                            synchronized(ServiceLocator::class.java) {
                                val currentProvider = HandlerProviders.serverHandlerRef
                                resolver = currentProvider?.get()
                                if (resolver == null) {
                                    var factory: Any? = null
                                    val store = HandlerProviders.provideStore()
                                    if (store != null) {
                                        val executor = HandlerProviders.provideExecutor()
                                        if (executor != null) {
                                            // Same lazy, weakly cached creation as the device
                                            // path, but with mode 1 and its own reference slot.
                                            factory = EventHandlerImpl(store, executor, 1)
                                        }
                                    }
                                    if (factory != null) {
                                        HandlerProviders.serverHandlerRef = WeakReference(factory)
                                        resolver = factory
                                    }
                                }
                            }
                        }

                        if (resolver != null) {
                             val typedResolver = resolver as EventHandler
                             typedResolver.invoke(event to secondaryEvent)
                        }
                    }
                }
            }
        }

        4 -> {
            // Kind 4 hands the drawing event to AnnotationView's static b along with the possibly
            // null view.
            val annotationView = target as AnnotationView?
            val event = argument as DrawingEvent?
            AnnotationView.b(annotationView, event)
        }

        5 -> {
            val runtimeManager = target as RuntimeManager
            val assembler = argument as RuntimeAssembler?

            try {
                // Kind 5: an assembly failure is logged and reported but not rethrown, so the
                // state flip below still runs after a failed assembly.
                runtimeManager.assembled = assembler?.assemble()
            } catch (enableThrowable: Throwable) {
                LogUtils.error(
                        runtimeManager.components.logger as Logger,
                        "LCQ-Core",
                        "runtime",
                        "assembly failed during enable",
                        enableThrowable
                )
                SdkHelpers.reportFailure(
                        runtimeManager.components.errorReporter as ErrorReporter,
                        enableThrowable,
                        "runtime",
                        "enable",
                        1
                )
            }

            // Only a STARTING runtime is switched to RUNNING
            val state = runtimeManager.stateHolder.state as AtomicReference<SdkState>
            // The loop repeats only when the swap failed yet the state still reads STARTING.
            // Example: STARTING becomes RUNNING and is logged; if the state is already RUNNING or
            // anything else, a warning is logged and the state is left as it is.
            val expected = SdkState.STARTING
            val next = SdkState.RUNNING

            while (true) {
                if (state.compareAndSet(expected, next)) {
                    LogUtils.info(
                        runtimeManager.components.logger as Logger,
                        "LCQ-Core",
                        "runtime",
                        "Phoenix RUNNING"
                    )
                    break
                }
                val current = state.get()
                if (current != expected) {
                    LogUtils.warn(
                        runtimeManager.components.logger as Logger,
                        "LCQ-Core",
                        "runtime",
                        "RUNNING flip skipped \u2014 state=" + runtimeManager.stateHolder.describe()
                    )
                    break
                }
            }
        }

        6 -> {
            val runtimeManager = target as RuntimeManager
            val invocation = argument as ApiInvocation

            val sdk = runtimeManager.stateHolder
            val lane = runtimeManager.components

            val logger = lane.logger as Logger

            // Kind 6: user API calls run only while the state is RUNNING or STARTING. In any other
            // state, including null, the call is dropped with a warning.
            val current = (sdk.state as AtomicReference<*>).get() as SdkState?

            if (current != SdkState.RUNNING && current != SdkState.STARTING) {
                LogUtils.warn(
                        logger,
                        "LCQ-Core",
                        "runtime",
                        "user-API invocation dropped on lane \u2014 SDK state=" + sdk.describe()
                )
            } else {
                try {
                    // A throwing invocation is logged and reported with the dispatch tag, and the
                    // exception never propagates out of run.
                    invocation.invoke()
                } catch (invocationThrowable: Throwable) {
                    LogUtils.error(
                            logger,
                            "LCQ-Core",
                            "runtime",
                            "user-API invocation threw",
                            invocationThrowable
                    )
                    SdkHelpers.reportFailure(
                            lane.errorReporter as ErrorReporter,
                            invocationThrowable,
                            "runtime",
                            "dispatch",
                            0
                    )
                }
            }
        }

        7 -> {
            val uploader = target as SessionsSyncManager
            val crash = argument as Crash

            // Kind 7 passes the crash to the manager.
            uploader.onCrash(crash)
        }

        8 -> {
            val activity = target as Activity?
            val tracker = argument as ScreenTracker

            // Kind 8: screen changes from activities marked ExcludedActivity are ignored. A null
            // activity is not an ExcludedActivity, so it still triggers the tracker.
            if (activity !is ExcludedActivity) {
                tracker.onScreenChanged()
            }
        }

        9 -> {
            // Kind 9 delegates to PlayerView's static a with the nullable view and bitmap.
            val playerView = target as PlayerView?
            val bitmap = argument as Bitmap?

            PlayerView.a(playerView, bitmap)
        }

        10 -> {
            val dismissHandler = target as DismissHandler
            val dismissAction = argument as Runnable

            try {
                // Kind 10: onDismissed runs even when the dismiss action throws, and the exception
                // still propagates after it.
                dismissAction.run()
            } finally {
                dismissHandler.onDismissed()
            }
        }

        11 -> {
            // Kind 11 hands the possibly null typeface to the callback.
            val button = target as FontCallback
            val typeface = argument as Typeface?

            button.onFontLoaded(typeface)
        }

        12 -> {
            val recorder = target as WebViewGestureRecorder
            val webView = argument as WebView

            // Kind 12: the flag records the outcome, so it stays false for views with scripts off
            // and is overwritten by each later run for the recorder.
            val bridgeObject = recorder.vitalsBridge

            // The bridge can only be attached when JavaScript is enabled
            val result = if (webView.settings.javaScriptEnabled) {
                val name = "BelmetorVitals"
                val interfaceObject = bridgeObject
                webView.addJavascriptInterface(interfaceObject, name)
                true
            } else {
                false
            }

            recorder.isVitalsBridgeAttached = result
        }

        13 -> {
            val detector = target as KeyboardDurationDetector
            val status = argument as KeyboardStatus

            // Kind 13 reports the new keyboard status to the detector's listener, along with the
            // detector's owner.
            val listener = detector.listener as KeyboardStatusListener

            listener.onKeyboardStatusChanged(detector.owner, status)
        }

        14 -> {
            val call = target as RequestCall
            val exception = argument as IOException
            // Kind 14: the call is released before its coroutine is resumed with the IOException,
            // so release happens before any code that the failure resumes.
            val handler = call.resultHandler

            call.release()

            (handler.continuation as Continuation<*>).resumeWith(Result.failure(exception))
        }

        15 -> {
            val call = target as RequestCall
            // Kind 15 reports the call to its handler as finished, with false.
            val handler = argument as CallResultHandler
            handler.onCallFinished(call, false)
        }

        16 -> {
            val hangSyncer = target as HangSyncer
            val semaphore = argument as CountDownLatch
            // Kind 16 re-queues the hang sync request at highest priority. Any Exception from that
            // is swallowed and the latch is counted down afterwards, so a thread waiting on it is
            // released even when queuing failed.
            try {
                val syncTask = hangSyncer.syncTask
                val priority = Priority.HIGHEST
                val request = (syncTask.request as WorkRequest).withPriority(priority)
                WorkScheduler.getInstance().queue.enqueue(request, 1)
            } catch (ignored: Exception) {
            }
            semaphore.countDown()
        }

        17 -> {
            // Kind 17 passes the possibly null web view and uri to the web view class's static b.
            val webView = target as AirshipWebView?
            val uri = argument as String?

            AirshipWebView.b(webView, uri)
        }

        18 -> {
            val dispatcher = target as ReferenceDispatcher
            val reference = argument as Any

            val listenerRegistry = dispatcher.listenerRegistry as ListenerRegistry
            // Kind 18: listeners are notified only when the readiness check passes. Otherwise the
            // reference is dropped without being kept.
            val registry = if ((dispatcher.readiness as ReadinessCheck).isReady()) listenerRegistry else null

            if (registry != null) {
                // Holding the set's lock for the whole loop keeps registrations from changing it
                // mid-iteration, as long as they lock the same set.
                synchronized(registry.listeners) {
                    for (listener in registry.listeners as Set<ReferenceListener>) {
                        // A failing listener must not stop the others
                        runCatching {
                            listener.onReference(reference)
                        }
                    }
                }
            }
        }

        19 -> {
            val inspector = target as q1
            val hierarchy = argument as ViewHierarchy

            // Kind 19: the hierarchy is turned into JSON text and stored on r_2.e().a. With no
            // current report, nothing is stored and the inspection state is not set to COMPLETED.
            DebugLog.debug("BELMETOR-BR", "Activity view inspection done successfully")
            if (r_2.e().a != null) {
                r_2.e().a!!.viewHierarchy = JSONObjectInstrumentation.toString(q1.b(hierarchy))
                if (r_2.e().a != null) {
                    // Marks the report's hierarchy state as 3 before setting the global inspection
                    // state to COMPLETED.
                    r_2.e().a!!.viewHierarchyState = 3
                    InspectionStateHolder.getInstance().setState(InspectionState.COMPLETED)
                    inspector.c = false
                }
            }
        }

        20 -> {
            val presenter = target as AnnouncementPresenter
            val announcement = argument as Announcement

            // Kind 20: the announcement is recorded as shown before any view check, so it counts
            // even when the view is gone.
            SdkHelpers.recordAnnouncementShown(announcement)

            // Records when the announcement was displayed
            if (TaggedHolder.getInstance() != null) {
                val holder = TaggedHolder.getInstance()
                val currentTimeMillis = TimeUtils.currentTimeMillis()
                // The time is written only when the holder exists and has an editor, and apply
                // saves it asynchronously.
                val editor = holder.editor as SharedPreferences.Editor?
                if (editor != null) {
                    editor.putLong("last_announcement_time", currentTimeMillis)
                    editor.apply()
                }
            }

            // The presenter holds its view weakly. If the view has been collected, no asset
            // cleanup, refresh or UI task happens.
            val activityRef = presenter.viewRef as WeakReference<*>?
            val announcementView = activityRef?.get() as AnnouncementView?

            if (announcementView != null) {
                // For type 100 the whole assets table is cleared in one transaction under a
                // class-wide lock. endTransaction in finally rolls the delete back if it threw
                // before being marked successful.
                if (announcement.type == 100) {
                    synchronized(AnnouncementAssetsLock::class.java) {
                        val db = DatabaseManager.getInstance().openDatabase()
                        try {
                            db.beginTransaction()
                            db.delete("announcement_assets_table", null, null)
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                            synchronized(db) {
                            }
                        }
                    }
                }

                AnnouncementManager.getInstance().refresh()

                // The view must be an AnnouncementActivity, or this cast throws. The follow-up
                // task is posted to that activity's UI thread.
                val activity = announcementView as AnnouncementActivity
                activity.runOnUiThread(ActivityTask(activity, 6))
            }
        }

        21 -> {
            val consumer = target as ValueConsumer
            val value = argument

            // Kind 21 passes the raw argument, possibly null, to the consumer.
            consumer.accept(value)
        }

        22 -> {
            // Kind 22 hands the possibly null update to the handler.
            val handler = target as UpdateHandler
            val update = argument as UpdateEvent?

            handler.handleUpdate(update)
        }

        23 -> {
            // Kind 23 stores the SdkEvent held in argument.
            publishEvent()
        }

        24 -> {
            val command = target as Runnable
            val executor = argument as SerialExecutor
            val queue = executor.pendingTasks

            try {
                // Kind 24: the finally block schedules whatever queue.e() returns, even when the
                // command throws, so one failing command does not stop the next from being
                // scheduled.
                command.run()
            } finally {
                // Hands the next queued command to the executor
                val nextCommand = queue.e() as Runnable?
                if (nextCommand != null) {
                    executor.schedule(nextCommand)
                }
            }
        }

        25 -> {
            val manager = target as RatingPromptManager
            val task = argument as Function0<*>

            // Kind 25: both the toggle and the session gate must pass; otherwise the task is
            // skipped without notice.
            if ((manager.featureToggle as FeatureToggle).isEnabled() && (manager.sessionGate as SessionGate).canShow()) {
                (task as Function0<*>).invoke()
            }
        }

        26 -> {
            val manager = target as RatingPromptManager
            val activity = argument as Activity

            // Kind 26: only activities whose simple class name, once trimmed, equals the dialog
            // wrapper name trigger the prompt. Anonymous classes have no simple name and are
            // skipped.
            val activityName = activity::class.simpleName

            if (activityName != null && activityName.trim() == "PlayCoreDialogWrapperActivity") {
                // The show task is wrapped in a kind 27 dispatcher and run on the named rating
                // executor, so the gates are checked there before any UI work.
                val showTask = DeferredTask(17, manager, activity)
                ThreadExecutor.execute("RATING_DIALOG_EXECUTOR", TaskDispatcher(27, manager, showTask))
            }
        }

        27 -> {
            val manager = target as RatingPromptManager
            val showTask = argument as DeferredTask

            // Kind 27 checks the same gates again at run time on that executor, then moves the
            // show task to the main thread.
            if ((manager.featureToggle as FeatureToggle).isEnabled() && (manager.sessionGate as SessionGate).canShow()) {
                ThreadExecutor.runOnMainThread(MainThreadTask(showTask, 12))
            }
        }

        28 -> {
            // Kind 28 delegates loading to ImageLoader, with both values possibly null.
            val imageSource = target as ImageSource?
            val bitmapListener = argument as BitmapUtils.OnBitmapReady?

            ImageLoader.loadImage(imageSource, bitmapListener)
        }

        else -> {
            // Fallback branch, reached by kind 29 and any unknown kind. A null activity or a
            // missing content view counts as keyboard hidden.
            val activity = target as Activity?
            val callback = argument as KeyboardVisibilityCallback?

            val isKeyboardVisible = if (activity != null) {
                val rootView = BookinfoBodyItemContent.getContentView(activity)
                if (rootView != null) {
                    val r = Rect()
                    rootView.getWindowVisibleDisplayFrame(r)
                    // Compares the full root view height with the visible window frame. Example:
                    // root 2400 px and frame 1500 px give 900; at a density where 100dp is 275 px,
                    // 900 exceeds it, so the keyboard is reported visible.
                    val heightDiff = activity.window.decorView.rootView.height - r.height()
                    // The keyboard counts as shown when it takes more than 100dp
                    heightDiff > DisplayUtils.dpToPx(activity, 100f)
                } else {
                    false
                }
            } else {
                false
            }

            // The result is posted to the main looper, so callback runs on the UI thread whatever
            // thread ran this job. A null callback is still posted.
            Handler(Looper.getMainLooper()).post(CallbackTask(callback, isKeyboardVisible, 4))
        }
    }
  }
}
