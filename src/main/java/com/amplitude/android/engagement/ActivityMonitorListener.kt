package com.amplitude.android.engagement

import android.app.Activity

/**
 * Told by [AmplitudeEngagementActivityMonitor] when an activity resumes, and when the resumed
 * activity is another one than before. Both calls do nothing unless overridden.
 */
interface ActivityMonitorListener {
    fun onActivityChanged(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}
}
