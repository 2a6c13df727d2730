/*
 * Wraps an HttpURLConnection so that each call is forwarded to the delegate, while the request
 * method, headers, status code, body size, timing and any failure are copied into a RequestBuilder
 * log. The first call that reaches the network side starts the log through beginRequestLogging.
 * finishLogging closes it: it stamps the duration, attaches the error and hands the log to the
 * NetworkExecutor, after which the completed flag freezes the record. Request and response streams
 * are swapped for wrappers from the HeaderBodyHandler and cached for each underlying stream.
 * Failures in this bookkeeping are caught and reported, and only the delegate's own exceptions are
 * rethrown to the caller.
 */
package app.trace2

import ai.belmetor.library.util.TimeUtils
import android.support.v4.media.session.b_2
import com.bumptech.glide.c_2
import app.embedded.EmbeddedLambda
import errors.ErrorMessages
import app.wrappers.TaggedHolder
import net.jalvovia.headers.HeaderBodyHandler
import app.network7.RequestBuilder
import app.concurrent.NetworkExecutor
import requestlog.RequestDetails
import responselog.ResponseDetails
import app.sdk.SdkUtils
import app.crashes.DispatchTask
import app.graphql.builder.TypedWrapper
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.security.Permission
import java.util.concurrent.TimeUnit

/**
 * The url is used only to label the log entry. All real work is forwarded to delegate.
 */
open class InstrumentedUrlConnection(
    url: URL,
    private val delegate: HttpURLConnection,
    private val interceptor: HeaderBodyHandler,
    private val processor: NetworkExecutor
) {

    /**
     * Each value is cast to RequestDetails or ResponseDetails wherever it is used. If a cast
     * fails, the surrounding runCatching absorbs the failure.
     */
    private val requestHolder = TaggedHolder(23)
    private val responseHolder = TypedWrapper(21)
    /**
     * The init block installs these exact maps as the header collections of the request and
     * response details. Later writes here therefore show up in the log without any copying.
     */
    private val requestHeaders = HashMap<String, String>()
    private val responseHeaders = HashMap<String, String>()
    /**
     * The log entry that is filled in during the call and passed to processor.process at
     * completion.
     */
    private val networkLog = RequestBuilder(2, url.toString())

    /**
     * Set once by beginRequestLogging. finishLogging does nothing until it is true.
     */
    private var requestStarted = false
    /**
     * Once true, no recorded field changes, and both beginRequestLogging and finishLogging return
     * at once, so the log is sent at most once.
     */
    private var completed = false
    /**
     * The last wrapper and the raw stream it wraps. A new wrapper is built only when the delegate
     * returns a stream not equal to the cached one.
     */
    private var wrappedInputStream: InputStream? = null
    private var wrappedOutputStream: OutputStream? = null
    private var lastInputStream: InputStream? = null
    private var lastOutputStream: OutputStream? = null
    /**
     * Monotonic start time. It stays null until logging begins, and in that case no duration is
     * written.
     */
    private var startNanos: Long? = null

    init {
        (requestHolder.value as RequestDetails).headers = requestHeaders
        networkLog.request = requestHolder
        (responseHolder.value as ResponseDetails).headers = responseHeaders
        networkLog.response = responseHolder

        runCatching {
            // Copies headers the caller set before this wrapper existed. Entries with a null key
            // are skipped.
            delegate.requestProperties?.forEach { entry ->
                val key = entry.key ?: return@forEach
                // A multi-valued header collapses into one comma-joined string, and an all-null or
                // empty value list is dropped.
                joinHeaderValues(entry)?.let { requestHeaders[key] = it }
            }
            // Headers the interceptor wants added, unless the caller already set them
            interceptor.requestHeadersInvalidators.invalidate(requestHeaders, networkLog)?.forEach { (key, value) ->
                if (delegate.getRequestProperty(key) == null) {
                    // Goes through this class's setRequestProperty, so the added header is both
                    // recorded and sent on the delegate.
                    setRequestProperty(key, value)
                }
            }
        }.onFailure {
            // Failures here are only reported. Construction still succeeds with whatever headers
            // were copied so far.
            val message = ErrorMessages.getDefaultErrorMsgString(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }
    }

    val inputStream: InputStream?
        get() {
            // Timing starts before the delegate call, because reading the input stream may connect
            // and block.
            beginRequestLogging()
            val result = runCatching { delegate.inputStream }
            // A delegate exception closes the log with that error and is then rethrown unchanged
            // by getOrThrow.
            result.exceptionOrNull()?.let { finishLogging(it) }
            return result.getOrThrow()?.let { wrapInputStream(it) }
        }
    val permission: Permission
        get() {
            // Does not start logging itself. A failure still produces a log, because finishLogging
            // calls beginRequestLogging first.
            val result = runCatching { delegate.permission }
            result.exceptionOrNull()?.let { finishLogging(it) }
            return result.getOrThrow()
        }
    val requestMethod: String?
        get() {
            // Reading the method also records it. A null result is returned without recording.
            val result = delegate.requestMethod
            return result?.also {
                runCatching {
                    if (!completed) {
                        (requestHolder.value as RequestDetails).method = it
                    }
                }.onFailure { error ->
                    b_2.t("BELMETOR-Core", ErrorMessages.getDefaultErrorMsgString(null, error), error)
                }
            }
        }
    val responseCode: Int
        get() {
            beginRequestLogging()
            val result = runCatching { delegate.responseCode }
            result.exceptionOrNull()?.let { finishLogging(it) }
            // The status code is recorded only after a successful read and only while the log is
            // open.
            return result.getOrThrow().also { code ->
                runCatching {
                    if (!completed) {
                        (responseHolder.value as ResponseDetails).statusCode = code
                    }
                }.onFailure {
                    b_2.t("BELMETOR-Core", ErrorMessages.getDefaultErrorMsgString(null, it), it)
                }
            }
        }
    val responseMessage: String?
        get() {
            beginRequestLogging()
            val result = runCatching { delegate.responseMessage }
            result.exceptionOrNull()?.let { finishLogging(it) }
            return result.getOrThrow()
        }

    /**
     * The arguments come in (defaultValue, name) order, the reverse of HttpURLConnection. The
     * recorded value is the returned int, so a missing header with default -1 is logged as "-1".
     */
    fun getHeaderFieldInt(defaultValue: Int, name: String?): Int {
        beginRequestLogging()
        val result = runCatching { delegate.getHeaderFieldInt(name, defaultValue) }
        result.exceptionOrNull()?.let { finishLogging(it) }
        return result.getOrThrow().also { value ->
            runCatching {
                if (!completed && name != null) {
                    responseHeaders[name] = value.toString()
                }
            }.onFailure {
                b_2.t("BELMETOR-Core", ErrorMessages.getDefaultErrorMsgString(null, it), it)
            }
        }
    }

    /**
     * Records the returned epoch-millisecond number as a string, or the default when the header is
     * absent or unparsable.
     */
    fun getHeaderFieldDate(defaultValue: Long, name: String?): Long {
        beginRequestLogging()
        val result = runCatching { delegate.getHeaderFieldDate(name, defaultValue) }
        result.exceptionOrNull()?.let { finishLogging(it) }
        return result.getOrThrow().also { value ->
            runCatching {
                if (!completed && name != null) {
                    responseHeaders[name] = value.toString()
                }
            }.onFailure {
                b_2.t("BELMETOR-Core", ErrorMessages.getDefaultErrorMsgString(null, it), it)
            }
        }
    }

    /**
     * On any failure the raw stream is returned, so the caller still reads the body, only
     * unwrapped.
     */
    private fun wrapInputStream(stream: InputStream): InputStream = runCatching {
        // Reuse the wrapper as long as the connection hands out the same stream
        wrappedInputStream?.takeIf { lastInputStream == stream } ?: run {
            val reference = WeakReference(this)
            // The body size is whatever getContentLength or contentLengthLong stored earlier, or 0
            // if neither ran. For example, a prior length of 512 passes 512, and an unknown length
            // of -1 passes -1.
            interceptor.handleResponse(
                responseHeaders,
                (responseHolder.value as ResponseDetails).bodySize ?: 0L,
                EmbeddedLambda(stream, 22),
                ResponseCompletionTracker(reference, 0),
                null
            ).also {
                wrappedInputStream = it
                lastInputStream = stream
            }
        }
    }.onFailure {
        val message = ErrorMessages.getDefaultErrorMsgString(null, it)
        c_2.g(message, 0, it)
        b_2.t("BELMETOR-Core", message, it)
    }.getOrNull() ?: stream

    fun getContent(types: Array<Class<*>>?): Any? {
        beginRequestLogging()
        val result = runCatching { delegate.getContent(types) }
        result.exceptionOrNull()?.let { finishLogging(it) }
        // Only InputStream content is wrapped. Any other content object is returned as the
        // delegate produced it.
        return result.getOrThrow()?.let { if (it is InputStream) wrapInputStream(it) else it }
    }

    fun getHeaderFieldByIndex(index: Int): String? {
        beginRequestLogging()
        // Lookups by index are not recorded; only lookups by name fill responseHeaders.
        val result = runCatching { delegate.getHeaderField(index) }
        result.exceptionOrNull()?.let { finishLogging(it) }
        return result.getOrThrow()
    }

    fun getHeaderFieldByName(name: String?): String? {
        beginRequestLogging()
        val result = runCatching { delegate.getHeaderField(name) }
        result.exceptionOrNull()?.let { finishLogging(it) }
        // A null value, meaning the header is absent, is returned without recording.
        return result.getOrThrow()?.also {
            runCatching {
                if (!completed && name != null) {
                    responseHeaders[name] = it
                }
            }.onFailure { error ->
                b_2.t("BELMETOR-Core", ErrorMessages.getDefaultErrorMsgString(null, error), error)
            }
        }
    }

    fun connect() {
        beginRequestLogging()
        // A failed connect closes the log with the error before rethrowing it.
        val result = runCatching { delegate.connect() }
        result.exceptionOrNull()?.let { finishLogging(it) }
        result.getOrThrow()
    }

    fun addRequestProperty(key: String?, value: String?) {
        runCatching {
            // Only the first value added for a key is recorded. Later additions for the same key
            // reach the delegate but leave the log unchanged.
            if (!completed && key != null && value != null) {
                requestHeaders.takeIf { !it.containsKey(key) }?.set(key, value)
            }
        }.onFailure {
            val message = ErrorMessages.getDefaultErrorMsgString(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }
        // The delegate call runs whatever happened in the recording step, and its exceptions reach
        // the caller.
        delegate.addRequestProperty(key, value)
    }

    /**
     * With front true, logging is begun first, so a failure before any timed call still yields a
     * log with a near-zero duration. With front false, the call is ignored if logging never
     * started.
     */
    private fun finishLogging(error: Throwable? = null, front: Boolean = true) {
        runCatching {
            if (completed) {
                // This return leaves finishLogging itself, because runCatching is inline.
                return
            }
            if (front) {
                beginRequestLogging()
            }
            if (!requestStarted) {
                return
            }
            // Marked complete before anything else, so a failure or re-entrant call further down
            // cannot send the log twice.
            completed = true
            val start = startNanos
            val requestLog = networkLog
            if (start != null) {
                // For example, a start of 1,000,000 ns and a current reading of 3,500,000 ns give
                // a duration of 2,500 µs.
                requestLog.log.durationMicros = TimeUnit.NANOSECONDS.toMicros(TimeUtils.nanoTime() - start)
            }
            if (error != null) {
                (responseHolder.value as ResponseDetails).error = error
            }
            // Caught separately, so a failing event cannot stop the log from reaching the
            // processor.
            runCatching { SdkUtils.logSdkEvent("urlconnection_log_collected") }.onFailure {
                val message = ErrorMessages.getDefaultErrorMsgString(null, it)
                c_2.g(message, 0, it)
                b_2.t("BELMETOR-Core", message, it)
            }
            processor.process(delegate, requestLog)
        }.onFailure {
            val message = ErrorMessages.getDefaultErrorMsgString(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }
    }

    private fun beginRequestLogging() {
        runCatching {
            if (completed) {
                return
            }
            // Only the first call records the start. Later calls are no-ops.
            if (!requestStarted) {
                requestStarted = true
                // nanoTime measures the duration, and currentTimeMillis gives the wall-clock start
                // time.
                startNanos = TimeUtils.nanoTime()
                networkLog.log.startTimeMillis = TimeUtils.currentTimeMillis()
                // Runs on the processor's executor rather than the calling thread.
                processor.executor.execute(DispatchTask(14, processor, delegate))
            }
        }.onFailure {
            val message = ErrorMessages.getDefaultErrorMsgString(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }
    }

    @Throws(ProtocolException::class)
    fun setRequestMethod(method: String?) {
        // The method is recorded before the delegate sees it. A ProtocolException from the
        // delegate still propagates.
        runCatching {
            if (!completed) {
                (requestHolder.value as RequestDetails).method = method
            }
        }.onFailure {
            val message = ErrorMessages.getDefaultErrorMsgString(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }
        delegate.requestMethod = method
    }

    fun getHeaderFieldLong(defaultValue: Long, name: String?): Long {
        beginRequestLogging()
        val result = runCatching { delegate.getHeaderFieldLong(name, defaultValue) }
        result.exceptionOrNull()?.let { finishLogging(it) }
        return result.getOrThrow().also { value ->
            runCatching {
                if (!completed && name != null) {
                    responseHeaders[name] = value.toString()
                }
            }.onFailure {
                b_2.t("BELMETOR-Core", ErrorMessages.getDefaultErrorMsgString(null, it), it)
            }
        }
    }

    /**
     * Unlike the response accessors, this does not begin logging. A failure still closes the log,
     * because finishLogging begins it first.
     */
    fun getOutputStream(): OutputStream? {
        val result = runCatching { delegate.outputStream }
        result.exceptionOrNull()?.let { finishLogging(it) }
        return result.getOrThrow()?.let { stream ->
            val wrapped = runCatching {
                // Reuse the wrapper as long as the connection hands out the same stream
                wrappedOutputStream?.takeIf { lastOutputStream == stream }
                    ?: run {
                        val reference = WeakReference(this)
                        interceptor.handleRequest(
                            requestHeaders,
                            (requestHolder.value as RequestDetails).bodySize ?: 0L,
                            EmbeddedLambda(stream, 23),
                            ResponseCompletionTracker(reference, 1)
                        ).also {
                            wrappedOutputStream = it
                            lastOutputStream = stream
                        }
                    }
            }.onFailure {
                val message = ErrorMessages.getDefaultErrorMsgString(null, it)
                c_2.g(message, 0, it)
                b_2.t("BELMETOR-Core", message, it)
            }.getOrNull()
            // Falls back to the raw stream when building the wrapper fails.
            wrapped ?: stream
        }
    }

    fun getContentLength(): Int {
        beginRequestLogging()
        val result = runCatching { delegate.contentLength }
        result.exceptionOrNull()?.let { finishLogging(it) }
        // Stores the int length as the body size, so an unknown length of -1 is stored as -1
        // rather than left null.
        return result.getOrThrow().also { length ->
            runCatching {
                if (!completed) {
                    (responseHolder.value as ResponseDetails).bodySize = length.toLong()
                }
            }.onFailure {
                b_2.t("BELMETOR-Core", ErrorMessages.getDefaultErrorMsgString(null, it), it)
            }
        }
    }

    val content: Any?
        get() {
            beginRequestLogging()
            val result = runCatching { delegate.content }
            result.exceptionOrNull()?.let { finishLogging(it) }
            // Same wrapping rule as getContent: only InputStream results are wrapped.
            return result.getOrThrow()?.let { if (it is InputStream) wrapInputStream(it) else it }
        }
    val contentEncoding: String?
        get() {
            beginRequestLogging()
            val result = runCatching { delegate.contentEncoding }
            result.exceptionOrNull()?.let { finishLogging(it) }
            return result.getOrThrow()
        }

    override fun toString(): String = delegate.toString()

    val contentLengthLong: Long
        get() {
            beginRequestLogging()
            val result = runCatching { delegate.contentLengthLong }
            result.exceptionOrNull()?.let { finishLogging(it) }
            // Overwrites any size stored by getContentLength; whichever accessor runs last sets
            // the value.
            return result.getOrThrow().also { size ->
                runCatching {
                    if (!completed) {
                        (responseHolder.value as ResponseDetails).bodySize = size
                    }
                }.onFailure {
                    b_2.t("BELMETOR-Core", ErrorMessages.getDefaultErrorMsgString(null, it), it)
                }
            }
        }
    val contentType: String?
        get() {
            beginRequestLogging()
            val result = runCatching { delegate.contentType }
            result.exceptionOrNull()?.let { finishLogging(it) }
            return result.getOrThrow()
        }
    val date: Long
        get() {
            beginRequestLogging()
            val result = runCatching { delegate.date }
            result.exceptionOrNull()?.let { finishLogging(it) }
            return result.getOrThrow()
        }
    val expiration: Long
        get() {
            beginRequestLogging()
            val result = runCatching { delegate.expiration }
            result.exceptionOrNull()?.let { finishLogging(it) }
            return result.getOrThrow()
        }
    val lastModified: Long
        get() {
            beginRequestLogging()
            val result = runCatching { delegate.lastModified }
            result.exceptionOrNull()?.let { finishLogging(it) }
            return result.getOrThrow()
        }
    val headerFields: Map<String?, List<String?>?>?
        get() {
            beginRequestLogging()
            val result = runCatching { delegate.headerFields }
            result.exceptionOrNull()?.let { finishLogging(it) }
            // Returns the delegate's map unchanged, while copying every entry into responseHeaders
            // with values comma-joined.
            return result.getOrThrow()?.also { headers ->
                runCatching {
                    if (!completed) {
                        // Entries with a null key are skipped.
                        headers.forEach { entry ->
                            val key = entry.key ?: return@forEach
                            joinHeaderValues(entry)?.let { responseHeaders[key] = it }
                        }
                    }
                }.onFailure {
                    b_2.t("BELMETOR-Core", ErrorMessages.getDefaultErrorMsgString(null, it), it)
                }
            }
        }

    fun getHeaderFieldKey(index: Int): String? {
        beginRequestLogging()
        // Key lookups by index are passed through without recording.
        val result = runCatching { delegate.getHeaderFieldKey(index) }
        result.exceptionOrNull()?.let { finishLogging(it) }
        return result.getOrThrow()
    }

    fun setRequestProperty(key: String?, value: String?) {
        runCatching {
            if (!completed && key != null && value != null) {
                // Replaces any previously recorded value for the key, unlike addRequestProperty.
                requestHeaders[key] = value
            }
        }.onFailure {
            val message = ErrorMessages.getDefaultErrorMsgString(null, it)
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }
        delegate.setRequestProperty(key, value)
    }

    private companion object {
        /**
         * Joins non-null values with commas. For example, ["a", null, "b"] gives "a,b", while
         * [null], an empty list or a null list give null, so nothing is recorded.
         */
        fun joinHeaderValues(entry: Map.Entry<String?, List<String?>?>): String? = entry.value
            ?.takeIf { it.isNotEmpty() }
            ?.filterNotNull()
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString(",")
    }
}
