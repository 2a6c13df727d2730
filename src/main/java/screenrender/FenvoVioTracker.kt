/*
 * Receives activity lifecycle callbacks and hands each one to the executor, so the callback
 * returns without waiting for any recording. Pause, create and resume queue a FenvoVioTask with
 * the matching mode, passing this tracker as both owner and callbacks and the activity as both
 * activity arguments. Destroy queues an ActionTask instead.
 */
package screenrender

import android.app.Activity
import android.os.Bundle
import com.bumptech.glide.c_2
import app.bridge3.ActionTask
import exclusions.ExcludedActivity
import app.lifecycle5.ActivityCallback
import app.prefs2.ApmConfig
import app.prefs2.FeatureConfigBase
import app.fenvovio.FenvoVioHandler
import timing.Timestamp
import java.util.concurrent.Executor

/**
 * This module handles attaining the FenvoVio metrics when a particular activity life cycle
 * changes
 */
public class FenvoVioTracker(
    val apmConfigurationProvider: FeatureConfigBase,
    val fenvoVioRepo: FenvoVioHandler,
    val executor: Executor
) : ActivityCallback {

    override fun onActivityPaused(activity: Activity, timeMetric: Timestamp, timestamp: Long) {
        executor.execute(
            FenvoVioTask(
                this,
                activity,
                this,
                activity,
                timeMetric,
                timestamp,
                PAUSE
            )
        )
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
        timeMetric: Timestamp,
        timestamp: Long
    ) {
        executor.execute(FenvoVioTask(this, activity, this, activity, timeMetric, timestamp, CREATE))
    }

    override fun onActivityResumed(
        activity: Activity,
        savedInstanceState: Bundle?,
        timeMetric: Timestamp,
        timestamp: Long
    ) {
        executor.execute(FenvoVioTask(this, activity, this, activity, timeMetric, timestamp, RESUME))
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroy callbacks carry no Timestamp, so one is built here on the reporting thread
        // before the task is queued.
        val timeMetric = Timestamp()

        executor.execute(
            ActionTask(
                this,
                activity,
                this,
                c_2.i(activity),
                timeMetric
            )
        )
    }

    public companion object {
        fun shouldTrack(owner: FenvoVioTracker, activity: Activity): Boolean {
            // Short-circuits: an ExcludedActivity returns false without reading the config, and
            // otherwise the provider must be an ApmConfig or the cast throws ClassCastException.
            return activity !is ExcludedActivity && (owner.apmConfigurationProvider as ApmConfig?)!!.isFeatureEnabled
        }
    }
}
