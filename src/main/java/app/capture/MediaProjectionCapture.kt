/*
 * Gives the media-projection screenshot methods a shared frame. captureScreenshot is final: it
 * logs, skips finishing activities, may switch the shared cache's trim mode, and then hands off to
 * the subclass's doCapture. Any exception from these steps is logged and passed to
 * onScreenshotError. Success is reported by doCapture itself, not here.
 */
package app.capture

import android.app.Activity
import app.apm.network.PerSessionSettings
import app.apm.network.SdkTheme
import app.cache.SharedCache
import app.events7.TrimMode
import app.logging.BelmetorUtils
import app.multitask.MultiTaskHost

abstract class MediaProjectionCapture : ScreenshotCaptureStrategy {
    final override fun captureScreenshot(
        activity: Activity,
        callback: MultiTaskHost
    ) {
        BelmetorUtils.logDebug("BELMETOR-Core", 
            "start capture screenshot Using MediaProjection"
        )
        val runCatching = kotlin.runCatching {
            // For a finishing activity nothing is captured and no callback is invoked.
            if (!activity.isFinishing()) {
                SdkTheme.getInstance()
                // The trim mode changes only when the current session settings ask for it, and
                // always before doCapture runs.
                if (PerSessionSettings.getCurrent().stopTrimOnCapture) {
                    val sharedInstance = SharedCache.getSharedInstance()
                    sharedInstance.setTrimMode(TrimMode.STOP_TRIM_KEEP)
                }
                doCapture(activity, callback)
            }
        }
        if (runCatching.isFailure) {
            BelmetorUtils.logVerbose("BELMETOR-Core", 
                "something went wrong while capturing screenshot Using MediaProjection"
            )
        }
        runCatching.exceptionOrNull()?.let { callback.onScreenshotError(it) }
    }

    abstract fun doCapture(
        activity: Activity,
        callback: MultiTaskHost
    )

    companion object {
        val instance: ScreenshotCapturer = ScreenshotCapturer()
    }
}
