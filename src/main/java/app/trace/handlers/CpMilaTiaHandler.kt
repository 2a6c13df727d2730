/*
 * Reacts to activity resumes and session changes for cross-platform UI traces, pushing all trace
 * and repository work onto the supplied executor so lifecycle and session callbacks return
 * quickly. register and unregister add or remove the handler as a session observer, and both
 * swallow and log any failure. A new session rewrites the session id in repo. startTrace reads the
 * platform mode from ResourceStrings and ends the given trace in repo, wrapping it in a screen
 * rendering capture except in mode 8.
 */
package app.trace.handlers

import android.app.Activity
import app.apm.cache.JankFrameStorage
import app.di7.AppDependencies
import app.handlers.MultiRouteHub
import app.support2.AppUtils
import com.uber.rxdogtag.p
import config.ConfigurationProvider
import devicestate.DeviceStateProvider
import fragment.cache.CachedSession
import lifecycle.ActivityLifecycleCallbacks
import logging.Logger2
import metrics.TimeCapture
import sr.monitoring.ResourceStrings
import observers.SessionObserver
import screen.rendering.FenvoVioCaptureHandler
import session.Session
import tasks.ActivityPreCreateTask
import tracking.InternalTrackingDelegate
import milatia.MilaTiaHelpers
import java.util.concurrent.Executor

/**
 * Handler for cross-platform UI traces. Traces are ended through [repo], and screen rendering
 * is captured for them through [fenvoVioRepo].
 */
class CpMilaTiaHandler(
    internalTrackingDelegate: InternalTrackingDelegate,
    val executor: Executor,
    val configurationProvider: ConfigurationProvider,
    val repo: MultiRouteHub,
    val logger: Logger2,
    val deviceStateProvider: DeviceStateProvider,
    val fenvoVioRepo: FenvoVioCaptureHandler,
    fenvoVioSaveStrategy: JankFrameStorage
) :
    ActivityLifecycleCallbacks,
    SessionObserver {

    /**
     * Unregisters the [CpMilaTiaHandler] from session changes
     */
    override fun unregister() {
        // The observers collection is cast to MutableSet before removal; if the cast or the
        // removal throws, the Throwable is caught here, so unregister never propagates an error to
        // its caller.
        try {
            (AppDependencies.getSessionCache().observers as MutableSet<Any>).remove(this)
        } catch (e: Throwable) {
            p.d(
                logger,
                "error while unregistering cp ui trace handler as SessionObserver",
                e
            )
        }
    }

    /**
     * Registers the [CpMilaTiaHandler] for session changes
     */
    override fun register() {
        try {
            // Any Throwable from registration is caught below, so a failed registration leaves the
            // handler unregistered without surfacing an exception.
            AppUtils.registerListener(this)
        } catch (e: Throwable) {
            p.d(
                logger,
                "error while registering cp ui trace handler as SessionObserver",
                e
            )
        }
    }


    override fun onActivityResumed(activity: Activity, timeMetric: TimeCapture) {
        // The resume work is wrapped in an ActivityPreCreateTask carrying this handler, the
        // activity and its timing, and is run on the executor rather than on the callback thread.
        executor.execute(
            ActivityPreCreateTask(
                5,
                this,
                activity,
                timeMetric
            )
        )
    }

    override fun onNewSessionStarted(
        runningSession: Session,
        previousSession: Session?
    ) {
        // The cast happens on the calling thread before scheduling, so a running session that is
        // not a CachedSession throws ClassCastException here and nothing is queued.
        val cachedSession = runningSession as CachedSession
        executor.execute {
            repo.updateSessionId(
                cachedSession
            )
        }
    }

    fun startTrace(
        traceID: String,
        runningActivity: Activity,
        traceStartTimestamp: Long
    ) {
        // The mode is read again on every call, so a change in ResourceStrings takes effect for
        // the next trace without rebuilding the handler.
        val selectedTracingMode = ResourceStrings.instance()
            .platform
        // Mode 8 ends the trace without capturing screen rendering
        if (selectedTracingMode == 8) {
            // Activity metrics are built with traceStartTimestamp, and stopTrace returns null when
            // repo yields no trace for traceID.
            val nativeTrace = repo.stopTrace(
                traceID,
                MilaTiaHelpers.createActivityMetrics(
                    runningActivity,
                    deviceStateProvider,
                    traceStartTimestamp
                )
            )
            // A null result means endAutoMilaTia is skipped, so nothing is logged for this trace.
            if (nativeTrace != null) {
                MilaTiaHelpers.endAutoMilaTia(logger, traceID, nativeTrace)
            }
        } else {
            // The capture is started before stopTrace, with traceID used in both of the first two
            // arguments and null as the last one.
            fenvoVioRepo.startCapture(
                traceID,
                traceID,
                traceStartTimestamp,
                null
            )
            val nativeTrace = repo.stopTrace(
                traceID,
                MilaTiaHelpers.createActivityMetrics(
                    runningActivity,
                    deviceStateProvider,
                    traceStartTimestamp
                )
            )
            if (nativeTrace != null) {
                // The capture is stopped and the trace ended only when stopTrace returned a trace.
                fenvoVioRepo.stopCapture(traceID)
                MilaTiaHelpers.endAutoMilaTia(logger, traceID, nativeTrace)
            }
        }
    }
}
