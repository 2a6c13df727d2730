/*
 * Records OkHttp calls into a network log, unless the Call cannot be obtained or interception is
 * switched off in the network repository or the NetworkFeatures configuration. intercept gets an
 * ActionCallback for the call from the shared OkHttp sanitizer and fills it with the method, URL
 * and headers from buildRequestHeaders. It then stamps start times, adds trace headers with
 * injectTraceHeader and proceeds. After a response or an IOException, setRequestBody copies the
 * sent body, GraphQL and Apollo detection chooses an operation name, populateResponse fills in the
 * response data, and releaseNetworkLog hands the log back for the call. Most failures in this
 * logging work are caught and passed to logInterceptionError so the real response still returns,
 * while network IOExceptions are rethrown.
 */
package network.okhttp

import android.support.v4.media.session.BelmetorHelpers
import app.bootstrap.AppUtils
import app.concurrent.Dependencies
import app.features3.getApmConfigurationProvider
import app.features3.getApmLogger
import app.features3.getNetworkRepository
import app.network4.NetworkFeatures
import app.timing.ActionCallback
import buffer.Buffer2
import com.bumptech.glide.CommonHelpers
import com.bumptech.glide.InternalLogger
import com.google.android.gms.internal.measurement.PauseIconPreviewLambda
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Locale

/**
 * The class has no fields, so all per-call data lives in the ActionCallback that the sanitizer
 * returns for each Call.
 */
@Suppress("DEPRECATION")
class OkHttpInterceptor : Interceptor {
    /**
     * Each early gate below sends the original request unchanged through chain.proceed and records
     * nothing.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Later steps use the Call as the key into the sanitizer and its trace context, so if
        // chain.call() throws, there is nothing to attach a log to.
        try {
            // call this just to make sure okhttp supports call method so we can use it
            chain.call()
        } catch (e: Throwable) {
            getApmLogger().d("OkHttp requests won't be captured because the OkHttp version you are using isn't supported by Belmetor. Please upgrade to OkHttp V3.14.0 or above.")
            return chain.proceed(chain.request())
        }

        val featureFlagsRepo = getNetworkRepository()
        // A null repository counts as disabled, and the call is also skipped when
        // isCpEnabledAndOldInterceptionIsNotEnabled is true.
        if (featureFlagsRepo == null || !featureFlagsRepo.isNetworkInterceptionEnabled || featureFlagsRepo.isCpEnabledAndOldInterceptionIsNotEnabled) {
            return chain.proceed(chain.request())
        }

        val networkFeatures = Dependencies.getConfiguration<NetworkFeatures>()
        if (!networkFeatures.isInterceptionEnabled(networkFeatures.v2OkHttpInterception)) {
            return chain.proceed(chain.request())
        }

        // These are declared before the try so the later stages can still run with defaults (no
        // header, null map, null callback) if population fails part way.
        var graphqlHeader: String? = null
        var isGraphqlHeaderExist = false
        var requestHeaders: HashMap<String, String>? = null
        var callback: ActionCallback? = null
        var request = chain.request()
        try {
            // If this throws, callback stays null: the request is still sent, but no timing, body
            // or response is recorded.
            callback = AppUtils.getOkHttpSanitizer().acquireNetworkLog(chain.call())
            val networkLog = callback.networkLog
            BelmetorHelpers.logVerbose(TAG, "populate network request started")
            // 2. populate request data
            val requestBody = request.body
            networkLog.method = request.method
            networkLog.url = request.url.toString()

            // 3. get headers
            requestHeaders = buildRequestHeaders(request, requestBody)
            // buildRequestHeaders lowercases names, so this lookup matches the marker header
            // whatever casing the caller used.
            isGraphqlHeaderExist = requestHeaders.containsKey("ibg-graphql-header")
            if (isGraphqlHeaderExist) {
                graphqlHeader = requestHeaders["ibg-graphql-header"]
            }
            // remove graphql header from request if exists
            if (requestHeaders.containsKey("ibg-graphql-header")) {
                requestHeaders.remove("ibg-graphql-header")
                // The marker is dropped from both the logged map and the outgoing request, so the
                // server never receives it, and its value stays in graphqlHeader as a protocol
                // fallback.
                request = request.newBuilder()
                    .removeHeader("ibg-graphql-header")
                    .build()
            }
            networkLog.requestHeaders = CommonHelpers.mapToJson(requestHeaders).toString();
            networkLog.requestContentType = requestHeaders["content-type"];

            // The escaped template holds the literal text $method and $url, which is replaced by
            // plain text; a POST to /graphql logs "Request [POST] <full url> has started."
            val s = "Request [\$method] \$url has started.".replace(
                "\$method",
                request.method
            ).replace(
                "\$url",
                request.url.toString()
            )
            getApmLogger().log(s)
        } catch (e: Throwable) {
            logInterceptionError(e)
        }

        if (callback != null) {
            // The nanoTime stamp pairs with recordFirstByteTime for duration, and startTime is
            // wall-clock time in microseconds, so 1500 ms becomes 1,500,000.
            callback.recordStartTime(System.nanoTime())
            // start time in microseconds
            callback.startTime = System.currentTimeMillis() * 1000
        }

        val response: Response
        try {
            // 4. inject trace header to request
            request = injectTraceHeader(chain.call(), request)

            // 5. call request
            response = chain.proceed(request)

            // 6.1 populate request body
            setRequestBody(callback, request)
        } catch (e: IOException) {
            // 6.2 populate request body
            setRequestBody(callback, request)
            // On failure the first-byte time marks the end, responseCode 0 stands for "no
            // response", and the exception's simple class name (for example
            // SocketTimeoutException) becomes the error message.
            val call = chain.call()
            try {
                if (callback != null) {
                    callback.recordFirstByteTime(System.nanoTime())
                    val errorMessage = e.javaClass.simpleName
                    val networkLog = callback.networkLog
                    networkLog.errorMessage = errorMessage
                    networkLog.responseCode = 0
                    // Unlike the success path, releaseNetworkLog receives the exception here.
                    AppUtils.getOkHttpSanitizer().releaseNetworkLog(call, e)
                    BelmetorHelpers.logErrorWithThrowable(TAG, "Failed to proceed request", e)
                }
            } catch (ex: Throwable) {
                logInterceptionError(ex)
            }
            // The original IOException is rethrown, so callers see the same failure they would see
            // without this interceptor.
            throw e
        }

        // check if it is an apollo request
        val isApolloRequest = if (requestHeaders != null && requestHeaders.containsKey("x-apollo-operation-name")) {
            // if an "x-apollo-operation-name" header exists, then it is an apollo request
            true
        } else {
            // if "x-apollo-operation-name" header doesn't exist, check the client library named in the request body
            val requestBodyString = callback?.networkLog?.requestBody
            // Only when no x-apollo-operation-name header was sent is the captured request body
            // parsed, looking for extensions.clientLibrary.name.
            if (!requestBodyString.isNullOrEmpty()) {
                try {
                    val extensionsJson = JSONObject(requestBodyString).optJSONObject("extensions")
                    if (extensionsJson != null) {
                        val clientJson = extensionsJson.optJSONObject("clientLibrary")
                        val name = if (clientJson != null) clientJson.optString("name") else ""
                        // For example, the name "Apollo-Kotlin" lowercases to "apollo-kotlin" and
                        // matches, while a missing clientLibrary gives "" and does not.
                        name.lowercase(Locale.US).contains("apollo")

                    } else {
                        false
                    }
                } catch (e: JSONException) {
                    BelmetorHelpers.logErrorWithThrowable(TAG, "Request body is not a valid JSON", e)
                    false
                }
            } else {
                false
            }
        }
        // Either the marker header or Apollo detection makes the call count as GraphQL, which also
        // decides whether populateResponse captures the response body.
        val isGraphqlRequest = isGraphqlHeaderExist || isApolloRequest

        var isGraphQlFeatureOn = false
        // Check if it is a graphql/ apollo request to check if it's feature is on/off
        if (isGraphqlRequest) {
            // The preference is read only for GraphQL calls, and a null preferences object counts
            // as the feature being off.
            val ibgCore = getApmConfigurationProvider().preferences()
            isGraphQlFeatureOn = ibgCore?.getBoolean("NETWORK_GRAPHQL_ENABLED", false) ?: false
        }

        if (callback != null) {
            val networkLog = callback.networkLog
            if (isGraphQlFeatureOn) {
                // first try to get operation name from header
                var gqlOperationName: String? = null
                try {
                    // The operation name is taken first from the Apollo header, then from the
                    // body's top-level operationName, where "" becomes null, and finally from the
                    // marker header's value.
                    gqlOperationName = if (requestHeaders != null && requestHeaders["x-apollo-operation-name"] != null) {
                        requestHeaders["x-apollo-operation-name"]
                    } else { // if the metadata does not exist in the headers, try to get it from the request body
                        val requestBodyString = networkLog.requestBody
                        if (!requestBodyString.isNullOrEmpty()) {
                            JSONObject(requestBodyString).optString("operationName").ifEmpty { null }
                        } else {
                            null
                        }
                    }
                } catch (e: JSONException) {
                    BelmetorHelpers.logErrorWithThrowable(TAG, "Request body is not a valid JSON", e)
                    gqlOperationName = null
                }
                // With the feature off, protocol is never set, even for a GraphQL call.
                networkLog.protocol = gqlOperationName ?: graphqlHeader
            }
        }

        val call = chain.call()
        try {
            // insert network log
            if (callback != null) {
                // The log is released only after the response fields are filled, and any failure
                // here is logged while the response is still returned.
                populateResponse(callback, isGraphQlFeatureOn, isGraphqlRequest, response)
                BelmetorHelpers.logVerbose(TAG, "inserting network log")
                AppUtils.getOkHttpSanitizer().releaseNetworkLog(call, null)
            }
        } catch (e: Throwable) {
            logInterceptionError(e)
        }

        return response
    }

    companion object {
        private const val TAG = "BelmetorAPMOkhttpInterceptor"
        private const val OMITTED_BODY = "Body omitted due to its large size > 1MB"
        private const val BODY_OMITTED_MULTIPART = "multipart body was omitted"

        @JvmStatic
        fun setRequestBody(callback: ActionCallback?, request: Request) {
            try {
                val requestBody = request.body
                // request body
                if (callback != null && requestBody != null) {
                    // contentLength() is -1 when the length is unknown, and that value is stored
                    // as it is.
                    val size = requestBody.contentLength()
                    callback.networkLog.requestBodySize = size

                    var bodyString: String? = null
                    try {
                        val contentType = requestBody.contentType()?.toString() ?: ""
                        if (PauseIconPreviewLambda.isMultipart(contentType)) {
                            bodyString = BODY_OMITTED_MULTIPART
                        } else {
                            if (requestBody.contentLength() <= 1048576L) {
                                val buffer = Buffer2()
                                requestBody.writeTo(buffer)
                                bodyString = buffer.readUtf8()
                            } else {
                                bodyString = OMITTED_BODY
                            }
                        }
                    } catch (e: IOException) {
                        // A read failure leaves bodyString null, and null is still passed to
                        // setRequestBodyText below.
                        BelmetorHelpers.logErrorWithThrowable(TAG, "Failed to read request body", e)
                    }

                    callback.setRequestBodyText(bodyString)
                }
            } catch (e: Exception) {
                BelmetorHelpers.logErrorWithThrowable(TAG, "Failed to handle Request body", e)
            }
        }

        @JvmStatic
        fun injectTraceHeader(call: Call, request: Request): Request {
            try {
                val okHttpSanitizer = AppUtils.getOkHttpSanitizer()
                val traceParentHeader = request.header("traceparent")
                val headers: List<Pair<String, String>>?
                synchronized(call) {
                    val traceContext = okHttpSanitizer.sanitizer[call]
                    headers = traceContext?.context?.parseTraceHeader(traceParentHeader)
                }
                // No trace context, or no headers to add, leaves the request unchanged.
                if (headers == null) {
                    return request
                }
                val builder = request.newBuilder()
                headers.forEach { pair ->
                    builder.addHeader(pair.first, pair.second)
                }
                return builder.build()
            } catch (t: Throwable) {
                InternalLogger.log(
                    "$TAG Error occurred while injecting \"BELMETOR-TRACE-ID\"",
                    exception = t
                )
            }
            // Any failure while building the trace headers also returns the unchanged request.
            return request
        }


        @JvmStatic
        fun logInterceptionError(t: Throwable) {
            try {
                InternalLogger.log(
                    "Exception while trying to intercept an OkHttp request",
                    exception = t
                )
                BelmetorHelpers.logErrorWithThrowable(
                    "BelmetorAPMOkhttpInterceptor",
                    "Exception while trying to intercept an OkHttp request", t
                )
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }

        @JvmStatic
        fun populateResponse(
            callback: ActionCallback,
            graphqlFeatureOn: Boolean,
            isGraphqlRequest: Boolean,
            response: Response
        ) {
            // 1- record response time
            callback.recordFirstByteTime(System.nanoTime())
            val responseCode = response.code
            val networkLog = callback.networkLog
            // 2- set response code, and error message
            networkLog.responseCode = responseCode
            // A positive status code clears any error message set earlier for this log.
            if (response.code > 0) {
                networkLog.errorMessage = null
            }

            val responseHeaders = HashMap<String, String>()
            val headers = response.headers
            for (i in 0 until headers.size) {
                // Names are lowercased, so a repeated header such as Set-Cookie keeps only its
                // last value.
                responseHeaders[headers.name(i).lowercase(Locale.getDefault())] = headers.value(i)
            }

            networkLog.responseHeaders = CommonHelpers.mapToJson(responseHeaders).toString()
            networkLog.responseContentType = responseHeaders["content-type"]
            // The content-length header gives the size for most calls, and for GraphQL calls it is
            // replaced below by the buffered byte count.
            val responseLength = responseHeaders["content-length"]
            if (responseLength != null) {
                networkLog.responseBodySize = responseLength.toLong()
            }

            try {
                if (isGraphqlRequest && response.body != null) {
                    // load the body into the source's buffer without consuming it
                    val bufferSize = Int.MAX_VALUE
                    // Only GraphQL responses have their body captured.
                    val source = response.body!!.source()
                    // request(Int.MAX_VALUE) pulls the whole body, up to that many bytes, into the
                    // source's buffer. Reading a clone leaves that buffer intact, so the app can
                    // still read the full body from the returned Response.
                    source.request(bufferSize.toLong())
                    val buffer = source.buffer
                    networkLog.responseBodySize = buffer.size
                    // exceeds max size, omit the body
                    val bodyString = if (networkLog.responseBodySize > 1048576L) {
                        OMITTED_BODY
                    } else {
                        buffer.clone().readString(Charset.forName("UTF-8"))
                    }
                    callback.setResponseBodyText(bodyString)
                    if (graphqlFeatureOn) {
                        var networkStatus: String? = null
                        // detect graphql network error
                        try {
                            // A non-empty errors array marks a GraphQL error, while the
                            // placeholder text or any body that is not JSON fails to parse and is
                            // silently ignored.
                            val jsonResponse = JSONObject(bodyString)
                            val errorsElement = jsonResponse.optJSONArray("errors")
                            if (errorsElement != null && errorsElement.length() != 0) {
                                networkStatus = "GraphQLError"
                            }
                        } catch (e: JSONException) {
                        }
                        if (networkStatus != null) {
                            networkLog.errorMessage = networkStatus
                        }
                    }
                }
            } catch (oom: OutOfMemoryError) {
                // An OutOfMemoryError is caught because the whole response body is held in memory
                // above, and the response is still returned.
                InternalLogger.log(
                    "Not enough memory for saving response",
                    exception = oom
                )
                BelmetorHelpers.logErrorWithThrowable(
                    "BelmetorAPMOkhttpInterceptor",
                    "Not enough memory for saving response",
                    oom
                )
            } catch (e: Exception) {
                BelmetorHelpers.logErrorWithThrowable("BelmetorAPMOkhttpInterceptor", "Failed to get response body", e)
            }
        }

        @JvmStatic
        fun buildRequestHeaders(request: Request, requestBody: RequestBody?): HashMap<String, String> {
            val requestHeaders = HashMap<String, String>()

            // add content-type, and content-length
            if (requestBody != null) {
                val contentType = requestBody.contentType()

                if (contentType != null) {
                    requestHeaders["content-type"] = contentType.toString()
                }

                // -1 means the length is unknown, so no content-length entry is added for it.
                if (requestBody.contentLength() != -1L) {
                    requestHeaders["content-length"] = requestBody.contentLength().toString()
                }
            }

            // add the rest
            val headers = request.headers
            for (i in 0 until headers.size) {
                requestHeaders[headers.name(i).lowercase(Locale.getDefault())] = headers.value(i)
            }

            return requestHeaders
        }
    }
}
