/*
 * Ends UI traces for activities reported by cross-platform SDKs when they stop, and registers
 * itself as a session observer. onActivityStopped queues handleTrace on the executor with the
 * activity's key and its stop uptime. handleTrace uses that single activityId both as the trace id
 * and as the screen-rendering key. NativeMilaTiaHandler instead builds its trace id with
 * getTraceId. New sessions are queued as SetActiveSessionTask with tag 1 on the same executor.
 * Register and unregister catch any failure and log it.
 */
package app.milatia

import android.app.Activity
import app.encoding.CallTracer
import app.event4.TelemetryHub
import app.features3.SessionCache
import app.fragment.ForegroundTracker
import app.holder4.SessionListener
import app.lifecycle5.ActivityCallback
import app.prefs2.ApmConfig
import app.rendering.cache.FrameTrimmingHandler
import app.fenvovio.FenvoVioHandler
import app.util3.TextHelpers
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import device.DeviceStateProvider
import fragment.cache.SessionCacheModel
import app.logging.Logger
import metrics.TimeMetric
import sessions.RunningSession
import tasks.SetActiveSessionTask
import java.util.concurrent.Executor

/**
 * Handles UI traces of stopped activities for cross-platform SDKs.
 */
class CrossPlatformMilaTiaHandler(
    internalTrackingDelegate: ForegroundTracker,
    private val executor: Executor,
    private val configurationProvider: ApmConfig,
    private val repo: TelemetryHub,
    private val logger: Logger,
    private val deviceStateProvider: DeviceStateProvider,
    private val fenvoVioRepo: FenvoVioHandler,
    fenvoVioSaveStrategy: FrameTrimmingHandler,
) : ActivityCallback, SessionListener {

    override fun onActivityStopped(activity: Activity, timeMetric: TimeMetric) {
        executor.execute {
            // Only the uptime part of timeMetric is used; the wall-clock value is not passed on.
            val ts = timeMetric.uptimeMs
            handleTrace(
                c_2.b(activity),
                activity,
                ts
            )
        }
    }

    override fun onNewSessionStarted(runningSession: RunningSession, previousSession: RunningSession?) {
        // The cast requires every RunningSession delivered here to be a SessionCacheModel. Any
        // other type throws ClassCastException on the calling thread before the task is queued.
        executor.execute(SetActiveSessionTask(
            1, this, runningSession as SessionCacheModel
        ))
    }

    override fun registerSessionObserver() {
        runCatching {
            CallTracer.registerListener(this)
        }.onFailure {
            "error while registering cp ui trace handler as SessionObserver".also { msg ->
                CallTracer.logError(logger, msg, it)
            }
        }
    }

    override fun unregisterSessionObserver() {
        runCatching {
            // Unregistering removes this straight from SessionCache's observer collection instead
            // of going through CallTracer, as registering does.
            SessionCache.getSessionCache().observers.remove(this)
        }.onFailure {
            "error while unregistering cp ui trace handler as SessionObserver".also { msg ->
                CallTracer.logError(logger, msg, it)
            }
        }
    }

    /**
     * The screen-rendering key and the trace id are both activityId, so stopFenvoVio
     * matches what startFenvoVio began.
     */
    fun handleTrace(
        activityId: String,
        activity: Activity,
        endUptimeMs: Long
    ) {
        // In trace mode 8 only the UI trace is ended; otherwise screen rendering is tracked around it.
        if (TextHelpers.defaultConfig().traceMode != 8) {
            val logger = logger
            val deviceStateProvider = deviceStateProvider
            val repo = repo

            // This must come before stopMilaTia, because the rendering stop below depends on that
            // call's result.
            fenvoVioRepo.startFenvoVio(
                activityId,
                activityId,
                endUptimeMs,
                null
            )
            // The rendering stop and the d_2.h call both run only when this result is non-null.
            val transaction = repo.stopMilaTia(
                traceId = activityId,
                activity = d_2.e(activity, deviceStateProvider, endUptimeMs)
            )
            if (transaction != null) {
                fenvoVioRepo.stopFenvoVio(activityId)
                d_2.h(
                    logger, activityId, transaction
                )
            }
        } else {
            // This is the same stop call as in the branch above, with activityId as the trace id,
            // so a trace ends the same way in every mode.
            val transaction = repo.stopMilaTia(
                traceId = activityId,
                activity = d_2.e(activity, deviceStateProvider, endUptimeMs)
            )
            if (transaction != null) {
                d_2.h(
                    logger, activityId, transaction
                )
            }
        }
    }
}
