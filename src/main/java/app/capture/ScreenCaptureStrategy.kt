/*
 * Capture strategy picked by mode: mode 0 asks ScreenshotPermissionManager for a screenshot, and
 * any other value starts a permission request through AppUtils with the activity. Two shared
 * instances cover modes 0 and 1.
 */
package app.capture

import android.app.Activity
import app.dispatch5.ScreenshotPermissionManager
import app.notify.MultiNotificationHandler
import app.util6.AppUtils

class ScreenCaptureStrategy(val mode: Int) : AbstractCaptureStrategy() {
    override fun performCapture(
        activity: Activity,
        callback: MultiNotificationHandler
    ) {
        when (mode) {
            0 -> ScreenshotPermissionManager.instance.requestScreenshot(callback)
            else -> AppUtils.startPermissionRequest(activity, true, callback)
        }
    }

    companion object {
        val screenshotStrategy: ScreenCaptureStrategy = ScreenCaptureStrategy(0)
        val projectionStrategy: ScreenCaptureStrategy = ScreenCaptureStrategy(1)
    }
}
