/*
 * Tracks foreground sessions from activity and memory callbacks. The first resume after a rearm
 * logs a StartEvent, and leaving the foreground logs an EndEvent and rearms the flag. The shared
 * isFirstResume flag lets the destroy and trim paths log an end only after a start has been
 * logged. Created, resumed and destroyed activities are also forwarded to the handler, cast to
 * RatingDialogDetection.
 */
package app.holder2

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import app.session.metrics.EndEvent
import app.session.metrics.StartEvent
import app.session5.SessionConfig
import callback.AppContext
import rating.detection.RatingDialogDetection

object RatingLifecycleCallbacks : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    // Set again whenever the app leaves the foreground, so the next resume reports a new start.
    @JvmField
    var isFirstResume = true

    /**
     * The handler value must be a RatingDialogDetection, or the cast throws ClassCastException on
     * every create, resume and destroy.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (SessionConfig.handlers.value as RatingDialogDetection)
            .onDialogActivityCreated(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Logs an end with isHidden true without checking isFirstResume, unlike the destroy and
        // trim paths.
        if (!AppContext.isAppForeground) {
            scheduleRatingCheck(true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Only the first resume after a rearm logs a start; later resumes just forward the class
        // name.
        if (isFirstResume) {
            AudioModeButtons.log(StartEvent)
            isFirstResume = false
        }
        (SessionConfig.handlers.value as RatingDialogDetection)
            .onDialogActivityResumed(activity::class.simpleName)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {
        (SessionConfig.handlers.value as RatingDialogDetection)
            .onDialogActivityDestroyed(activity::class.simpleName)
        // The isFirstResume check skips the end when stop already logged one, because stop rearms
        // the flag first.
        if (!AppContext.isAppForeground && !isFirstResume) {
            scheduleRatingCheck(true)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {
        // Once the UI is hidden, ends the session with isHidden false if not already ended, and rearms the start.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && !isFirstResume) {
            scheduleRatingCheck(false)
        }
    }

    /**
     * Logs an EndEvent carrying isHidden and rearms the flag so the next resume logs a StartEvent.
     */
    @JvmStatic
    fun scheduleRatingCheck(isHidden: Boolean) {
        AudioModeButtons.log(EndEvent(isHidden))
        isFirstResume = true
    }
}
