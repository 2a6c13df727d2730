/*
 * On construction, registers an ActivityInsetsListener built from this watcher on the activity's
 * decor view. The activity is held only weakly, so the watcher does not keep it alive.
 */
package rating

import android.app.Activity
import app.dispatch4.KeyboardDurationDetector
import java.lang.ref.WeakReference

internal class ActivityInsetsWatcher(
    activity: Activity,
    val callback: KeyboardDurationDetector,
) {
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    var listening: Boolean = false

    init {
        val listener = ActivityInsetsListener(this)
        activityRef.get()?.window?.decorView?.setOnApplyWindowInsetsListener(listener)
    }
}
