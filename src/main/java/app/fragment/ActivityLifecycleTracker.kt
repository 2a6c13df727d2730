/*
 * Receives every activity lifecycle callback plus the app's configuration and memory-trim
 * callbacks, and fans each one out to SDK components: it logs and reports screen events, posts a
 * LifecycleState to LifecycleStateHolder, and forwards to AppContext.lifecycleCallbacks. The
 * activity registry is keyed by identity hash and holds an entry from create until destroy.
 * Fragment loggers, error trackers and window callback wrappers are keyed by hashCode; they are
 * installed on create or resume and removed on destroy or pause. Start and stop adjust start
 * counters, and a session end event is dispatched when the activity counter reaches zero.
 * CollectionState activities are left out of most logging and reporting.
 */
package app.fragment

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import app.logging.ErrorLogger
import app.logging.SdkLogger
import app.crashes.DispatchTask
import app.dispatch12.AppBackgroundEvent
import app.dispatch12.AppForegroundEvent
import app.dispatch12.AppStateEventBus
import app.dispatch12.ConfigChangeDispatcher
import app.dispatch12.LifecycleStateHolder
import app.dispatch2.CollectionState
import app.dispatch2.SdkResumeAction
import app.dispatch8.TaggedRunnable
import app.di3.ServiceLocator
import app.error2.ActivityErrorTracker
import app.events.UserEventLog
import app.executor2.AppComponent
import app.holder2.RatingLifecycleCallbacks
import app.holder2.SessionEventDispatcher
import app.misc.TaskRunnable
import app.runtime.IndexedHandler
import app.session.metrics.EndEvent
import app.sync.ForegroundSync
import app.tasks.TaskComponents
import app.tasks2.ActionRunnable
import io.talbelia.internal.functions.FunctionsAdapter
import app.util.CursorUtil
import callback.AppContext
import anr.CoreHelper
import anr.CoreSettings
import savedstate.ScreenBackHandler
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * monitor Activity lifecycle callbacks, specifically [Application.ActivityLifecycleCallbacks]
 * and [ComponentCallbacks2], to manage SDK behavior based on app state changes.
 */
internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    // --- Member Variables ---

    private val pendingTasks = hashMapOf<Int, ActivityErrorTracker>()

    /**
     * Maps an activity's hashcode to the [FragmentLifecycleLogger] registered for it.
     */
    private val fragmentHandlers = hashMapOf<Int, FragmentLifecycleLogger>()

    private var configChanged = false
    private val sessionTracker = SystemClock2
    /**
     * Only read on a UI_HIDDEN trim: when true there, the resume API is executed once and the flag
     * is cleared, so a second trim does not repeat it.
     */
    private var resumeSdkPending = false
    private var pendingTime: Long = 0
    /**
     * Read once when the tracker is built; its activities map is keyed by System.identityHashCode
     * and is filled on create and emptied on destroy.
     */
    private val activityRegistry: ConvivaConnector = AppContext.activityRegistry.value

    // --- Activity Lifecycle Callbacks ---

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The identity hash does not depend on any hashCode override, so two activity instances
        // get different registry keys.
        val identityHashCode = System.identityHashCode(activity)
        val activities = activityRegistry.activities
        // The names are added only when the key is absent, so a repeated create for the same key
        // keeps the first entry.
        if (!activities.containsKey(identityHashCode)) {
            activities[identityHashCode] = ActivityNames(activity.javaClass.simpleName, activity.javaClass.name)
        }
        // The whole block is skipped when there is no ForegroundTracker instance, so CREATED is
        // not posted in that case.
        ForegroundTracker.instance?.let { tracker ->
            val targetClass = activity
            if (targetClass !is CollectionState) {
                if (ForegroundTracker.isLoggingEnabled()) {
                    SdkLogger.logVerbose("BELMETOR-Core", "${tracker.connector.getDisplayName(targetClass)} created")
                    EventLogger.getInstance().logEvent(tracker.connector.getIdentifier(targetClass), "ACTIVITY_CREATED")
                }
                // Created events are reported only in mode 2, while destroyed, paused and resumed
                // events are reported whenever reporting is enabled.
                if (ForegroundTracker.isReportingEnabled() && tracker.mode == 2) {
                    AppContext.getScreenEventReporter().reportScreenEvent("ACTIVITY_CREATED", tracker.connector.getDisplayName(targetClass), tracker.connector.getIdentifier(targetClass))
                }
                LifecycleStateHolder.instance.post(LifecycleState.CREATED)
            }
        }

        // Each activity gets its own FragmentLifecycleLogger, stored under its hashCode so that
        // onActivityDestroyed can unregister that same instance.
        if (activity is ScreenBackHandler && activity !is CollectionState) {
            val fragmentHandler = FragmentLifecycleLogger()
            activity.getFragmentRegistry()
                .registerCallbacks(fragmentHandler, true)
            fragmentHandlers[activity.hashCode()] = fragmentHandler
        }

        AppContext.lifecycleCallbacks.value.onActivityCreated(activity, savedInstanceState)
        val ratingDetection = ServiceLocator.ratingDetection.value
        // The rating check for this activity is handed to the rating detection's own executor
        // instead of running inline in this callback.
        ratingDetection.executor.execute(TaskRunnable(22, ratingDetection, activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        val activities = activityRegistry.activities
        // The registry entry is removed only at the end of this method, so a size of 1 that
        // contains this activity means it is the last one left. Here the user event log is cleared
        // as the app terminates.
        if (activities.size == 1 && activities.containsKey(System.identityHashCode(activity))) {
            SdkLogger.logVerbose("BELMETOR-Core", "app is getting terminated, clearing user event logs")
            UserEventLog.getInstance().events.clear()
        }
        val tracker = ForegroundTracker.instance!!
        val isLogger = activity is CollectionState

        if (!isLogger) {
            if (ForegroundTracker.isLoggingEnabled()) {
                SdkLogger.logVerbose("BELMETOR-Core", "${tracker.connector.getDisplayName(activity)} destroyed")
                EventLogger.getInstance().logEvent(tracker.connector.getIdentifier(activity), "ACTIVITY_DESTROYED")
            }
            if (ForegroundTracker.isReportingEnabled()) {
                AppContext.getScreenEventReporter().reportScreenEvent("ACTIVITY_DESTROYED", tracker.connector.getDisplayName(activity), tracker.connector.getIdentifier(activity))
            }
            // The weak reference is cleared only when it points to this exact instance, so
            // destroying a background activity leaves the current one in place. An error while
            // clearing is reported and does not stop the callback.
            val currentActivity = tracker.currentActivity()
            if (currentActivity != null && currentActivity === activity) {
                try {
                    tracker.currentActivityRef?.clear()
                } catch (e: Throwable) {
                    ErrorLogger.reportError("Error while clearing current activity", 0, e)
                }
            }
            LifecycleStateHolder.instance.post(LifecycleState.DESTROYED)
        }

        if (activity is ScreenBackHandler && !isLogger) {
            fragmentHandlers[activity.hashCode()]?.let { fragmentHandler ->
                activity.getFragmentRegistry()
                    .unregisterCallbacks(fragmentHandler)
            }
            // Runs even if no handler was found, so the map never keeps a key for a destroyed
            // activity.
            fragmentHandlers.remove(activity.hashCode())
        }

        AppContext.lifecycleCallbacks.value.onActivityDestroyed(activity)
        RatingLifecycleCallbacks.instance.onActivityDestroyed(activity)
        // Removed last, after the callbacks are forwarded, so listeners still find the activity
        // registered during their destroy handling.
        activityRegistry.activities.remove(System.identityHashCode(activity))
    }

    override fun onActivityPaused(activity: Activity) {
        val isLogger = activity is CollectionState
        if (!isLogger) {
            // The default locale is captured on every pause of a non-CollectionState activity and
            // stored in CoreSettings.
            val currentLocale = Locale.getDefault()
            SdkLogger.logDebug("BELMETOR-Core", "Setting app locale to $currentLocale")
            CoreHelper.getInstance()
            CoreSettings.getInstance().locale = currentLocale
        }

        ForegroundTracker.instance?.let { tracker ->
            val currentActivity = tracker.currentActivity()

            if (!isLogger) {
                // The pause is logged, reported and posted only when the paused activity is the
                // tracker's current one. If none is set, or a different one is, a warning is
                // logged and tab listeners stay registered.
                if (currentActivity == null) {
                    SdkLogger.logWarn("BELMETOR-Core", "No activity was set earlier than this call. Doing nothing")
                } else if (activity != currentActivity) {
                    SdkLogger.logWarn("BELMETOR-Core", "You're trying to pause an activity that is not the current activity! Please make sure you're calling onCurrentActivityPaused and onCurrentActivityResumed on every activity")
                } else {
                    val activityState = tracker.connector.getIdentifier(activity)
                    val activityStateName = tracker.connector.getDisplayName(activity)
                    if (ForegroundTracker.isLoggingEnabled()) {
                        SdkLogger.logVerbose("BELMETOR-Core", "$activityStateName paused")
                        EventLogger.getInstance().logEvent(activityState, "ACTIVITY_PAUSED")
                    }
                    if (ForegroundTracker.isReportingEnabled()) {
                        AppContext.getScreenEventReporter().reportScreenEvent("ACTIVITY_PAUSED", activityStateName, activityState)
                    }
                    LifecycleStateHolder.instance.post(LifecycleState.PAUSED)
                    AppContext.tabLayoutTracker.value.unregisterListeners(activity::class.java.name)
                }
            } else {
                // CollectionState activities skip the current-activity check, but their tab
                // listeners, keyed by class name, are still removed.
                AppContext.tabLayoutTracker.value.unregisterListeners(activity::class.java.name)
            }
        }

        // Only an activity whose window callback was wrapped on resume is handled here. Its hash
        // is dropped so the next resume can wrap it again.
        WindowCallbackInstaller
            .takeIf { activity.hashCode() in WindowCallbackInstaller.activityHashes }
            ?.apply {
                WindowCallbackInstaller.activityHashes.remove(activity.hashCode())
                // If the window's callback is no longer a WindowCallbackWrapper, the cast yields
                // null and the callback is left as it is, but the hash is still removed.
                val originalCallback = (activity.window?.callback as? WindowCallbackWrapper)?.delegate
                originalCallback?.let { activity.window?.callback = it }
            }

        // Releases and drops the ActivityErrorTracker created in onActivityResumed for this
        // hashCode, so each resume–pause pair has its own tracker.
        pendingTasks[activity.hashCode()]?.release()
        pendingTasks.remove(activity.hashCode())
        AppContext.lifecycleCallbacks.value.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // Wrapping happens before anything else in resume, including for CollectionState
        // activities and when there is no tracker instance.
        WindowCallbackInstaller.wrapWindowCallback(activity)
        pendingTasks[activity.hashCode()] = ActivityErrorTracker(activity, IndexedHandler(14))

        CoreHelper.getInstance()
        // The foreground event is published on every resume, not only the first, but only while
        // CoreSettings is enabled.
        if (CoreSettings.getInstance().isEnabled) {
            AppStateEventBus.instance.publish(AppForegroundEvent())
        }
        AppComponent.post(TaggedRunnable(18, this, activity))

        ForegroundTracker.instance?.let { tracker ->
            if (activity !is CollectionState) {
                if (ForegroundTracker.isLoggingEnabled()) {
                    SdkLogger.logVerbose("BELMETOR-Core", "${tracker.connector.getDisplayName(activity)} resumed")
                    EventLogger.getInstance().logEvent(tracker.connector.getIdentifier(activity), "ACTIVITY_RESUMED")
                }
                if (ForegroundTracker.isReportingEnabled()) {
                    AppContext.getScreenEventReporter().reportScreenEvent("ACTIVITY_RESUMED", tracker.connector.getDisplayName(activity), tracker.connector.getIdentifier(activity))
                }
                val tabLayoutTracker = AppContext.tabLayoutTracker.value
                // Listeners are registered only when at least one tab layout is found; a null or
                // empty result registers nothing for this class name.
                TabLayoutTracker.findTabLayouts(activity.window.decorView)?.let { tabLayouts ->
                    if (tabLayouts.isNotEmpty()) {
                        tabLayoutTracker.registerListeners(activity::class.java.name, tabLayouts)
                    }
                }
                LifecycleStateHolder.instance.post(LifecycleState.RESUMED)
                WindowCallbackInstaller.wrapWindowCallback(activity)
                val functionsAdapter = FunctionsAdapter.getInstance()
                tracker.connector.getIdentifier(activity)
                // Only takes the adapter's lock; nothing is done while holding it
                synchronized(functionsAdapter) {}
            }
        }

        AppContext.lifecycleCallbacks.value.onActivityResumed(activity)
        RatingLifecycleCallbacks.instance.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        SdkLogger.logDebug("BELMETOR-Core", "${activityRegistry.getDisplayName(activity)} SaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        // Each start increments this counter and each stop decrements it. firstStartTime is set on
        // the first start and is not reset in this class.
        val counter = ActivityStartStats.counter
        counter.count++
        val now = System.currentTimeMillis()
        if (counter.firstStartTime == null) {
            counter.firstStartTime = now
        }
        // The ForegroundSync is created under a lock on the AppContext class, so concurrent starts
        // share one instance. Every later start reuses it.
        val foregroundSync = synchronized(AppContext::class.java) {
            if (AppContext.foregroundSync == null) {
                AppContext.foregroundSync = ForegroundSync(17)
            }
            AppContext.foregroundSync!!
        }
        AppComponent.post(ActionRunnable(foregroundSync, 19))

        ForegroundTracker.instance?.let { tracker ->
            tracker.startedActivityCount++
            if (activity !is CollectionState) {
                if (ForegroundTracker.isLoggingEnabled()) {
                    SdkLogger.logVerbose("BELMETOR-Core", "${tracker.connector.getDisplayName(activity)} started")
                    EventLogger.getInstance().logEvent(tracker.connector.getIdentifier(activity), "ACTIVITY_STARTED")
                }
                if (ForegroundTracker.isReportingEnabled() && tracker.mode == 2) {
                    AppContext.getScreenEventReporter().reportScreenEvent("ACTIVITY_STARTED", tracker.connector.getDisplayName(activity), tracker.connector.getIdentifier(activity))
                }
            }
            // STARTED, and STOPPED in onActivityStopped, are posted for every activity including
            // CollectionState ones, unlike CREATED, RESUMED, PAUSED and DESTROYED.
            LifecycleStateHolder.instance.post(LifecycleState.STARTED)
        }

        AppContext.lifecycleCallbacks.value.onActivityStarted(activity)
    }

    /**
     * Called when an activity is stopped.
     */
    override fun onActivityStopped(activity: Activity) {
        // Decremented before the tracker block, so it drops even when no ForegroundTracker
        // instance exists.
        ActivityStartStats.counter.count--

        ForegroundTracker.instance?.let { tracker ->
            tracker.startedActivityCount--
            tracker.lastStoppedActivity = WeakReference(activity)
            if (activity !is CollectionState) {
                if (ForegroundTracker.isLoggingEnabled()) {
                    SdkLogger.logVerbose("BELMETOR-Core", "${tracker.connector.getDisplayName(activity)} stopped")
                    val task = EventLogger.getInstance().logEvent(tracker.connector.getIdentifier(activity), "ACTIVITY_STOPPED")
                    // The stop event's logging task is passed to awaitTask only when this stop
                    // leaves no started activities; earlier stops do not wait on their task.
                    if (tracker.startedActivityCount == 0) {
                        TaskComponents.taskTracker.value.awaitTask(task)
                    }
                }
                if (ForegroundTracker.isReportingEnabled()) {
                    AppContext.getScreenEventReporter().reportScreenEvent("ACTIVITY_STOPPED", tracker.connector.getDisplayName(activity), tracker.connector.getIdentifier(activity))
                }
            }
            LifecycleStateHolder.instance.post(LifecycleState.STOPPED)
        }

        // The session end depends on SystemClock2.activityCounter, not on the tracker's started
        // count. When it is zero, EndEvent(true, 1) is dispatched and the rating first-resume flag
        // is reset.
        if (SystemClock2.activityCounter.count == 0) {
            SessionEventDispatcher.dispatch(EndEvent(true, 1))
            RatingLifecycleCallbacks.isFirstResume = true
        }
    }

    // --- ComponentCallbacks2 Callbacks ---

    override fun onConfigurationChanged(newConfig: Configuration) {
        configChanged = true

        // The configuration is forwarded only while a session state exists. The dispatcher is
        // created on first use, given the new configuration, and then posted.
        if (ForegroundTracker.instance!!.sessionState() != null) {
            if (ConfigChangeDispatcher.instance == null) {
                ConfigChangeDispatcher.instance = ConfigChangeDispatcher(8)
            }
            ConfigChangeDispatcher.instance?.configuration = newConfig
            if (ConfigChangeDispatcher.instance == null) {
                ConfigChangeDispatcher.instance = ConfigChangeDispatcher(8)
            }
            ConfigChangeDispatcher.instance?.post(ConfigChangeDispatcher.instance)
        }
    }

    /**
     * Low-memory callbacks have no effect here; only the trim levels below do anything.
     */
    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
        // Only RUNNING_LOW and UI_HIDDEN lead to any action; every other trim level is ignored.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> AppComponent.executor.execute(DispatchTask(26))

            // UI_HIDDEN is handled as the app leaving the foreground: a background event is
            // published, EndEvent(false, 1) is dispatched and the rating first-resume flag is
            // reset.
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                AppStateEventBus.instance.publish(AppBackgroundEvent())
                SessionEventDispatcher.dispatch(EndEvent(false, 1))
                RatingLifecycleCallbacks.isFirstResume = true
                AppComponent.post(DispatchTask(25))
                if (resumeSdkPending) {
                    CursorUtil.executeApi("Belmetor.resumeSdk", SdkResumeAction(3))
                    resumeSdkPending = false
                }
            }
        }
    }

}
