/*
 * A single delegate implements many unrelated callback and factory interfaces and picks its
 * behaviour by casting the stored target to whatever type each method needs. Each secondary
 * constructor pairs one collaborator with a fixed kind, and the Int-only constructor builds a
 * default target through createTarget. Most methods ignore kind and rely on the target's runtime
 * type, so calling a method that does not match the target throws ClassCastException. Only
 * createStage and apply branch on kind. The companion holds a shared volatile instance and a
 * static screenshot-capture entry point that reports failures to the caller's callback.
 */
package app.belmetor.tagged

import activities.ActivityTracker

import app.analytics.AnalyticsEvent

import android.app.Activity
import android.content.ContentResolver
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import animation.AnimationStates
import animation.DecaySpec

import bugs.BugReport

import builds.BuildState

import buttontap.ButtonTapPayload

import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.pl_2
import com.google.android.gms.internal.measurement.h5_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation

import common.ContinuationAdapter
import common.StageConfig

import config.ConfigRepository

import configuredstages.ConfiguredStage

import coreutils.CoreUtils
import coreutils.ScreenshotSaveCallback

import crashhandling.CrashController
import crashhandling.TaskAwaiter
import crashhandling.UncaughtExceptionTask

import databaseutil.DatabaseUtils

import downloads.DownloadManager

import eventtypes.EventType

import experiments.GetExperimentBooleanUseCase

import flags.FeatureFlags

import formdisplay.FormDisplayPayload

import helpers.ClassContextSecurityManager
import helpers.Reporter
import helpers.Util

import intarrays.IntArrayTasks

import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import listeners.ReportingListener

import listupdates.AdapterUpdater
import listupdates.RangeUpdateCallback

import loading.UriFetcherFactory

import app.logging.Logger
import logging.LoggerFactory

import logsink.MessageLogger

import logutil.LogHelper

import memory.MemoryUtils

import menus.MenuItemClickListener

import nodes.NodeTransformerProvider

import onboarding.OnboardingRepository

import owners.LoggerOwner

import pagercompleted.PagerCompletedPayload

import pageview.PageViewPayload

import payloads.ButtonResolution
import payloads.GesturePayload
import payloads.PageActionPayload
import payloads.PagerSummaryPayload
import payloads.Resolution
import payloads.TimedOutResolution
import payloads.UserDismissedResolution

import pdfreading.DaoStatement
import pdfreading.WeeklyPdfReadPositionDao

import permissions.PermissionUtils

import reporting.ButtonDismissReason
import reporting.ButtonTapEvent
import reporting.DismissEvent
import reporting.FormDisplayEvent
import reporting.FormResultEvent
import reporting.GestureEvent
import reporting.PageActionEvent
import reporting.PageSwipeEvent
import reporting.PageViewEvent
import reporting.PagerCompletedEvent
import reporting.PagerSummaryEvent
import reporting.TimedOutReason
import reporting.UserDismissedReason

import resolution.ResolutionPayload

import scheduling.TaskScheduler

import screencapture.RegistryScreenCaptureCallback

import screenshotcapture.CaptureTask

import screenshotflow.ScreenshotFlow
import screenshotflow.ScreenshotFlowTask

import screenshots.ScreenshotCallback

import screenshotsaving.ScreenshotListener

import scrolling.ScrollScope

import slotgroups.SlotGroup

import slots.Slot

import slotvalues.SlotValue

import snapping.AnimationResult
import snapping.ApproachAnimation
import snapping.ApproachContinuation
import snapping.DecayAnimations

import sqlite.SqliteProgram
import sqlite.SqliteQuery

import sqlquery.BoundQuery

import stages.FactoryStage
import stages.Stage
import stages.StageContext
import stages.StageFactory
import stages.StageSource

import threadchecks.ThreadChecks

import threading.ThreadExecutors

import toolbar.ToolbarWrapper

import tracking.EventTracker

import viewcapture.CaptureTasks
import viewcapture.ViewsFilter

import ui.labels.ViewNode

import wrappers.Wrapper

/** Delegate whose [target] and behaviour depend on [kind]. */
@Suppress("unused", "UNCHECKED_CAST")
class TaggedDelegate(@JvmField val target: Any?, @JvmField val kind: Int) :
    UriFetcherFactory,
    FeatureFlags,
    ApproachAnimation,
    ScreenshotSaveCallback,
    AnalyticsEvent,
    RangeUpdateCallback,
    StageFactory,
    StageSource,
    Function<Any, Any>,
    MessageLogger,
    SqliteQuery,
    ScreenshotCallback,
    MenuItemClickListener {

    /**
     * Kind 5. registerScreenCaptureCallback later casts the target back to this callback.
     */
    constructor(belmetorRegistryScreenCaptureCallback: RegistryScreenCaptureCallback) :
        this(belmetorRegistryScreenCaptureCallback, 5)

    /**
     * Only the filter becomes the target, with kind 16. The node transformer provider is not
     * stored, and collectVisibleRects uses the filter to decide which nodes match.
     */
    constructor(viewsFilter: ViewsFilter, nodeTransformerProvider: NodeTransformerProvider) :
        this(viewsFilter, 16)

    constructor(onboardingRepository: OnboardingRepository) : this(onboardingRepository, 13)

    /**
     * runWriteTransaction casts the target back to this DAO to reach its database.
     */
    constructor(weeklyPdfReadPositionDao: WeeklyPdfReadPositionDao) : this(weeklyPdfReadPositionDao, 15)

    constructor(configRepository: ConfigRepository) : this(configRepository, 3)

    constructor(downloadManager: DownloadManager) : this(downloadManager, 23)

    /**
     * Kind 6. dispatchAnalyticsEvent treats the target as this listener and reads its tracker from
     * it.
     */
    constructor(listener: ReportingListener) : this(listener, 6)

    constructor(getExperimentBooleanUseCase: GetExperimentBooleanUseCase) : this(getExperimentBooleanUseCase, 26)

    /**
     * The target comes from createTarget. Kind 1 gives an empty ConcurrentHashMap for getBoolean,
     * 25 an AtomicReference holding NOT_BUILT for getState, and any kind without its own case an
     * empty HashSet.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    /**
     * Kind 27. The flag is boxed in an AtomicBoolean so it can be read and changed atomically
     * through the target.
     */
    constructor(initialValue: Boolean) : this(AtomicBoolean(initialValue), 27)

    /**
     * copyOf copies only references, so the target array is new but its Slot objects are the
     * caller's own. The loop therefore resets the caller's slots too; for example, a three-slot
     * array ends with indices 0, 1 and 2, each in the default group with an empty value.
     */
    constructor(slots: Array<Slot>) : this(slots.copyOf(), 7) {
        for (index in slots.indices) {
            val slot = (target as Array<Slot>)[index]
            slot.index = index
            slot.group = SlotGroup.DEFAULT
            slot.value = SlotValue.EMPTY
        }
    }

    /**
     * Kind 12. getProperties exposes this map. A null edition, date or section is stored as a null
     * value rather than left out, and the event name matches getArticleOpenEvent.
     */
    constructor(
        pageNumber: Int,
        articleTegId: String,
        editionId: String?,
        publishDate: String?,
        section: String?
    ) : this(
        mapOf(
            "event_name" to "epaper_digital_article_open",
            "event_type" to "pdf",
            "content_edition_id" to editionId,
            "content_publish_date" to publishDate,
            "content_teg_id" to articleTegId,
            "pdf_page_number" to pageNumber,
            "article_section" to section,
            "open_source" to "print_layout_tap"
        ),
        12
    )

    override fun getLabel(): String {
        return (target as BoundQuery).sql
    }

    /**
     * SQLite binding positions start at 1, so the loop starts at 1 and slot 0 of each binding
     * array is never read. Type codes outside 1 to 5 bind nothing, and a null string or blob in a
     * slot typed 3 or 4 throws NullPointerException through !!.
     */
    override fun bindTo(statement: SqliteProgram) {
        val query = target as BoundQuery
        val length = query.bindingTypes.size
        for (index in 1 until length) {
            when (query.bindingTypes[index]) {
                1 -> statement.bindLong(index, query.longBindings[index])
                2 -> statement.bindDouble(index, query.doubleBindings[index])
                3 -> statement.bindString(index, query.stringBindings[index]!!)
                4 -> statement.bindBlob(index, query.blobBindings[index]!!)
                5 -> statement.bindNull(index)
            }
        }
    }

    /**
     * A missing key or a non-Boolean value falls back to true, so an absent flag reads as enabled.
     */
    override fun getBoolean(key: String): Boolean {
        return (target as ConcurrentHashMap<*, *>)[key] as? Boolean ?: true
    }

    /**
     * Works in two passes. First the event is mapped to its matching payload and tracked with the
     * event's context. Then, only for dismissals, the listener is told how the dismissal ended.
     * Event types not listed are neither tracked nor forwarded.
     */
    fun dispatchAnalyticsEvent(event: h5_2) {
        val state = target as ReportingListener
        val uiAnalytics = state.tracker as EventTracker
        val userDismissed = UserDismissedReason.INSTANCE
        val timedOut = TimedOutReason.INSTANCE
        when (event) {
            is PageViewEvent -> uiAnalytics.track(PageViewPayload(event.data), event.context)
            is DismissEvent -> {
                val displayTime = event.displayTime
                val context = event.context
                val reason = event.reason
                // A button reason carries its identifier and description. Timeout and user
                // dismissal are compared by equality with their singleton instances. Any other
                // dismiss reason records nothing.
                if (reason is ButtonDismissReason) {
                    val buttonResolution = ButtonResolution(reason.identifier, reason.description)
                    val data = Resolution(buttonResolution, displayTime, null)
                    uiAnalytics.track(ResolutionPayload(data), context)
                } else if (reason == timedOut) {
                    val data = Resolution(TimedOutResolution.INSTANCE, displayTime, null)
                    uiAnalytics.track(ResolutionPayload(data), context)
                } else if (reason == userDismissed) {
                    val data = Resolution(UserDismissedResolution.INSTANCE, displayTime, null)
                    uiAnalytics.track(ResolutionPayload(data), context)
                }
            }
            is PageSwipeEvent -> uiAnalytics.track(Wrapper(event.data), event.context)
            is ButtonTapEvent -> uiAnalytics.track(ButtonTapPayload(event.data), event.context)
            is FormResultEvent -> uiAnalytics.track(ReportingListener(event.data), event.context)
            is FormDisplayEvent -> uiAnalytics.track(FormDisplayPayload(event.data), event.context)
            is PagerSummaryEvent -> {
                // This payload is filled in through properties instead of a constructor, so its
                // event type must be set here explicitly.
                val payload = PagerSummaryPayload()
                payload.data = event.data
                payload.eventType = EventType.IN_APP_PAGER_SUMMARY
                uiAnalytics.track(payload, event.context)
            }
            is PagerCompletedEvent -> uiAnalytics.track(PagerCompletedPayload(event.data), event.context)
            is GestureEvent -> uiAnalytics.track(GesturePayload(event.data), event.context)
            is PageActionEvent -> uiAnalytics.track(PageActionPayload(event.data), event.context)
            else -> {}
        }
        // Runs after tracking, so the resolution is recorded before the listener reacts. A button
        // dismissal passes its own cancel flag, timeout and user dismissal pass false, and any
        // other reason makes no call.
        if (event is DismissEvent) {
            val reason = event.reason
            if (reason is ButtonDismissReason) {
                state.onDismiss(reason.cancel)
                return
            }
            if (reason == timedOut) {
                state.onDismiss(false)
                return
            }
            if (reason == userDismissed) {
                state.onDismiss(false)
            }
        }
    }

    /**
     * Returns the target map itself rather than a copy, so changes made by callers change this
     * delegate's state.
     */
    override fun getProperties(): MutableMap<*, *> {
        return target as MutableMap<*, *>
    }

    /**
     * Reads the current value. For a kind 25 delegate this is NOT_BUILT until something stores
     * another state in the reference.
     */
    fun getState(): BuildState {
        return (target as AtomicReference<*>).get() as BuildState
    }

    /**
     * For a kind 22 delegate the target is the logger made by createLogger.
     */
    override fun log(message: String) {
        (target as Logger).info(message)
    }

    fun size(): Int {
        return (target as Array<Slot>).size
    }

    /**
     * The new array holds the same Slot objects. Editing a returned slot changes the target, but
     * replacing an entry in the returned array does not.
     */
    fun copySlots(): Array<Slot> {
        val slots = target as Array<Slot>
        return Array(slots.size) { index -> slots[index] }
    }

    override fun run() {
        IntArrayTasks.handle(target as IntArray)
    }

    /**
     * Kind 17 wraps this delegate itself in a FactoryStage. Every other kind treats the target as
     * a StageConfig; for example, kind 21 from createTarget yields StageConfig(14).
     */
    override fun createStage(context: StageContext): Stage {
        return when (kind) {
            17 -> FactoryStage(this)
            else -> ConfiguredStage(target as StageConfig)
        }
    }

    /**
     * Runs a DaoStatement through the DAO's own database via the suspending helper, so the caller
     * suspends until it finishes.
     */
    suspend fun runWriteTransaction() {
        val dao = target as WeeklyPdfReadPositionDao
        DatabaseUtils.performSuspending(dao.database, false, true, DaoStatement(26))
    }

    /**
     * The whole body sits inside runCatching, so a failing permission check or registration is
     * logged and never thrown to the caller. Without the permission the method only logs and
     * registers nothing. With it, the callback runs on the shared executor.
     */
    fun registerScreenCaptureCallback(activity: Activity) {
        val result = runCatching {
            val hasPermission = PermissionUtils.isPermissionGranted(
                activity.applicationContext,
                "android.permission.DETECT_SCREEN_CAPTURE"
            )
            if (!hasPermission) {
                android.support.v4.media.session.b_2.P(
                    "BELMETOR-Core",
                    "DETECT_SCREEN_CAPTURE permission is not granted"
                )
            }
            if (hasPermission) {
                activity.registerScreenCaptureCallback(
                    ThreadExecutors.getInstance().executor,
                    target as RegistryScreenCaptureCallback
                )
            }
        }
        // Any failure is formatted with the fixed message and passed to two reporting calls along
        // with the throwable.
        val e = result.exceptionOrNull()
        if (e != null) {
            val message = CoreUtils.formatError("Error happened while registering ScreenCaptureCallback", e)
            com.bumptech.glide.c_2.g(message, 0, e)
            android.support.v4.media.session.b_2.t("BELMETOR-Core", message, e)
        }
    }

    /**
     * Walks the node tree depth first. A node whose view id appears in ibgComponentsIds is skipped
     * together with its whole subtree. A node the filter matches adds its visible rectangle and
     * its children are not visited. Any other node recurses into its non-null children.
     */
    fun collectVisibleRects(node: ViewNode, rects: ArrayList<Rect>, ibgComponentsIds: IntArray, offset: Point) {
        val viewReference = node.viewReference
        // If the weak view reference has been cleared, requireNotNull throws inside runCatching
        // and the result falls back to false, so that node counts as not excluded.
        val isExcluded = runCatching {
            val view = requireNotNull(viewReference.get()) { "Origin View is null" }
            ibgComponentsIds.contains((view as View).id)
        }.getOrDefault(false)
        if (!isExcluded) {
            if ((target as ViewsFilter).matches(node)) {
                // This second lookup is outside runCatching, so a view cleared at this point
                // throws IllegalArgumentException out of the whole traversal.
                val view = requireNotNull(viewReference.get()) { "Origin View is null" } as View
                // getGlobalVisibleRect returns false when no part of the view is on screen. takeIf
                // then yields null, and that view adds nothing.
                val rect = Rect().takeIf { view.getGlobalVisibleRect(it) }
                if (rect != null) {
                    // Shift the on-screen bounds by the given offset
                    rect.set(
                        rect.left + offset.x,
                        rect.top + offset.y,
                        rect.right + offset.x,
                        rect.bottom + offset.y
                    )
                    // Example: visible bounds (10, 20, 110, 220) with an offset of (5, -20) are
                    // stored as (15, 0, 115, 200).
                    rects.add(rect)
                }
            } else {
                val childCount = node.childCount
                for (index in 0 until childCount) {
                    val child = node.getChild(index)
                    if (child != null) {
                        collectVisibleRects(child, rects, ibgComponentsIds, offset)
                    }
                }
            }
        }
    }

    /**
     * The whole handling holds the controller's monitor, so uncaught exceptions from several
     * threads are processed one at a time.
     */
    fun handleUncaughtException(provider: pl_2, thread: Thread, error: Throwable) {
        val controller = target as CrashController
        synchronized(controller) {
            val message = "Handling uncaught exception \"$error\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                LogInstrumentation.d("FirebaseCrashlytics", message, null)
            }
            ThreadChecks.verifyThread()
            val timestamp = System.currentTimeMillis()
            val worker = controller.workers.commonWorker
            val job = UncaughtExceptionTask(controller, timestamp, error, thread, provider)
            // Under the worker lock, the job is chained after the current tail task and the new
            // task becomes the tail, so jobs on this worker run in submission order.
            val task = synchronized(worker.lock) {
                worker.tail.g(worker.executor, ContinuationAdapter(job, 7)).also { worker.tail = it }
            }
            // Blocks the crashing thread until the job finishes. A timeout is logged as a settings
            // fetch timeout, and any other exception is logged. Nothing is rethrown, so the
            // handler always returns normally.
            try {
                TaskAwaiter.await(task)
            } catch (timeout: TimeoutException) {
                LogInstrumentation.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null
                )
            } catch (failure: Exception) {
                LogInstrumentation.e("FirebaseCrashlytics", "Error handling uncaught exception", failure)
            }
        }
    }

    /**
     * Each of the four range callbacks forwards its index, count and payload unchanged to the same
     * method on the adapter.
     */
    override fun onRangeInserted(index: Int, count: Int) {
        (target as AdapterUpdater).adapter.notifyRangeInserted(index, count)
    }

    override fun onRangeRemoved(index: Int, count: Int) {
        (target as AdapterUpdater).adapter.notifyRangeRemoved(index, count)
    }

    override fun onRangeChanged(index: Int, count: Int) {
        (target as AdapterUpdater).adapter.notifyRangeChanged(index, count)
    }

    override fun onRangeChangedWithPayload(index: Int, count: Int, payload: Any?) {
        (target as AdapterUpdater).adapter.notifyRangeChangedWithPayload(index, count, payload)
    }

    /**
     * The error itself is not passed on. The flow advances with the same task that onUriReady
     * posts after a successful save.
     */
    override fun onCaptureFailed(error: Throwable) {
        val flow = target as ScreenshotFlow
        ThreadExecutors.post(ScreenshotFlowTask(flow, 2))
    }

    /**
     * Kind 19 sorts the given list in place with the target comparator and returns that same list.
     * Otherwise the target is an RxJava observable operator whose combiner is applied to a
     * one-element array, and a null result throws NullPointerException with the given message.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            19 -> {
                val casted = value as MutableList<Any?>
                Collections.sort(casted, target as Comparator<Any?>)
                casted
            }
            else -> {
                val combiner = (target as io.reactivex.internal.operators.observable.u<*, *>).c
                    as Function<Array<Any?>, Any>
                val result = combiner.apply(arrayOf(value))
                ObjectHelper.requireNonNull(result, "The combiner returned a null value")
                result
            }
        }
    }

    /**
     * When the looked-up bug report exists, its screenshot path becomes the uri's path, or null if
     * the uri is null. The flow is advanced either way.
     */
    override fun onUriReady(uri: Uri?) {
        val bug: BugReport? = ai.belmetor.bug.r_2.e().a
        if (bug != null) {
            bug.screenshotPath = uri?.path
        }
        val flow = target as ScreenshotFlow
        ThreadExecutors.post(ScreenshotFlowTask(flow, 2))
    }

    override fun buildFetcher(imageUri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, imageUri, 1)
    }

    override fun onError(error: Throwable) {
        LogHelper.logError("BELMETOR-Core", StringBuilder("Error while saving screenshot: "), error)
    }

    /**
     * The target may be null. In that case the saved uri is only logged and no listener is told.
     */
    override fun onScreenshotFileSaved(uri: Uri) {
        android.support.v4.media.session.b_2.O("BELMETOR-Core", "Saving screenshot file to: $uri")
        val screenshotListener = target as ScreenshotListener?
        screenshotListener?.onScreenshotReady(uri)
    }

    /**
     * Passes 0 as the feature id, which is the options panel feature of Android's window callback.
     * Whatever boolean the callback returns is the result.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return (target as ToolbarWrapper).windowCallback.onMenuItemSelected(0, menuItem)
    }

    /**
     * Starts a decay from initial value 0 at the given velocity, using the target DecaySpec. If
     * animateDecay suspends, the COROUTINE_SUSPENDED marker is passed back so the coroutine
     * machinery resumes the caller later. Otherwise the result is cast to AnimationResult.
     */
    override fun approach(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: Function1<Any?, Any?>?,
        continuation: ApproachContinuation
    ): Any? {
        val animationState = AnimationStates.createAnimationState(0f, velocity, 28)
        val layoutResult = DecayAnimations.animateDecay(
            scope,
            offset,
            animationState,
            target as DecaySpec,
            onAnimationStep,
            continuation
        )
        return if (layoutResult === COROUTINE_SUSPENDED) layoutResult else layoutResult as AnimationResult
    }

    /**
     * Same event name that the five-argument constructor puts into its property map.
     */
    override fun getArticleOpenEvent(): String {
        return "epaper_digital_article_open"
    }

    companion object {
        @JvmField
        @Volatile
        var instance: TaggedDelegate? = null

        /**
         * Checks happen in order. With no target activity the callback fails at once. In low
         * memory the callback fails and a localized toast is shown. Only otherwise is a capture
         * task scheduled, with the activity and the callback wrapped inside it.
         */
        @JvmStatic
        fun captureScreenshot(callback: ScreenshotCallback) {
            android.support.v4.media.session.b_2.r(
                "BELMETOR-Core",
                "[InitialScreenshotHelper#captureScreenshot] Starting in screenshot capturing process"
            )
            val activity = ActivityTracker.instance.getTargetActivity()
            if (activity == null) {
                android.support.v4.media.session.b_2.r(
                    "BELMETOR-Core",
                    "[InitialScreenshotHelper#captureScreenshot] No target activity found"
                )
                callback.onCaptureFailed(Throwable("Target Activity not found"))
                return
            }
            if (MemoryUtils.isLowMemory(activity)) {
                android.support.v4.media.session.b_2.s(
                    "BELMETOR-Core",
                    "Couldn't take initial screenshot due to low memory"
                )
                callback.onCaptureFailed(Throwable("Your activity is currently in low memory"))
                Toast.makeText(
                    activity,
                    Util.getLocalizedString(
                        CoreUtils.getLocale(activity),
                        R.string.instabug_str_capturing_screenshot_error,
                        activity,
                        null
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            TaskScheduler.INSTANCE.execute(
                CaptureTasks.wrap(CaptureTask(0, activity, Wrapper(24, activity, callback)))
            )
        }

        /**
         * Chosen only through the Int constructor. Kinds 1, 21, 22 and 25 get dedicated targets,
         * and every other kind gets an empty HashSet.
         */
        private fun createTarget(kind: Int): Any {
            return when (kind) {
                1 -> ConcurrentHashMap<Any, Any>()
                21 -> StageConfig(14)
                22 -> createLogger()
                25 -> AtomicReference(BuildState.NOT_BUILT)
                else -> HashSet<Any?>()
            }
        }

        /** Creates the logger for [LoggerOwner], reporting when the calling class does not match it. */
        private fun createLogger(): Logger {
            val name = LoggerOwner::class.java.name
            val logger = LoggerFactory.getProvider().getLoggerFactory().getLogger(name)
            // The caller check runs only when the factory's mismatch-detection flag is set.
            // Otherwise the logger is returned straight away.
            if (LoggerFactory.detectLoggerNameMismatch) {
                var securityManager = Util.securityManager
                var callerClass: Class<*>? = null
                // The security manager is created lazily and at most once. The attempted flag
                // stops retries after a failure, and a SecurityException leaves it null, which
                // turns off the caller check.
                if (securityManager == null) {
                    if (Util.securityManagerCreationAttempted) {
                        securityManager = null
                    } else {
                        securityManager = null
                        try {
                            securityManager = ClassContextSecurityManager()
                        } catch (e: SecurityException) {
                        }
                        Util.securityManager = securityManager
                        Util.securityManagerCreationAttempted = true
                    }
                }
                if (securityManager != null) {
                    // Finds the first Util frame in the class stack and takes the class two frames
                    // beyond it as the caller. Example: with Util at index 3, a stack of five
                    // classes throws because 5 >= 5, while a stack of six gives classContext[5].
                    val classContext = securityManager.classContext
                    val utilName = Util::class.java.name
                    var index = 0
                    while (index < classContext.size && utilName != classContext[index].name) {
                        index++
                    }
                    if (index >= classContext.size || index + 2 >= classContext.size) {
                        throw IllegalStateException(
                            "Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen"
                        )
                    }
                    callerClass = classContext[index + 2]
                }
                // Reports when LoggerOwner is neither the caller class nor a subtype of it. The
                // mismatch is only reported, and the same logger is still returned.
                if (callerClass != null && !callerClass.isAssignableFrom(LoggerOwner::class.java)) {
                    Reporter.report(
                        "Detected logger name mismatch. Given name: \"" + logger.name +
                            "\"; computed name: \"" + callerClass.name + "\"."
                    )
                    Reporter.report("See https://www.slf4j.org/codes.html#loggerNameMismatch for an explanation")
                }
            }
            return logger
        }
    }
}
