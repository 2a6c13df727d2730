/*
 * Receives script calls through the callNativeFunction bridge, each carrying a function name, a
 * message id and JSON argument text, and routes them to handlers registered by name. Each handler
 * runs on a fresh thread and reports through a callback. The bridge wraps the outcome or failure
 * in a JSON message and evaluates onNativeMessage with it in the script context, keyed by message
 * id.
 */
package com.amplitude.android.engagement.bridge

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class AsyncNativeBridge(private val contextManager: ContextManager) : NativeBridgeHandler("callNativeFunction") {
    /**
     * Keyed by handler name; registering a second handler with the same name replaces the first.
     */
    private val handlers: MutableMap<String, AsyncHandler> = mutableMapOf()

    internal interface AsyncHandler {
        val name: String

        fun perform(msgId: String, args: JsonObject, callback: (AsyncNativeBridgeResult) -> Unit): String?
    }

    private val json =
        Json {
            encodeDefaults = true
            explicitNulls = true
            ignoreUnknownKeys = true
        }

    init {
        // Reads the first three arguments as strings, in order. Malformed JSON in the third is
        // answered with an error response rather than thrown, and the block returns null, so the
        // script gets no synchronous value.
        block = { args ->
            val functionName = args[0].toString()
            val msgId = args[1].toString()
            val dataJson = args[2].toString()

            try {
                val data = json.parseToJsonElement(dataJson).jsonObject
                handleMessage(functionName, msgId, data)
            } catch (e: Exception) {
                sendErrorResponse(msgId, "Failed to parse arguments JSON: ${e.message}")
            }
            null
        }
    }

    fun registerHandler(handler: AsyncHandler) {
        handlers[handler.name] = handler
    }

    private fun handleMessage(functionName: String, msgId: String, data: JsonObject) {
        val handler = handlers[functionName]
        if (handler == null) {
            sendErrorResponse(msgId, "No handler registered for function: $functionName")
            return
        }

        // A new thread per call keeps slow handlers off the bridge thread; there is no pool or
        // limit.
        val task = Thread { invokeHandler(handler, msgId, data, this) }
        task.start()
    }

    private fun buildPayload(
        msgId: String,
        data: String?,
        error: String?,
    ): String {
        // Data must be JSON text; it is parsed and re-serialized into a string field. For example,
        // {"a":1} becomes "data":"{\"a\":1}", and absent data becomes the string "null".
        val parsedData = json.parseToJsonElement(data ?: "null")
        val message =
            buildJsonObject {
                put("id", msgId)
                put("data", parsedData.toString())
                put("error", error)
            }
        return message.toString()
    }

    private fun sendSuccessResponse(
        msgId: String,
        data: String,
    ) {
        val message = buildPayload(msgId, data, null)
        // JSON object text is a valid script expression, so it is spliced directly into the call;
        // evaluation errors are only logged.
        contextManager.evaluateAsync("onNativeMessage($message)") { _, error ->
            if (error != null) {
                AmplitudeEngagementImpl.logger.error("Error sending success response: ${error.message}")
            }
        }
    }

    private fun sendErrorResponse(
        msgId: String,
        error: String,
    ) {
        val message = buildPayload(msgId, null, error)
        contextManager.evaluateAsync("onNativeMessage($message)") { _, evalError ->
            if (evalError != null) {
                AmplitudeEngagementImpl.logger.error("AsyncNativeBridge", "Error sending error response: ${evalError.message}")
            }
        }
    }

    companion object {
        private fun invokeHandler(
            handler: AsyncHandler,
            msgId: String,
            data: JsonObject,
            bridge: AsyncNativeBridge,
        ) {
            try {
                // perform's return value is ignored. Only the callback produces a reply, and a
                // synchronous exception becomes an error response carrying its message, or
                // "Unknown error".
                handler.perform(msgId, data) { result ->
                    when (result) {
                        is AsyncNativeBridgeResult.Success -> bridge.sendSuccessResponse(msgId, result.data)
                        is AsyncNativeBridgeResult.Error -> bridge.sendErrorResponse(msgId, result.error)
                    }
                }
            } catch (e: Exception) {
                bridge.sendErrorResponse(msgId, e.message ?: "Unknown error")
            }
        }
    }
}
