/*
 * Wraps an activity's window callback in a WindowCallbackWrapper at most once per activity
 * hashCode, recording each hash so that a pause can restore the original callback and allow
 * rewrapping.
 */
package app.fragment

import android.app.Activity
import android.view.Window

object WindowCallbackInstaller {
    val activityHashes = ArrayList<Int>()

    fun wrapWindowCallback(activity: Activity) {
        val originalCallback: Window.Callback? = activity.window?.callback
        if (originalCallback != null &&
            originalCallback !is WindowCallbackWrapper &&
            activity.hashCode() !in activityHashes
        ) {
            activity.window?.callback = WindowCallbackWrapper(originalCallback)
            activityHashes.add(activity.hashCode())
        }
    }
}
