/*
 * Times each OkHttp request and response and records them into a network log, but only when
 * network hooks are available. intercept opens or joins a trace in OkHttpRepo keyed by the call,
 * and lets the header hook rewrite the outgoing headers. It then proceeds down the chain, fills
 * the shared response details and hands the response body to the hooks. captureRequest records the
 * request side, and finishTrace stores the duration and ends the trace. Both run on success and on
 * failure, and every hook or recording error is reported and logged instead of breaking the
 * request.
 */
package net.obvara

import ai.belmetor.library.util.TimeUtils
import apm.ApmRegistry
import app.ads4.AdParamsBuilder
import app.collection.NetworkLogBuilder
import app.debug.SwitchedLambda
import app.delegates.TypedDelegate
import app.diagnostics.util.AppHelpers
import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase
import details.ResponseDetails
import errors.ErrorMessages
import hooks.NetworkHooks
import app.layout.motion.MultiplexLambda
import logging.SdkLogger
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import streams.StreamLambda
import supplier.ValueSupplier
import java.util.concurrent.TimeUnit

class BelmetorOkHttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val networkHooks = ValueSupplier(5).invoke() as NetworkHooks?
        if (networkHooks != null) {
            SdkLogger.logVerbose("BELMETOR-Core", "Start intercepting requests using BelmetorOkHttpInterceptor")

            val repo = ApmRegistry.okHttpRepo
            val startTimeMillis = TimeUtils.currentTimeMillis()
            val startTimeNanos = TimeUtils.nanoTime()
            // The call is the trace key; the request stands in when no call is available
            val reference: Any = runCatching { chain.call() }.getOrElse { chain.request() }
            val request = chain.request()
            // A second interception with the same reference joins the existing log rather than
            // starting a new one.
            val log = repo.startTrace(reference, request.url.toString())
            val requestData = FetchArticleDetailByDeeplinkUrlUseCase(17)
            val responseData = TypedDelegate(23)
            val responseDetails = responseData.data as ResponseDetails
            // The log can be shared by concurrent interceptions of the same reference, so its
            // start time is updated under its lock. For example, a recorded start of 1000 and a
            // new one of 1200 leaves 1000, while a recorded 0 takes 1200.
            synchronized(log) {
                // Keep the earliest start time
                val recordedStart = log.timing.startTimeMillis
                if (!(recordedStart > 0L && startTimeMillis >= recordedStart)) {
                    log.timing.startTimeMillis = startTimeMillis
                }
            }
            log.requestData = requestData
            log.responseData = responseData

            val updatedRequest =
                runCatching {
                    val headersMap = request.headers.toMap().toMutableMap()
                    // A null result from the hook sends the request with no headers at all.
                    val updatedHeaders = networkHooks.headersHook.onRequestHeaders(headersMap, log)
                    request
                        .newBuilder()
                        .headers((updatedHeaders ?: emptyMap()).toHeaders())
                        .build()
                }
            updatedRequest.exceptionOrNull()?.let { error ->
                val message = ErrorMessages.describe(null, error)
                AppHelpers.reportNonFatalError(message, 0, error)
                SdkLogger.logError("Belmetor-OkHttpInterceptor", message, error)
            }
            // If rewriting the headers failed, the original request is sent unchanged.
            val actualRequest = updatedRequest.getOrDefault(request)

            val response =
                try {
                    chain.proceed(actualRequest)
                } catch (e: Throwable) {
                    captureRequest(requestData, actualRequest, networkHooks)
                    responseDetails.error = e
                    responseDetails.statusCode = 0
                    finishTrace(log, reference, startTimeNanos, repo)
                    throw e
                }
            captureRequest(requestData, actualRequest, networkHooks)

            runCatching {
                responseDetails.headers = response.headers.toMap()
                responseDetails.statusCode = response.code
                // Status and headers are already recorded, so a missing body only skips the body
                // hook.
                val body = response.body ?: return@runCatching null
                val contentLength = body.contentLength()
                responseDetails.contentLength = contentLength
                networkHooks.onResponseBody(
                    responseDetails.headers ?: emptyMap(),
                    contentLength,
                    StreamLambda(11, responseData, body),
                    MultiplexLambda(responseData, 15),
                    response.request.url.toString(),
                )
            }.exceptionOrNull()?.let { error ->
                val message = ErrorMessages.describe(null, error)
                AppHelpers.reportNonFatalError(message, 0, error)
                SdkLogger.logError("Belmetor-OkHttpInterceptor", message, error)
            }

            finishTrace(log, reference, startTimeNanos, repo)
            return response
        }
        // Without hooks the request passes through with no trace and no log.
        return chain.proceed(chain.request())
    }

    companion object {
        @JvmStatic
        fun captureRequest(
            requestData: FetchArticleDetailByDeeplinkUrlUseCase,
            request: Request,
            hooks: NetworkHooks,
        ) {
            // Records headers, method and body size into the request data. It then passes the body
            // to the request-body hook unless the body is duplex or one-shot.
            val headerData = requestData.data as AdParamsBuilder
            runCatching {
                val headersMap = HashMap<String, String>()
                // With repeated header names the last value wins, and a Content-Type taken from
                // the body then overrides any header of that name.
                request.headers.forEach { (key, value) -> headersMap[key] = value }
                request.body?.contentType()?.let { contentType ->
                    headersMap["Content-Type"] = contentType.toString()
                }
                headerData.context = headersMap
                headerData.extra = request.method

                val requestBody = request.body
                if (requestBody != null) {
                    // OkHttp reports -1 here when the length is unknown.
                    headerData.source = requestBody.contentLength()

                    // Duplex and one-shot bodies are skipped; if the check itself fails the body is still logged
                    val logRequestBody =
                        runCatching { !requestBody.isDuplex() && !requestBody.isOneShot() }
                            .getOrDefault(true)

                    val body = if (logRequestBody) requestBody else null

                    body?.let {
                        hooks.onRequestBody(
                            originalHeaders = headerData.context ?: emptyMap(),
                            originalSize = body.contentLength(),
                            previousInputStreamSupplier = SwitchedLambda(body, 14),
                            listener = MultiplexLambda(requestData, 14),
                        )
                    }
                } else {
                    null
                }
            }.exceptionOrNull()?.let { error ->
                val message = ErrorMessages.describe(null, error)
                AppHelpers.reportNonFatalError(message, 0, error)
                SdkLogger.logError("Belmetor-OkHttpInterceptor", message, error)
            }
        }

        @JvmStatic
        fun finishTrace(
            log: NetworkLogBuilder,
            reference: Any,
            startTimeNanos: Long,
            repo: OkHttpRepo,
        ) {
            runCatching {
                // Elapsed time since the interception started, in microseconds; for example,
                // 2,500,000 ns gives 2500.
                val duration = TimeUnit.NANOSECONDS.toMicros(TimeUtils.nanoTime() - startTimeNanos)
                // Only a longer duration replaces the stored one, so a log shared by overlapping
                // calls keeps the longest. For example, 2500 against a stored 3000 leaves 3000.
                synchronized(log) {
                    val timing = log.timing
                    if (duration > timing.durationMicros) {
                        timing.durationMicros = duration
                    }
                }
                repo.endTrace(reference)
            }.exceptionOrNull()?.let { throwable ->
                val message = ErrorMessages.describe(null, throwable)
                AppHelpers.reportNonFatalError(message, 0, throwable)
                SdkLogger.logError("Belmetor-OkHttpInterceptor", message, throwable)
            }
        }
    }
}
