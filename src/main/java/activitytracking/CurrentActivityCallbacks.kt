package activitytracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.priraro.liskov.MainApplication

/**
 * Keeps MainApplication.currentActivity on the activity in front: set when an activity resumes,
 * cleared when that same activity pauses or is destroyed.
 */
class CurrentActivityCallbacks(private val application: MainApplication) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        application.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (application.currentActivity === activity) application.currentActivity = null
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (application.currentActivity === activity) application.currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
