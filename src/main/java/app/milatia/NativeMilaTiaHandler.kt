/*
 * Drives UI traces for native activities from lifecycle callbacks. Each callback queues a task on
 * executor and passes this handler and the activity along. Creation callbacks queue
 * ActivityTraceRunnable, with mode 1 for pre-created and 0 for created. Resume queues ue0_2 and
 * stop queues ActivityStoppedTask. The companion holds the helpers these tasks share: the tracking
 * check, trace-id building, UiTraceRecord construction and trace ending. Trace start and end both
 * derive their ids through getTraceId, so they must run for the same activity instance to match.
 */
package app.milatia

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.PowerManager
import app.dispatch2.CollectionState
import app.encoding.CallTracer
import app.event4.TelemetryHub
import app.features3.SessionCache
import app.holder4.SessionListener
import app.lifecycle5.ActivityCallback
import app.prefs2.ApmConfig
import app.fenvovio.FenvoVioHandler
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.ads.ue0_2
import device.DeviceStateProvider
import display.DeviceInfoHelper
import fragment.cache.SessionCacheModel
import jobs.ActivityStoppedTask
import app.logging.Logger
import metrics.TimeMetric
import sessions.RunningSession
import tasks.SetActiveSessionTask
import tracing.UiTraceRecord
import java.util.concurrent.Executor

/**
 * Handles UI traces of native activities.
 */
internal class NativeMilaTiaHandler(
    val executor: Executor,
    val repo: TelemetryHub,
    val configurationProvider: ApmConfig,
    val logger: Logger,
    val deviceStateProvider: DeviceStateProvider,
    val fenvoVioRepo: FenvoVioHandler
) : ActivityCallback, SessionListener {

    override fun onActivityResumed(activity: Activity, timeMetric: TimeMetric, uptimeMs: Long) {
        executor.execute(
            ue0_2(
                activity, this, this, activity, uptimeMs, timeMetric, 1
            )
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?, timeMetric: TimeMetric, uptimeMs: Long) {
        // Mode 0 makes ActivityTraceRunnable load a trace only if repo.traces has no entry for the
        // id yet.
        executor.execute(
            ActivityTraceRunnable(
                activity,
                this,
                this,
                activity,
                uptimeMs,
                0
            )
        )
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?, timeMetric: TimeMetric, uptimeMs: Long) {
        // Mode 1 loads without the existence check that mode 0 makes.
        executor.execute(
            ActivityTraceRunnable(
                activity,
                this,
                this,
                activity,
                uptimeMs,
                1
            )
        )
    }

    override fun onActivityStopped(activity: Activity, timeMetric: TimeMetric) {
        executor.execute(
            ActivityStoppedTask(
                activity, this, this, activity, timeMetric
            )
        )
    }

    override fun onNewSessionStarted(runningSession: RunningSession, previousSession: RunningSession?) {
        // Tag 2 here differs from tag 1 in CrossPlatformMilaTiaHandler.
        executor.execute(SetActiveSessionTask(
            2, this, runningSession as SessionCacheModel
        ))
    }

    override fun registerSessionObserver() {
        runCatching {
            CallTracer.registerListener(this)
        }.onFailure {
            "error while registering native ui trace handler as SessionObserver".also { msg ->
                CallTracer.logError(logger, msg, it)
            }
        }
    }

    override fun unregisterSessionObserver() {
        runCatching {
            SessionCache.getSessionCache().observers.remove(this)
        }.onFailure {
            "error while unregistering native ui trace handler as SessionObserver".also { msg ->
                CallTracer.logError(logger, msg, it)
            }
        }
    }

    companion object {
        /**
         * The CollectionState check comes first, so those activities are skipped even when tracing
         * is enabled. Every other activity is tracked exactly when isMilaTiaEnabled is on.
         */
        fun shouldTrackActivity(handler: NativeMilaTiaHandler, activity: Activity): Boolean {
            return when {
                activity is CollectionState -> false
                !handler.configurationProvider.isMilaTiaEnabled -> false
                else -> true
            }
        }

        fun getTraceId(activity: Activity): String {
            // Joins the c_2.b string and the activity's hashCode with a hyphen. For example,
            // "Main" and 1234 give "Main-1234", so two instances with different hash codes get
            // separate ids.
            return "${c_2.b(activity)}-${activity.hashCode()}"
        }

        fun createTraceRecord(
            handler: NativeMilaTiaHandler,
            traceId: Long,
            timeMetric: TimeMetric,
            activity: Activity,
        ): UiTraceRecord {
            // timestamp takes the wall clock and ticks the uptime clock, both from the same
            // TimeMetric. A missing PowerManager counts as power saving off. Every orientation
            // other than landscape, including undefined, is recorded as portrait. A null title
            // becomes an empty type.
            return UiTraceRecord(
                id = traceId,
                timestamp = timeMetric.wallMs,
                ticks = timeMetric.uptimeMs,
                orientation = DeviceInfoHelper.getDisplayRotation(activity),
                isLowPowerModeEnabled = (
                    activity.getSystemService(Context.POWER_SERVICE) as PowerManager?
                )?.isPowerSaveMode ?: false,
                orientationLong = if (activity.resources.configuration.orientation
                    == Configuration.ORIENTATION_LANDSCAPE
                ) "landscape" else "portrait",
                key = c_2.b(activity),
                type = activity.title?.toString().orEmpty()
            )
        }

        fun endMilaTia(
            handler: NativeMilaTiaHandler,
            activityId: String,
            activity: Activity,
            timeMetric: TimeMetric
        ) {
            // Rendering is keyed by c_2.i(activity), with activityId as the second argument, and
            // both wall time and uptime are passed. The cross-platform path uses activityId for
            // both arguments and passes null.
            handler.fenvoVioRepo.startFenvoVio(
                c_2.i(activity),
                activityId,
                timeMetric.wallMs,
                timeMetric.uptimeMs
            )
            // The id is rebuilt with getTraceId, so it equals the id used at creation only for the
            // same activity instance with an unchanged hashCode.
            val transaction = handler.repo.stopMilaTia(
                traceId = getTraceId(activity),
                activity = d_2.e(activity, handler.deviceStateProvider, timeMetric.uptimeMs)
            )
            if (transaction != null) {
                // This uses the same c_2.i key as the rendering start above, so it ends exactly
                // that rendering work.
                handler.fenvoVioRepo.stopFenvoVio(c_2.i(activity))
                d_2.h(
                    handler.logger, c_2.b(activity), transaction
                )
            }
        }
    }

}
