/*
 * Bridge handler for showDebugToolbar that shows the engagement's debug overlay on the current
 * activity's UI thread. It calls the callback once, on the calling thread, then returns an empty
 * string when there is no activity and null otherwise.
 */
package com.amplitude.android.engagement.bridge.handlers

import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.AmplitudeEngagementImpl.Companion.logger
import com.amplitude.android.engagement.bridge.AsyncNativeBridge
import com.amplitude.android.engagement.bridge.AsyncNativeBridgeResult
import kotlinx.serialization.json.JsonObject

internal class ShowDebugToolbarHandler(
    private val engagement: AmplitudeEngagementImpl,
) : AsyncNativeBridge.AsyncHandler {
    override val name = "showDebugToolbar"

    override fun perform(
        msgId: String,
        args: JsonObject,
        callback: (AsyncNativeBridgeResult) -> Unit,
    ): String? {
        logger.log("Showing debug toolbar with args: $args")

        val activity = AmplitudeEngagementActivityMonitor.activity
        if (activity == null) {
            callback(AsyncNativeBridgeResult.Error("No active activity to show debug toolbar"))
            return ""
        }

        try {
            activity.runOnUiThread {
                engagement.debugOverlayManager.show()
            }
            // Success is reported right after the show is posted, before it runs; the catch covers
            // errors from posting only, not from show itself.
            callback(AsyncNativeBridgeResult.Success("true"))
        } catch (e: Exception) {
            logger.error("Error showing debug toolbar", e)
            callback(AsyncNativeBridgeResult.Error("Failed to show debug toolbar: ${e.message}"))
        }

        return null
    }
}
