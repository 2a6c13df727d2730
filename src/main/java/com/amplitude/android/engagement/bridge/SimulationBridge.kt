/*
 * Takes simulation context JSON from JavaScript through the "simulationActions" bridge and decodes
 * it into a SimulationContext. The result is written into the engagement's simulation context and
 * error-message fields on the main thread. JavaScript cannot reach any of this until
 * registerWithContext has run. The value returned to JavaScript only says whether decoding worked.
 * On failure the context is cleared and an error message is stored.
 */
package com.amplitude.android.engagement.bridge

import android.os.Handler
import android.os.Looper
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.util.debug.ViewHierarchyLogsBuffer
import kotlinx.serialization.json.Json

class SimulationBridge(private val contextManager: ContextManager, private val engagement: AmplitudeEngagementImpl) {
    /**
     * This stays null until registerWithContext runs, and each later call replaces it with a newly
     * built bridge.
     */
    private var simulationBridge: NativeBridge? = null

    fun registerWithContext() {
        val bridge = NativeBridge(contextManager,"simulationActions")
        simulationBridge = bridge

        bridge.register("updateSimulationContext") { params: Array<Any?> ->
            val json = params.getOrNull(0)?.toString()
            if (json == null) {
                AmplitudeEngagementImpl.logger.error("Failed to update simulation context, unable to parse context JSON")
                // State is only written in tasks posted to the main looper, while the JavaScript
                // caller gets false right away.
                Handler(Looper.getMainLooper()).post { reportInvalidContextJson() }
                return@register false
            }

            try {
                val decoder =
                    Json {
                        // Extra JSON fields are ignored. Bad syntax or missing required fields
                        // still throw and end up in the catch below.
                        ignoreUnknownKeys = true
                    }
                val parsedContext = decoder.decodeFromString(SimulationContext.serializer(), json)
                // true means decoding succeeded, but the context is only applied later, once the
                // posted task runs on the main thread.
                Handler(Looper.getMainLooper()).post { applySimulationContext(parsedContext) }
                true
            } catch (error: Exception) {
                val errorMessage =
                    "Failed to update simulation context: ${error.localizedMessage ?: error.message}"
                AmplitudeEngagementImpl.logger.error(errorMessage)
                Handler(Looper.getMainLooper()).post { clearContextWithError(errorMessage) }
                false
            }
        }
    }

    private fun clearContextWithError(errorMessage: String) {
        // Context and error are always set as a pair: an error comes with a null context, and
        // applying a context clears the error.
        engagement._simulationContext.value = null
        engagement._simulationContextErrorMessage.value = errorMessage
    }

    private fun applySimulationContext(context: SimulationContext) {
        engagement._simulationContext.value = context
        engagement._simulationContextErrorMessage.value = null
        // The simulated screen is passed to ViewHierarchyLogsBuffer only after the new state has
        // been stored.
        ViewHierarchyLogsBuffer.recordSimulationScreen(context.screen)
    }

    private fun reportInvalidContextJson() {
        clearContextWithError("Failed to update simulation context, unable to parse context JSON")
    }
}
