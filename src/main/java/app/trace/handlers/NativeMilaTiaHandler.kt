/*
 * Turns activity lifecycle callbacks into native UI trace work, scheduling each callback as a
 * Runnable on the executor so repository and capture calls stay off the callback thread. Creation
 * and pre-creation schedule ActivityMilaTiaTask with type 0 or 1; start and resume schedule pe0_2
 * and AccountState. The companion holds the shared helpers those tasks use: the trace id format,
 * the tracking check, finishing a trace with its screen rendering capture, and building a
 * UiTraceSnapshot. Session changes update the session id in repo, and register and unregister
 * manage observer membership while logging failures.
 */
package app.trace.handlers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import app.di7.AppDependencies
import app.dispatch4.AccountState
import app.handlers.MultiRouteHub
import app.support2.AppUtils
import com.google.android.gms.internal.ads.pe0_2
import com.uber.rxdogtag.p
import config.ConfigurationProvider
import deviceinfo.DeviceUtils
import devicestate.DeviceStateProvider
import fragment.cache.CachedSession
import lifecycle.ActivityLifecycleCallbacks
import logging.Logger2
import metrics.TimeCapture
import observers.SessionObserver
import screen.rendering.FenvoVioCaptureHandler
import screens.ErrorState
import session.Session
import snapshot.UiTraceSnapshot
import milatia.MilaTiaHelpers
import java.util.concurrent.Executor

class NativeMilaTiaHandler(
    val executor: Executor,
    val repo: MultiRouteHub,
    val configurationProvider: ConfigurationProvider,
    val logger: Logger2,
    val deviceStateProvider: DeviceStateProvider,
    val fenvoVioRepo: FenvoVioCaptureHandler
) : ActivityLifecycleCallbacks, SessionObserver {

    override fun onActivityStarted(
        activity: Activity,
        timeMetric: TimeCapture,
        l: Long
    ) {
        // The handler is passed twice and the activity twice, together with the timestamp l,
        // timeMetric and 1.
        executor.execute(pe0_2(activity, this, this, activity, l, timeMetric, 1))
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
        timeMetric: TimeCapture,
        l: Long
    ) {
        // Type 0 is the creation branch, which creates a trace only when repo has none for the id.
        executor.execute(ActivityMilaTiaTask(activity, this, this, activity, l, 0))
    }

    override fun onActivityPreCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
        timeMetric: TimeCapture,
        l: Long
    ) {
        // Type 1 is the pre-creation branch, which calls create without checking for an existing
        // trace.
        executor.execute(ActivityMilaTiaTask(activity, this, this, activity, l, 1))
    }

    override fun onActivityResumed(activity: Activity, timeMetric: TimeCapture) {
            // The scheduled AccountState receives both timeMetric and the value 8, but not a
            // timestamp.
            executor.execute(
                AccountState(
                    activity,
                    this,
                    this,
                    activity,
                    timeMetric,
                    8
                )
            )
    }

    /**
     * Unregisters the [NativeMilaTiaHandler] from session changes
     */
    override fun unregister() {
        // Removal goes through a cast to MutableSet, and any Throwable is logged rather than
        // rethrown.
        try {
            (AppDependencies.getSessionCache().observers as MutableSet<Any>).remove(this)
        } catch (e: Throwable) {
            p.d(
                logger,
                "error while unregistering native ui trace handler as SessionObserver",
                e
            )
        }
    }

    /**
     * Registers the [NativeMilaTiaHandler] for session changes
     */
    override fun register() {
        try {
            // A failed registration is logged and leaves the handler outside session
            // notifications.
            AppUtils.registerListener(this)
        } catch (e: Throwable) {
            p.d(
                logger,
                "error while registering native ui trace handler as SessionObserver",
                e
            )
        }
    }

    override fun onNewSessionStarted(runningSession: Session, previousSession: Session?) {
        // The cast runs before scheduling, so a non-CachedSession throws on the caller's thread.
        val cachedSession = runningSession as CachedSession
        executor.execute { repo.updateSessionId(cachedSession) }
    }

    companion object {
        @JvmStatic
        fun buildTraceId(activity: Activity): String {
            // The id ends with activity.hashCode(), so two live instances that share the first
            // part still get distinct ids, for example "X-101" and "X-202".
            return p.b(activity) + "-" + activity.hashCode()
        }

        @JvmStatic
        fun shouldTrack(
            nativeMilaTiaHandler: NativeMilaTiaHandler,
            activity: Activity
        ): Boolean {
            // Both conditions must hold: activities implementing ErrorState are never tracked, and
            // nothing is tracked while auto UI trace is disabled.
            return (activity !is ErrorState
                    && nativeMilaTiaHandler.configurationProvider.isAutoMilaTiaEnabled()
                    )
        }

        @JvmStatic
        fun finishTrace(
            nativeMilaTiaHandler: NativeMilaTiaHandler,
            traceId: String,
            activity: Activity,
            endTime: TimeCapture
        ) {
            // The capture is keyed by p.g(activity) and given the start and end times of endTime;
            // the traceId argument is used only here.
            nativeMilaTiaHandler.fenvoVioRepo.startCapture(
                p.g(activity),
                traceId,
                endTime.startTime,
                endTime.endTime
            )
            // The trace is looked up by buildTraceId(activity), the same id format
            // ActivityMilaTiaTask uses at creation, and its metrics are stamped with
            // endTime.endTime.
            val nativeTrace = nativeMilaTiaHandler.repo.stopTrace(
                buildTraceId(
                    activity
                ),
                MilaTiaHelpers.createActivityMetrics(
                    activity,
                    nativeMilaTiaHandler.deviceStateProvider,
                    endTime.endTime
                )
            )
            // When stopTrace returns null, the capture started above is not stopped here and the
            // trace is not ended.
            if (nativeTrace != null) {
                nativeMilaTiaHandler.fenvoVioRepo.stopCapture(
                    p.g(activity)
                )
                // The trace is ended under the p.b(activity) value rather than under the full
                // built id.
                MilaTiaHelpers.endAutoMilaTia(nativeMilaTiaHandler.logger, p.b(activity), nativeTrace)
            }
        }

        @JvmStatic
        fun createTraceSnapshot(
            nativeMilaTiaHandler: NativeMilaTiaHandler,
            traceTimestamp: Long,
            appStartMoment: TimeCapture,
            activity: Activity
        ): UiTraceSnapshot {
            // Power save is reported as false when the PowerManager service is null, because the
            // null-safe call yields null and null == true is false.
            return UiTraceSnapshot(
                traceTimestamp, appStartMoment.startTime, appStartMoment.endTime,
                DeviceUtils.getBatteryLevel(activity),
                (activity.getSystemService(Context.POWER_SERVICE) as PowerManager?)?.isPowerSaveMode() == true,
                if (activity.getResources().getConfiguration().orientation == 2) "landscape" else "portrait",
                p.b(
                    activity
                ),
                if ((if (activity.getTitle() == null) "" else activity.getTitle()).toString()
                        .isNotEmpty()
                ) (if (activity.getTitle() == null) "" else
                    activity.getTitle()).toString() else ""
            )
        }
    }
}
