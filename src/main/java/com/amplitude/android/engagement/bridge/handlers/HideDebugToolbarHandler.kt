/*
 * Hides the debug overlay of the given engagement instance on the current activity's UI thread and
 * reports the outcome through the callback, or reports an Error when no activity is tracked.
 */
package com.amplitude.android.engagement.bridge.handlers

import app.util3.TextHelpers
import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.bridge.AsyncNativeBridge
import com.amplitude.android.engagement.bridge.AsyncNativeBridgeResult
import kotlinx.serialization.json.JsonObject

/**
 * Handles `hideDebugToolbar` bridge messages.
 */
class HideDebugToolbarHandler(private val engagement: AmplitudeEngagementImpl) : AsyncNativeBridge.AsyncHandler {
    override val name: String = "hideDebugToolbar"

    override fun perform(
        msgId: String,
        args: JsonObject,
        callback: (AsyncNativeBridgeResult) -> Unit,
    ): String? {
        AmplitudeEngagementImpl.logger.log("Hiding debug toolbar with args: $args")
        val activity = AmplitudeEngagementActivityMonitor.activity ?: run {
            callback(AsyncNativeBridgeResult.Error("No active activity to hide debug toolbar"))
            return ""
        }
        try {
            // runOnUiThread runs the block at once when already on the UI thread and queues it
            // otherwise. In the queued case "true" is sent before the overlay is hidden, and an
            // exception from hide does not reach this catch.
            activity.runOnUiThread {
                engagement.debugOverlayManager.hide()
            }
            callback(AsyncNativeBridgeResult.Success("true"))
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.log("Error hiding debug toolbar", e)
            callback(AsyncNativeBridgeResult.Error(TextHelpers.appendExceptionMessage(e, StringBuilder("Failed to hide debug toolbar: "))))
        }
        return null
    }
}
