/*
 * Picks how a media-projection capture is carried out: type 0 asks the shared ScreenshotRequester
 * and any other type captures through TrackUtils. The base class's captureScreenshot runs its
 * checks and error reporting before calling doCapture.
 */
package app.capture

import android.app.Activity
import app.multitask.MultiTaskHost
import app.track.TrackUtils
import screenshot.ScreenshotRequester

class ScreenshotMethod(val type: Int) : MediaProjectionCapture() {
    override fun doCapture(
        activity: Activity,
        callback: MultiTaskHost
    ) {
        when (type) {
            0 -> {
                val requester = ScreenshotRequester.instance
                requester.requestScreenshot(callback)
            }

            else -> {
                TrackUtils.capture(activity, true, callback)
            }
        }
    }

    companion object {
        val firstMethod: ScreenshotMethod = ScreenshotMethod(0)
        val secondMethod: ScreenshotMethod = ScreenshotMethod(1)
    }
}
