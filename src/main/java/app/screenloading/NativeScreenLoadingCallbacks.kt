/*
 * Screen-loading lifecycle listener in which every overridden callback only builds a task and
 * hands it to the executor, so nothing runs on the caller's thread. Created and pre-created events
 * go to ScreenLoadingCallbackTask, which writes screensData entries. Start, resume and pause
 * phases go to ScreenLoadingLifecycleTask with an integer code each, and post-pause goes to
 * ActivityEventTask. Each task receives this listener and the activity twice, and reads the
 * executor, logger, configuration and repository back from the public properties.
 */
package app.screenloading

import android.app.Activity
import android.os.Bundle
import app.config.ApmConfig
import app.config.ConfigurationProvider
import app.core.ExcludedActivity
import app.lifecycle.ActivityLifecycleCallbacks
import app.logging.Logger
import app.nativeloading.NativeScreenLoadingRepository
import app.tasks.ActivityEventTask
import app.threading.MainThreadHandlerProvider
import app.timing.TimeCapture
import java.util.concurrent.Executor

class NativeScreenLoadingCallbacks(
    val executor: Executor,
    mainThreadHandlerProvider: MainThreadHandlerProvider,
    val configurationProvider: ApmConfig,
    val nativeScreenLoadingRepo: NativeScreenLoadingRepository,
    val logger: Logger,
) : ActivityLifecycleCallbacks {
    /**
     * The codes passed to ScreenLoadingLifecycleTask, 0 to 6, are distinct across the seven
     * callbacks that use it.
     */
    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?, timeMetric: TimeCapture) {
        executor.execute(
            ScreenLoadingLifecycleTask(this, activity, this, activity, timeMetric, 0)
        )
    }

    override fun onActivityPreStarted(activity: Activity, timeMetric: TimeCapture) {
        executor.execute(
            ScreenLoadingLifecycleTask(this, activity, this, activity, timeMetric, 1)
        )
    }

    override fun onActivityStarted(activity: Activity, timeMetric: TimeCapture, startTime: Long) {
        executor.execute(
            ScreenLoadingLifecycleTask(this, activity, this, activity, timeMetric, 5)
        )
    }

    override fun onActivityPostStarted(activity: Activity, timeMetric: TimeCapture) {
        executor.execute(
            ScreenLoadingLifecycleTask(this, activity, this, activity, timeMetric, 2)
        )
    }

    /**
     * The timeout given here is carried into the ScreenLoadingEntry; callbackType 0 selects the
     * branch that keeps an existing entry.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?, timeMetric: TimeCapture, timeoutMillis: Long) {
        executor.execute(
            ScreenLoadingCallbackTask(
                repository = this,
                activity = activity,
                repository2 = this,
                activity2 = activity,
                timeoutMillis = timeoutMillis,
                timeMetric = timeMetric,
                callbackType = 0
            )
        )
    }

    override fun onActivityResumed(activity: Activity, timeMetric: TimeCapture) {
        executor.execute(
            ScreenLoadingLifecycleTask(this, activity, this, activity, timeMetric, 3)
        )
    }

    /**
     * callbackType 1 selects the branch that always replaces the screen's entry.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?, timeMetric: TimeCapture, timeoutMillis: Long) {
        executor.execute(
            ScreenLoadingCallbackTask(
                repository = this,
                activity = activity,
                repository2 = this,
                activity2 = activity,
                timeoutMillis = timeoutMillis,
                timeMetric = timeMetric,
                callbackType = 1
            )
        )
    }

    override fun onActivityPrePaused(activity: Activity, timeMetric: TimeCapture) {
        executor.execute(
            ScreenLoadingLifecycleTask(this, activity, this, activity, timeMetric, 4)
        )
    }

    override fun onActivityPaused(activity: Activity, timeMetric: TimeCapture) {
        executor.execute(
            ScreenLoadingLifecycleTask(this, activity, this, activity, timeMetric, 6)
        )
    }

    override fun onActivityPostPaused(activity: Activity, timeMetric: TimeCapture) {
        executor.execute(
            ActivityEventTask(this, activity, this, activity, 10)
        )
    }

    /**
     * True only when the activity is not an ExcludedActivity and native screen loading is enabled
     * in the configuration. For an excluded activity the configuration is never queried, since ||
     * stops at the first true operand.
     */
    fun isScreenLoadingEnabled(activity: Activity): Boolean {
        return !(activity is ExcludedActivity || (configurationProvider as ConfigurationProvider).isNativeScreenLoadingEnabled().not())
    }
}
