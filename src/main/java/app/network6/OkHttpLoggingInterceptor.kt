/*
 * Intercepts each OkHttp request when a header/body handler is available and records it as a trace
 * in the log repository. Request and response details are captured into holders attached to the
 * tracked request, and the handler's invalidators may rewrite the request headers. The trace ends
 * once the response or the failure is known. Without a handler, the request passes through
 * untouched. The trace is keyed by the call, so repeated interceptions of one call share one trace
 * through the repository's reference counting.
 */
package app.network6

import ai.belmetor.library.util.TimeUtils
import android.support.v4.media.session.b_2
import app.embedded.DispatchingLambda
import com.bumptech.glide.c_2
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import details.RequestDetails
import app.error2.CoreUtils
import app.core3.AppServiceHub
import net.jalvovia.headers.HeaderBodyHandler
import java.util.concurrent.TimeUnit
import app.factory4.ThemeProviders
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import providers.InterceptionPolicy
import app.requests.TrackedRequestBuilder
import responses.ResponseDetails
import streams.BodyStreamProvider
import wrappers.TypedValueWrapper
import writers.RequestBodyWriter

/**
 * Belmetor's interceptor to intercept HTTP requests/responses and log the request/response details.
 */
internal class OkHttpLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // A null handler disables all capture, and the request then goes straight to proceed at
        // the end.
        val config = InterceptionPolicy(5).invoke() as HeaderBodyHandler?
        if (config != null) {
            b_2.O("BELMETOR-Core", "Start intercepting requests using BelmetorOkHttpInterceptor")
            val logRepository = ThemeProviders.logRepository.value
            // The wall-clock start is stored as the request date, while the monotonic nano time is
            // used only for the duration.
            val startDate: Long = TimeUtils.currentTimeMillis()
            val startTime: Long = TimeUtils.nanoTime()

            // the call identifies the trace; the request is used when the call is unavailable
            val reference: Any = runCatching { chain.call() }.getOrElse { chain.request() }

            val request = chain.request()
            val trackedRequestBuilder: TrackedRequestBuilder =
                logRepository.startTrace(reference, request.url.toString())

            val requestCapture = AppServiceHub(23)
            val responseCapture = TypedValueWrapper(21)
            val responseDetails = responseCapture.value as ResponseDetails

            // Keeps the earliest start when the trace is shared. A date of 0 or less counts as
            // unset, and a later interception with a larger start keeps the earlier date: for
            // example, stored 1000 and start 1200 keeps 1000.
            synchronized(trackedRequestBuilder) {
                val requestDate = trackedRequestBuilder.networkLog.rawRequestDate
                if (requestDate <= 0L || startDate < requestDate) {
                    trackedRequestBuilder.networkLog.rawRequestDate = startDate
                }
            }
            trackedRequestBuilder.bindingComponent = requestCapture
            trackedRequestBuilder.runningScript = responseCapture

            // Header rewriting is best-effort, so if the invalidator or the build throws, the
            // original request is sent unchanged. A null map from the invalidator yields a request
            // with no headers.
            val finalRequest: Request = runCatching {
                val headers = request.headers.toMap().toMutableMap()
                val modifiedHeaders =
                    config.requestHeadersInvalidators.invalidate(headers, trackedRequestBuilder)
                val modifiedRequestBuilder: Request.Builder =
                    request.newBuilder().headers((modifiedHeaders ?: emptyMap()).toHeaders())
                OkHttp3Instrumentation.build(modifiedRequestBuilder)
            }.onFailure {
                val message = CoreUtils.buildErrorMessage(null, it)
                c_2.g(message, 0, it)
                b_2.t("Belmetor-OkHttpInterceptor", message, it)
            }.getOrDefault(request)

            // On a failed proceed, the request is still captured and the response is marked with
            // code 0 and the error. The trace then ends before the exception is rethrown, so the
            // reference count is released.
            val response = try {
                chain.proceed(finalRequest)
            } catch (e: Throwable) {
                captureRequest(requestCapture, finalRequest, config)
                responseDetails.error = e
                responseDetails.code = 0
                finishTrace(trackedRequestBuilder, reference, startTime, logRepository)
                throw e
            }
            captureRequest(requestCapture, finalRequest, config)

            runCatching {
                responseDetails.headers = response.headers.toMap()
                responseDetails.code = response.code
                // A response with no body records only its headers and code, and the handler is
                // not called.
                val body = response.body ?: return@runCatching null
                val contentLength = body.contentLength()
                responseDetails.contentLength = contentLength
                config.handleResponse(
                    responseDetails.headers ?: emptyMap(),
                    contentLength,
                    BodyStreamProvider(18, responseCapture, body),
                    DispatchingLambda(responseCapture, 13),
                    response.request.url.toString()
                )
            }.onFailure {
                val message = CoreUtils.buildErrorMessage(null, it)
                c_2.g(message, 0, it)
                b_2.t("Belmetor-OkHttpInterceptor", message, it)
            }

            finishTrace(trackedRequestBuilder, reference, startTime, logRepository)
            return response
        }
        return chain.proceed(chain.request())
    }

    /**
     * The duration is in microseconds and only ever grows, so when one trace has several
     * interceptions the longest one wins. endTrace then releases one reference.
     */
    private fun finishTrace(
        trackedRequestBuilder: TrackedRequestBuilder,
        reference: Any,
        startTime: Long,
        logRepository: OkHttpLogRepository
    ) {
        runCatching {
            val duration = TimeUnit.NANOSECONDS.toMicros(TimeUtils.nanoTime() - startTime)
            synchronized(trackedRequestBuilder) {
                val networkLog = trackedRequestBuilder.networkLog
                if (duration > networkLog.totalDuration) {
                    networkLog.totalDuration = duration
                }
            }
            logRepository.endTrace(reference)
        }.onFailure {
            val message = CoreUtils.buildErrorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("Belmetor-OkHttpInterceptor", message, it)
        }
    }

    /**
     * Collects the headers into a map in which a repeated header name keeps its last value. It
     * then adds the body's content type as Content-Type.
     */
    private fun captureRequest(requestCapture: AppServiceHub, request: Request, config: HeaderBodyHandler) {
        val details = requestCapture.value as RequestDetails
        runCatching {
            val requestHeaders = HashMap<String, String>()
            for ((key, value) in request.headers) {
                requestHeaders[key] = value
            }
            request.body?.contentType()?.let {
                requestHeaders["Content-Type"] = it.toString()
            }

            details.headers = requestHeaders
            details.method = request.method

            request.body?.let { body ->
                details.contentLength = body.contentLength()
                // duplex and one-shot bodies can't be read a second time
                val canReadBody = runCatching { !body.isDuplex() && !body.isOneShot() }.getOrDefault(true)
                // The body goes to the handler only when it can be read again. If the duplex or
                // one-shot check throws, the body is treated as readable.
                body.takeIf { canReadBody }?.let { requestBody ->
                    config.handleRequest(
                        details.headers ?: emptyMap(),
                        requestBody.contentLength(),
                        RequestBodyWriter(requestBody, 25),
                        DispatchingLambda(requestCapture, 12)
                    )
                }
            }
        }.onFailure {
            val message = CoreUtils.buildErrorMessage(null, it)
            c_2.g(message, 0, it)
            b_2.t("Belmetor-OkHttpInterceptor", message, it)
        }
    }
}
