/*
 * Runs an HTTP request described by a bridge message's url and options, and hands the result to
 * the callback as a JSON string. perform reads url, method, body and headers from the arguments
 * and opens the connection. It writes the body when the method allows one, then reads the status
 * and body and builds an object with status, statusText, data, headers and ok. A thrown Exception
 * becomes an Error result, and the method itself returns null.
 */
package com.amplitude.android.engagement.bridge.handlers

import common.TypedDelegate as ValueHolder
import app.util3.TextHelpers
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.bridge.AsyncNativeBridge
import com.amplitude.android.engagement.bridge.AsyncNativeBridgeResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Handles `fetch` bridge messages: performs an HTTP request and reports the response
 * (status, status text, body and headers) back as JSON.
 */
class FetchHandler : AsyncNativeBridge.AsyncHandler {
    override val name: String = "fetch"

    override fun perform(
        msgId: String,
        args: JsonObject,
        callback: (AsyncNativeBridgeResult) -> Unit,
    ): String? {
        try {
            // A missing or JSON-null url becomes an empty string, which the URL constructor
            // rejects, so the request ends in the catch below.
            val url = args["url"]?.jsonPrimitive?.contentOrNull ?: ""
            val options = args["options"]?.jsonObject ?: JsonObject(emptyMap())

            // With no options the request is a GET with an empty body and no extra headers.
            val method = options["method"]?.jsonPrimitive?.contentOrNull ?: "GET"
            val body = options["body"]?.jsonPrimitive?.contentOrNull ?: ""
            val headers = options["headers"]?.jsonObject ?: JsonObject(emptyMap())

            AmplitudeEngagementImpl.logger.debug("About to fetch; url=$url, method=$method")

            // open the connection
            val connection = (ValueHolder.openMonitoredConnection(URL(url)) as HttpURLConnection).apply {
                requestMethod = method
                // Both timeouts are 15000 ms; hitting either throws, and the catch reports it.
                connectTimeout = 15000
                readTimeout = 15000
                for ((key, value) in headers) {
                    // JSON-null header values are skipped, while an object or array value makes
                    // jsonPrimitive throw and aborts the whole request.
                    value.jsonPrimitive.contentOrNull?.let { setRequestProperty(key, it) }
                }
            }

            // request headers as plain strings (not used further)
            val requestHeaders = headers.entries
                .mapNotNull { (key, value) -> value.jsonPrimitive.contentOrNull?.let { key to it } }
                .toMap(mutableMapOf())

            // send body for write methods
            if (method != "GET" && method != "HEAD" && body.isNotEmpty()) {
                // doOutput has to be set before outputStream is opened; a POST with an empty body
                // writes nothing.
                connection.doOutput = true
                connection.outputStream.use { os ->
                    os.write(body.toByteArray())
                    os.flush()
                }
            }

            // read response
            val status = connection.responseCode
            // Codes of 400 and up read errorStream, which can be null, in which case data falls
            // back as described below.
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            // The response body is read whole, so its line breaks are kept.
            val responseData = stream?.let { BufferedReader(InputStreamReader(it)) }?.use { it.readText() } ?: ""

            // A blank body is sent as "{}". The null-keyed status line is dropped from headers,
            // and repeated values are joined, so two Set-Cookie values become "a=1, b=2". ok is
            // true for any code below 400, redirects included.
            val response = JsonObject(
                mapOf(
                    "status" to JsonPrimitive(status),
                    "statusText" to JsonPrimitive(connection.responseMessage ?: ""),
                    "data" to JsonPrimitive(responseData.ifBlank { "{}" }),
                    "headers" to JsonObject(
                        connection.headerFields
                            .filterKeys { it != null }
                            .mapKeys { it.key!! }
                            .mapValues { JsonPrimitive(it.value.joinToString(", ")) as JsonElement },
                    ),
                    "ok" to JsonPrimitive(status < 400),
                ),
            )

            callback(AsyncNativeBridgeResult.Success(response.toString()))
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.error("Error during network request", e)
            // The error text is built from the exception with a "Fetch error: " prefix.
            callback(AsyncNativeBridgeResult.Error(TextHelpers.appendExceptionMessage(e, StringBuilder("Fetch error: "))))
        }

        return null
    }
}
