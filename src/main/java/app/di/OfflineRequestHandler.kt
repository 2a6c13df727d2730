/*
 * Turns a stored offline request into an HTTP call through the network service and folds the
 * outcome into an ApiSuccess or ApiFailure. Headers are rebuilt first by buildHeaders, then the
 * method string picks which service call carries them along with the body.
 */
package app.di

import app.logging.Logger
import app.offline.OfflineNetworkRequest
import com.priraro.liskov.sync.offline.OfflineNetworkService
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.LinkedHashMap
import kotlin.coroutines.cancellation.CancellationException

internal class OfflineRequestHandlerImpl(
    private val networkService: OfflineNetworkService,
    private val json: Json
) {

    fun buildHeaders(request: OfflineNetworkRequest): LinkedHashMap<String, String> {
        val result = LinkedHashMap<String, String>()

        // Headers are stored as a JSON object of name/value pairs
        request.headers?.let {
            // A malformed headers string is only logged, leaving the map empty so the request
            // still goes out without its stored headers.
            try {
                result.putAll(json.decodeFromString<Map<String, String>>(it))
            } catch (e: Exception) {
                Logger.d("Unable to add headers")
            }
        }

        request.body?.let {
            // The key match is exact, so only a stored header spelled "Content-Type" stops this
            // default.
            if (!result.containsKey("Content-Type")) {
                result["Content-Type"] = "application/json"
            }
        }

        return result
    }

    suspend fun sendRequest(request: OfflineNetworkRequest): ApiResponse {
        return try {
            val requestHeaders = buildHeaders(request)
            val headersMap = requestHeaders
            val method = request.method
            val endpoint = request.url

            // The media type is fixed here whatever Content-Type the stored headers give.
            val jsonBody = request.body?.toRequestBody("application/json".toMediaType())

            // Matching ignores case, so "post" works; GET and DELETE send no body even when one is
            // stored.
            val response = when (method.uppercase()) {
                "POST" -> networkService.post(endpoint, jsonBody, headersMap)
                "PATCH" -> networkService.patch(endpoint, jsonBody, headersMap)
                "GET" -> networkService.get(endpoint, headersMap)
                "PUT" -> networkService.put(endpoint, jsonBody, headersMap)
                "DELETE" -> networkService.delete(endpoint, headersMap)
                else -> throw IllegalArgumentException("Unsupported HTTP method: $method")
            }

            if (response.isSuccessful) {
                ApiSuccess(response.code(), response.body())
            } else {
                ApiFailure(response.code(), "HTTP ${response.code()}: ${response.message()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This also catches the unsupported-method exception, giving a failure with a null
            // status code.
            ApiFailure(null, e.message ?: "Unknown error occurred")
        }
    }
}
