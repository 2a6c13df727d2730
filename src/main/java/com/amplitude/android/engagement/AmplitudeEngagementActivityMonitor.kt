package com.amplitude.android.engagement

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the most recently resumed activity (weakly, so it is not leaked) and tells the subscribed
 * listeners of each resume and of each change of activity.
 */
object AmplitudeEngagementActivityMonitor {
    private var activityRef: WeakReference<Activity>? = null
    private val listeners = CopyOnWriteArrayList<ActivityMonitorListener>()

    /** The resumed activity, or null before the first resume or once it is collected. */
    val activity: Activity?
        get() = activityRef?.get()

    fun subscribe(listener: ActivityMonitorListener) {
        listeners.addIfAbsent(listener)
    }

    fun unsubscribe(listener: ActivityMonitorListener) {
        listeners.remove(listener)
    }

    fun onActivityResumed(activity: Activity) {
        val changed = activityRef?.get() !== activity
        activityRef = WeakReference(activity)
        for (listener in listeners) {
            listener.onActivityResumed(activity)
            if (changed) listener.onActivityChanged(activity)
        }
    }
}
