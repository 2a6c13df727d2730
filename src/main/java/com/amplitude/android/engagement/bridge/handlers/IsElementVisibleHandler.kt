/*
 * Answers whether a selector matches any view in the current activity, always replying with a
 * Success result of "true" or "false". Argument checks run synchronously, while the view search
 * runs in a coroutine on the main thread. perform therefore returns null before the answer arrives
 * in that case, and the callback may fire later.
 */
package com.amplitude.android.engagement.bridge.handlers

import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.bridge.AsyncNativeBridge
import com.amplitude.android.engagement.bridge.AsyncNativeBridgeResult
import com.amplitude.android.engagement.ui.anchoring.findViewsWithSelector
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Handles `isElementVisible` bridge messages.
 * Reports whether any views match the given selector.
 */
class IsElementVisibleHandler : AsyncNativeBridge.AsyncHandler {
    override val name: String = "isElementVisible"
    /**
     * SupervisorJob keeps one failed search from cancelling the scope for later calls, and
     * Dispatchers.Main runs each search on the main thread.
     */
    private val handlerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName(name))

    override fun perform(
        msgId: String,
        args: JsonObject,
        callback: (AsyncNativeBridgeResult) -> Unit,
    ): String? {
        if (args.isNotEmpty()) {
            // With empty args, a missing selector or no current activity, the callback reports
            // "false".
            val selector = args["selector"]?.jsonPrimitive?.contentOrNull ?: run {
                callback(AsyncNativeBridgeResult.Success(false.toString()))
                return null
            }

            // The activity is taken when perform is called, so the search runs against that
            // activity even if another becomes current before the coroutine starts.
            AmplitudeEngagementActivityMonitor.activity?.let { activity ->
                handlerScope.launch {
                    try {
                        val found = findViewsWithSelector(activity, selector)
                        callback(AsyncNativeBridgeResult.Success(found.isNotEmpty().toString()))
                    } catch (e: Exception) {
                        AmplitudeEngagementImpl.logger.error("Error in isElementVisible for selector: $selector - ${e.message}", e)
                        // A failed search is reported as "false", the same as no match, so the
                        // caller cannot tell the two apart; only the log records the error.
                        callback(AsyncNativeBridgeResult.Success(false.toString()))
                    }
                }
            } ?: callback(AsyncNativeBridgeResult.Success(false.toString()))
        } else {
            callback(AsyncNativeBridgeResult.Success(false.toString()))
        }
        return null
    }
}
