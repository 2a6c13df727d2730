// Stand-in for Apptentive's Android SDK (see Apptentive.kt): the callback through which the SDK
// reaches the activity in front.
package apptentive.com.android.feedback

import android.app.Activity

interface ApptentiveActivityInfo {
    fun getApptentiveActivityInfo(): Activity
}
