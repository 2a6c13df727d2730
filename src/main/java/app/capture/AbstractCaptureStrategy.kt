/*
 * Template for screenshot capture: the final captureScreenshot logs, skips finishing activities,
 * stops the recording session with STOP_TRIM_KEEP when trimming is enabled, then hands off to the
 * subclass's performCapture. Any exception along the way is logged and then passed to
 * callback.onError rather than thrown.
 */
package app.capture

import android.app.Activity
import android.support.v4.media.session.b_2
import anr.CoreHelper
import anr.InstabugConfig
import app.notify.MultiNotificationHandler
import app.recording.StopAction
import chat.ChatRepository

abstract class AbstractCaptureStrategy : ScreenCaptureHandler {

    override final fun captureScreenshot(
        activity: Activity,
        callback: MultiNotificationHandler
    ) {
        b_2.r("BELMETOR-Core", "start capture screenshot Using MediaProjection")
        runCatching {
            // A finishing activity is skipped silently, so neither performCapture nor onError
            // runs.
            if (!activity.isFinishing) {
                CoreHelper.getInstance()
                if (InstabugConfig.current().trimEnabled) {
                    ChatRepository.getRecordingSession().stopWith(StopAction.STOP_TRIM_KEEP)
                }
                performCapture(activity, callback)
            }
        }.onFailure {
            b_2.O(
                "BELMETOR-Core",
                "something went wrong while capturing screenshot Using MediaProjection"
            )
        }.onFailure { callback.onError(it) }
    }

    abstract fun performCapture(activity: Activity, callback: MultiNotificationHandler)

    companion object {
        // Shared ScreenshotCapturer, created on first access to the companion.
        val instance = ScreenshotCapturer()
    }
}
