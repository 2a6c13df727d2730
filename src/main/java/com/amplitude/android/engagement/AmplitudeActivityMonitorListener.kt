/*
 * Reacts to each activity change by logging and then wiring the engagement to the new activity.
 * Two things happen in order: a delayed smart-interactions injection is posted to the main looper,
 * and the view-hierarchy listener is registered at once.
 */
package com.amplitude.android.engagement

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Forwards Activity changes to the engagement.
 */
class AmplitudeActivityMonitorListener(
    private val engagement: AmplitudeEngagementImpl
) : ActivityMonitorListener {
    override fun onActivityChanged(activity: Activity) {
        AmplitudeEngagementImpl.logger.debug(OnActivityChangedDebugMessage)
        // Inject the callback after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // This runs 100 ms later on the main thread and captures this same activity instance.
            engagement.injectSmartInteractionsCallbackIfNeeded(activity)
        }, 100L)

        // Runs synchronously, so it always happens before the delayed injection above.
        engagement.registerViewHierarchyMutationListener(activity)
    }
}
