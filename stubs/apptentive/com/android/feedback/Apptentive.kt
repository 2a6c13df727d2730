// Stand-in for Apptentive's Android SDK (Alchemer in-app surveys and messages), which no registry
// serves. It keeps the activity-info callback that the app registers, weakly, so that it never
// holds an activity past its life; it shows no survey.
package apptentive.com.android.feedback

import java.lang.ref.WeakReference

object Apptentive {
    private var activityInfoCallback: WeakReference<ApptentiveActivityInfo>? = null

    fun registerApptentiveActivityInfoCallback(apptentiveActivityInfo: ApptentiveActivityInfo) {
        activityInfoCallback = WeakReference(apptentiveActivityInfo)
    }

    fun unregisterApptentiveActivityInfoCallback() {
        activityInfoCallback = null
    }

    fun isApptentiveActivityInfoCallbackRegistered(): Boolean =
        activityInfoCallback?.get() != null
}
