/*
 * Converts APM records into database rows, JSON report payloads and network event objects, and
 * builds stage timestamp arrays from latency events. The integer mapperType picks one branch of
 * the when in transform, and most branches hand off to a helper in the companion object. Two
 * branches work as a pipeline: case 16 turns an ordered list of latency events into a 16-slot
 * Timestamp array through setStage, and case 15 turns such an array into a JSON string of spans
 * through addLatencySpan. In both timing layouts slot 0 is the first request start and slot 15 is
 * the terminal slot. A span whose end falls back to slot 15 is marked as failed.
 */
package app.network.apm

import ai.belmetor.library.networkv2.RequestResponse
import analytics2.AnalyticsCounters
import android.content.ContentValues
import apm.network.NetworkLog
import apm.network.NetworkRequestRecord
import apm.network.SpanTimestamp
import app.log.CrashMetadata
import app.logging2.SessionAnalytics
import app.result.getOrReportError
import app.storage.KeyValuePair
import app.storage.Timestamp
import app.trace3.FlowRecord
import app.trace3.SessionRecord
import app.trace3.SpanData
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.c4_2
import compose.ComposeServiceLocator
import config.ConfigurationProvider
import rallator.RallaTor
import functional.Transformer
import jsonutil.parseJsonMap
import jsonutil.toJsonObject
import jsonutil.toLinkedHashMap
import latency.LatencyEvent
import logging.LogUtils
import model.spans.ComposeSpansCacheModel
import networkevent.NetworkEvent
import networklog.NetworkCall
import networklog.NetworkLogEntry
import org.json.JSONArray
import org.json.JSONObject
import partialresponse.PartialResponseData
import ratelimit.isRateLimitedId
import welroza.CustomWelroZaModel
import webview.model.WebViewCacheModel
import webview.model.WebViewTraceKeys
import java.util.concurrent.TimeUnit

/**
 * Maps APM records to database rows and report payloads; [mapperType] selects the mapping that
 * [transform] applies.
 */
@Suppress("unused", "UNCHECKED_CAST")
class PayloadMapper(val mapperType: Int) : Transformer<Any?, Any?> {

    /**
     * The configurationProvider argument is ignored, and mapperType is fixed to 1, the Compose
     * spans branch.
     */
    constructor(configurationProvider: ConfigurationProvider) : this(1)

    /**
     * Each branch casts from to the type it expects, so input of the wrong type throws
     * ClassCastException unless that branch wraps its work in runCatching. Any mapperType outside
     * 0 to 19 falls through to the NetworkCall branch at the end.
     */
    override fun transform(from: Any?): Any? = when (mapperType) {
        0 -> {
            // Returns null when every slot is null. Otherwise it returns the array as a string,
            // even if no span had a start. For example, if only slot 0 is set, the result is "[]".
            val timestamps = from as Array<SpanTimestamp?>
            if (timestamps.any { it != null }) {
                val array = JSONArray()
                // An exception here stops adding spans, but the spans added before it stay in the
                // array, and that partial array is still returned.
                runCatching {
                    array.addTimingSpan(timestamps, "dns_lkp", arrayOf(1), arrayOf(2, 15))
                    array.addTimingSpan(timestamps, "cnct_hs", arrayOf(3), arrayOf(4, 6, 15))
                    array.addTimingSpan(timestamps, "tls", arrayOf(4), arrayOf(5, 15))
                    // When stage 9 was reached, stage 10 was not, and slot 15 is set, the upload
                    // span can only end at slot 15. Its end nanos then match slot 15, so the span
                    // gets "fail": true. Otherwise the end is the first non-null of 10, 8 and 15.
                    array.addTimingSpan(
                        timestamps,
                        "u_rq",
                        arrayOf(7),
                        if (timestamps.getOrNull(9) != null &&
                            timestamps.getOrNull(10) == null &&
                            timestamps.getOrNull(15) != null
                        ) {
                            arrayOf(15)
                        } else {
                            arrayOf(10, 8, 15)
                        }
                    )
                    // Under the same condition as "u_rq", the start list is empty, so the
                    // "srv_prc" span is left out entirely. Otherwise it starts at 10 or else 8,
                    // and ends at 11 or else 15.
                    array.addTimingSpan(
                        timestamps,
                        "srv_prc",
                        if (timestamps.getOrNull(9) != null &&
                            timestamps.getOrNull(10) == null &&
                            timestamps.getOrNull(15) != null
                        ) {
                            arrayOf()
                        } else {
                            arrayOf(10, 8)
                        },
                        arrayOf(11, 15)
                    )
                    // Adds the "d_rt" span last, with the same end selection that case 15 writes
                    // inline.
                    addRenderSpan(array, timestamps)
                }.onFailure {
                    // The error is logged and not rethrown, so the caller still gets the partial
                    // array string.
                    LogUtils.logWithMessage(
                        it,
                        StringBuilder("Failed to map network latency spans due to an error: "),
                        it,
                        0
                    )
                }
                array.toString()
            } else {
                null
            }
        }

        1 -> {
            // A null or empty list gives null. Models whose toPayload returns null are dropped
            // from the array. Any exception, such as a malformed spans JSON string, turns the
            // whole result into null.
            val spans = from as List<ComposeSpansCacheModel>?
            runCatching {
                // A missing Compose trace config counts as screen loading being disabled.
                val isScreenLoadingEnabled =
                    ComposeServiceLocator.getComposeTraceConfig()?.screenLoadingSegmentationEnabled ?: false
                spans?.takeIf { it.isNotEmpty() }?.let { nonEmptySpans ->
                    JSONArray(nonEmptySpans.mapNotNull { it.toPayload(isScreenLoadingEnabled) })
                }
            }.getOrNull()
        }

        2 -> {
            // No instance of this mapper's input type exists, so every call fails.
            if (from == null) {
                // A null input throws NullPointerException here, and a non-null input throws
                // ClassCastException. Neither is caught in this class.
                throw NullPointerException("Parameter specified as non-null is null: parameter from")
            }
            throw ClassCastException()
        }

        3 -> {
            // Expects a pair of a Compose span model and a nullable session id. The boolean
            // show-as-screen flag is stored as the integer 1 or 0.
            val pair = from as Pair<*, *>
            val model = pair.first as ComposeSpansCacheModel
            val sessionId = pair.second as String?
            ContentValues().apply {
                put("composable_name", model.name)
                put("spans", model.spansJsonString)
                put("session_id", sessionId)
                put("show_as_screen", if (model.shouldShowAsScreen) 1 else 0)
                put("start_timestamp_micros", model.startTimestampMicros)
                put("duration_micros", model.durationMicros)
            }
        }

        4 -> {
            // The total and dropped counts are read through get() at mapping time. The error map
            // becomes a nested "e" object, which is an empty object when the map is empty.
            val counters = from as AnalyticsCounters
            JSONObject().apply {
                put("stc", counters.totalCount.get())
                put("sdc", counters.droppedCount.get())
                val errors = JSONObject()
                for ((key, count) in counters.errorCounts) {
                    errors.put(key, count)
                }
                put("e", errors)
            }
        }

        5 -> {
            val analytics = from as SessionAnalytics
            JSONObject().apply {
                val dropReasons = JSONArray()
                // "dd" lists one name per active drop reason and is left out when there are none.
                // For example, samplingDropCount 3 with diskSizeDropped true gives
                // ["Sampling","DiskSize"].
                if (analytics.samplingDropCount > 0L) dropReasons.put("Sampling")
                if (analytics.sessionSizeDropCount > 0L) dropReasons.put("SessionSize")
                if (analytics.diskSizeDropped) dropReasons.put("DiskSize")
                if (analytics.screenshotsSizeDropCount > 0L) dropReasons.put("ScreenshotsSize")
                if (analytics.sdkSampled) dropReasons.put("SDKSampled")
                if (dropReasons.length() != 0) put("dd", dropReasons)
                put("il", analytics.sdkLogCount)
                put("nl", analytics.networkLogCount)
                put("ul", analytics.userLogCount)
                put("sml", analytics.sessionMetadataLogCount)
                // "t" is the sum of the four log counts. For example, counts of 2, 5, 1 and 0 give
                // 8.
                put(
                    "t",
                    analytics.sdkLogCount + analytics.networkLogCount +
                        analytics.userLogCount + analytics.sessionMetadataLogCount
                )
                put("st", analytics.startTime)
                put("s", analytics.samplingDropCount)
                put("ss", analytics.sessionSizeDropCount)
                put("sss", analytics.screenshotsSizeDropCount)
                put("e", JSONArray(analytics.errors))
                put(
                    "sq",
                    when (analytics.screenshotQuality) {
                        1 -> 1
                        2 -> 2
                        else -> 0
                    }
                )
                put(
                    "cm",
                    when (analytics.captureMode) {
                        1 -> 1
                        2 -> 2
                        else -> 0
                    }
                )
            }
        }

        // An empty or null list gives null, and so does any failure inside the helper.
        6 -> toWebViewTracesJson(from as List<WebViewCacheModel?>?)

        7 -> (from as CustomWelroZaModel).toPayload()

        8 -> toNetworkRequestRecord(from as NetworkLog)

        // Returns a JSON string holding only the whitelisted vitals, or null.
        9 -> toVitalsPayload(from as Map<String, Any?>?)

        10 -> {
            // Expects a pair of a WebView cache model and a nullable UI trace id. A null id is
            // stored as null.
            val pair = from as Pair<*, *>
            val trace = pair.first as WebViewCacheModel
            ContentValues().apply {
                put("url", trace.url)
                put("start_timestamp_micro", trace.startTimeStampMicro)
                put("duration_micro", trace.durationMicro)
                put("vitals_json", trace.vitalsJsonObject)
                put("is_full_screen", trace.isFullScreen)
                put("ui_trace_id", pair.second as Long?)
            }
        }

        11 -> {
            // Only the input type is checked; the row holds default values.
            from as FlowRecord
            ContentValues().apply {
                put("flow_id", 0L)
                put("key", null as String?)
                put("value", null as String?)
            }
        }

        12 -> {
            // Only the input type is checked; the row holds default values.
            from as SessionRecord
            ContentValues().apply {
                put("name", null as String?)
                put("start_time_stamp_mu", 0L)
                put("start_time_mu", 0L)
                put("app_launch_id", null as String?)
                put("apm_session_id", null as String?)
                put("first_core_session_id", null as String?)
                put("is_background", false)
            }
        }

        // A null or empty list gives null. Otherwise each span becomes one JSON object, in list
        // order.
        13 -> (from as List<SpanData>?)?.takeIf { it.isNotEmpty() }?.let { spans ->
            JSONArray(spans.map { toSpanJson(it) })
        }

        14 -> {
            // The headers are parsed from the log's stored header strings, with a label for each.
            // Both bodies are always null in this event, whatever the log holds.
            val log = from as NetworkLog
            NetworkEvent(
                url = log.url,
                requestHeaders = parseJsonMap(log.requestHeaders, "requestHeaders"),
                requestBody = null,
                responseHeaders = parseJsonMap(log.responseHeaders, "responseHeaders"),
                responseBody = null,
                responseCode = log.responseCode
            )
        }

        15 -> {
            // Mirrors case 0, but works on Timestamp slots and adds "d_rt" inline. Start times
            // come from millis converted to micros, and durations come from nanos.
            val timestamps = from as Array<Timestamp?>
            if (timestamps.any { it != null }) {
                val array = JSONArray()
                runCatching {
                    addLatencySpan(array, timestamps, "dns_lkp", intArrayOf(1), intArrayOf(2, 15))
                    addLatencySpan(array, timestamps, "cnct_hs", intArrayOf(3), intArrayOf(4, 6, 15))
                    addLatencySpan(array, timestamps, "tls", intArrayOf(4), intArrayOf(5, 15))
                    addLatencySpan(
                        array,
                        timestamps,
                        "u_rq",
                        intArrayOf(7),
                        if (timestamps.getOrNull(9) != null &&
                            timestamps.getOrNull(10) == null &&
                            timestamps.getOrNull(15) != null
                        ) {
                            intArrayOf(15)
                        } else {
                            intArrayOf(10, 8, 15)
                        }
                    )
                    addLatencySpan(
                        array,
                        timestamps,
                        "srv_prc",
                        if (timestamps.getOrNull(9) != null &&
                            timestamps.getOrNull(10) == null &&
                            timestamps.getOrNull(15) != null
                        ) {
                            intArrayOf()
                        } else {
                            intArrayOf(10, 8)
                        },
                        intArrayOf(11, 15)
                    )
                    // When stage 13 was reached, stage 14 was not, and slot 15 is set, the render
                    // span ends at slot 15 and is flagged as failed. Otherwise it ends at the
                    // first non-null of 14, 12 and 15.
                    addLatencySpan(
                        array,
                        timestamps,
                        "d_rt",
                        intArrayOf(11),
                        if (timestamps.getOrNull(13) != null &&
                            timestamps.getOrNull(14) == null &&
                            timestamps.getOrNull(15) != null
                        ) {
                            intArrayOf(15)
                        } else {
                            intArrayOf(14, 12, 15)
                        }
                    )
                }.onFailure {
                    LogUtils.logWithMessage(
                        it,
                        StringBuilder("Failed to map network latency spans due to an error: "),
                        it,
                        0
                    )
                }
                array.toString()
            } else {
                null
            }
        }

        16 -> {
            val events = from as List<LatencyEvent>
            // The result always has 16 slots. Slot 0 takes the timestamp of the first event of
            // type 0, 2, 7 or 9, and setStage never clears it because every call here uses index 1
            // or higher. Example: type 0 at t1, type 1 at t2, then type 0 at t3 clears slots 1 to
            // 15, including the t2 in slot 2, and sets slot 1 to t3, while slot 0 keeps t1.
            val timestamps = Array<Timestamp?>(16) { null }
            // Event types are placed at their stage index; types 17 and 18 end the collection.
            loop@ for (event in events) {
                val timestamp = event.timestamp
                when (event.type) {
                    0 -> {
                        if (timestamps[0] == null) timestamps[0] = timestamp
                        setStage(timestamps, 1, timestamp)
                    }
                    1 -> setStage(timestamps, 2, timestamp)
                    2 -> {
                        if (timestamps[0] == null) timestamps[0] = timestamp
                        setStage(timestamps, 3, timestamp)
                    }
                    3 -> setStage(timestamps, 4, timestamp)
                    4 -> setStage(timestamps, 5, timestamp)
                    5 -> setStage(timestamps, 6, timestamp)
                    // Types 6, 11 and 16 all write the terminal slot 15 through setStage.
                    6 -> setStage(timestamps, 15, timestamp)
                    7 -> {
                        if (timestamps[0] == null) timestamps[0] = timestamp
                        setStage(timestamps, 7, timestamp)
                    }
                    8 -> setStage(timestamps, 8, timestamp)
                    9 -> {
                        if (timestamps[0] == null) timestamps[0] = timestamp
                        setStage(timestamps, 9, timestamp)
                    }
                    10 -> setStage(timestamps, 10, timestamp)
                    11 -> setStage(timestamps, 15, timestamp)
                    12 -> setStage(timestamps, 11, timestamp)
                    13 -> setStage(timestamps, 12, timestamp)
                    14 -> setStage(timestamps, 13, timestamp)
                    15 -> setStage(timestamps, 14, timestamp)
                    16 -> setStage(timestamps, 15, timestamp)
                    // Type 17 fills slot 15 only if it is still empty, and it clears no later
                    // slots. Then it stops reading events. Type 18 stops without recording
                    // anything. Types outside 0 to 18 are skipped.
                    17 -> {
                        if (timestamps[15] == null) timestamps[15] = timestamp
                        break@loop
                    }
                    18 -> break@loop
                }
            }
            timestamps
        }

        17 -> toRallaTorJson(from as RallaTor)

        // Expects a pair of a crash report JSON object and a nullable response. A null response,
        // or a response body with no readable "id", gives a null result instead of metadata.
        18 -> {
            val pair = from as Pair<*, *>
            val result = runCatching {
                (pair.second as RequestResponse?)?.let { response ->
                    response.getCrashIdFromRequestResponse?.let { crashId ->
                        val report = pair.first as JSONObject
                        // The report's "title" value is itself parsed as JSON to reach its "error"
                        // object. A title that is not valid JSON throws, and the exception is
                        // captured in result.
                        val errorJson = getStringOrNull("title", report)
                            ?.let { JSONObject(it).optJSONObject("error") }
                        val error = errorJson?.let { getStringOrNull("message", it) }
                        // A missing error object or "name" leaves the error type as an empty
                        // string, while a missing "message" leaves error as null.
                        val errorType = errorJson?.let { getStringOrNull("name", it) } ?: ""
                        val userAttributes = report.getUserAttributes
                        val isRateLimited = crashId.isRateLimitedId

                        CrashMetadata(crashId, errorType, "Crash", isRateLimited, error, userAttributes)
                    }
                }
            }
            // The Result, including any captured exception, is passed to c4_2.o with this message,
            // and the returned value is cast to CrashMetadata?.
            c4_2.o(result, null, "Failed to map RallaTor to CrashMetadata", true) as CrashMetadata?
        }

        19 -> {
            val entry = from as NetworkLogEntry
            // Exceptions from building the JSON are captured and passed to getOrReportError with a
            // null argument and the message. Its return value is cast to JSONObject?.
            runCatching { toNetworkLogJson(entry) }
                .getOrReportError(null, "Failed to parse Network Log to JSON:") as JSONObject?
        }

        else -> {
            val call = from as NetworkCall
            // Handles every mapperType not matched above. Header maps go through toStringMap,
            // which throws ClassCastException on a non-string value. A missing response or status
            // code becomes 0.
            val url = call.endpoint.url
            val requestHeaders = call.request?.data?.headers?.let { toStringMap(it) }
            val requestBody = call.request?.data?.body
            val responseHeaders = call.response?.data?.headers?.let { toStringMap(it) }
            val response = call.response
            val responseBody = response?.data?.body
            val responseCode = response?.data?.statusCode ?: 0
            NetworkEvent(url, requestHeaders, requestBody, responseHeaders, responseBody, responseCode)
        }
    }

    /**
     * A null or empty list gives null. Each element is passed to put, null ones included.
     * Exceptions, such as invalid vitals JSON, are passed to c_2.g, and the result is then null.
     */
    fun toWebViewTracesJson(traces: List<WebViewCacheModel?>?): JSONArray? = runCatching {
        if (traces.isNullOrEmpty()) return@runCatching null

        JSONArray().apply {
            traces.forEach { put(it?.toWebViewTraceJson()) }
        }
    }.onFailure {
        c_2.g("Error occurred while syncing WebViewTraces", 0, it)
    }.getOrNull()

    fun toNetworkLogJson(from: NetworkLogEntry): JSONObject = JSONObject().apply {
        put("url", from.url)
        put("date", from.date.toString())
        // The conversion truncates, so a response time of 1500 microseconds is written as 1
        // millisecond.
        put("response_time", TimeUnit.MICROSECONDS.toMillis(from.responseTimeMicros))
        put("user_modified", false)
        put(
            "log_source",
            when (from.source) {
                0, 1 -> 1
                2 -> 2
                3 -> 3
                4, 5, 6 -> 4
                7 -> 5
                8 -> 0
                else -> -1
            }
        )
        // Without a request, no "method", "headers" or "request" keys are written. The content
        // length is added to the header copy only when headers exist, so it is lost when headers
        // are null.
        from.request?.let { request ->
            put("method", request.method)
            request.headers?.let { headers ->
                val headersJson = headers.toJsonObject()
                request.contentLength?.let { headersJson.put("Content-Length", it) }
                put("headers", headersJson)
            }
            // A body that parses as a JSON object is embedded as an object. Anything else,
            // including a JSON array body, is stored as the raw string.
            request.body?.let { body ->
                put("request", runCatching { JSONObject(body) }.getOrDefault(body))
            }
        }
        from.response?.let { response ->
            put("status", response.statusCode)
            // "partial_success" is written only for a partial response with a 2xx status. For
            // example, 206 qualifies, but a partial 500 does not.
            if (response is PartialResponseData && response.isPartial) {
                response.statusCode?.let { status ->
                    if (status in 200 until 300) put("partial_success", true)
                }
            }
            response.headers?.let { put("response_headers", it.toJsonObject()) }
            // An error takes precedence over the body. It falls back to the error's simple class
            // name when the message is null.
            val error = response.error
            if (error != null) {
                put("response", error.message ?: error.javaClass.simpleName)
            } else {
                response.body?.let { body ->
                    put("response", runCatching { JSONObject(body) }.getOrDefault(body))
                }
            }
        }
    }

    companion object {

        /**
         * Copies each field unchanged into a new record, with no conversion or defaults.
         */
        fun toNetworkRequestRecord(from: NetworkLog): NetworkRequestRecord = NetworkRequestRecord().apply {
            errorMessage = from.errorMessage
            userAgent = from.userAgent
            method = from.method
            requestBody = from.requestBody
            requestContentType = from.requestContentType
            requestBodySize = from.requestBodySize
            appLaunchId = from.appLaunchId
            requestHeaders = from.requestHeaders
            responseBody = from.responseBody
            responseBodySize = from.responseBodySize
            responseCode = from.responseCode
            responseContentType = from.responseContentType
            responseHeaders = from.responseHeaders
            startTime = from.startTime
            duration = from.duration
            url = from.url
        }

        /**
         * Keeps only keys in WebViewTraceKeys.keys, and returns null if none remain. A non-Double
         * value for any of the three keys throws ClassCastException, which is not caught here. The
         * two microsecond values are truncated, so 1234.9 becomes 1234. A filtered map holding
         * none of the three keys produces "{}".
         */
        fun toVitalsPayload(vitals: Map<String, Any?>?): String? =
            vitals
                ?.filterKeys { key -> WebViewTraceKeys.keys.contains(key) }
                ?.takeIf { it.isNotEmpty() }
                ?.let { map ->
                    JSONObject().apply {
                        (map["lcp_mus"] as Double?)?.let { put("lcp_mus", it.toLong()) }
                        (map["cls"] as Double?)?.let { put("cls", it) }
                        (map["fid_mus"] as Double?)?.let { put("fid_mus", it.toLong()) }
                    }.toString()
                }

        fun ComposeSpansCacheModel.toPayload(isScreenLoadingEnabled: Boolean): JSONObject? {
            val model = this
            // A null or empty spans string gives null, which case 1 drops. A spans string that is
            // not a JSON array throws when "stgs" is built.
            return model.spansJsonString?.takeIf { it.isNotEmpty() }?.let { spansJsonStringNonNull ->
                JSONObject().apply {
                    put("n", model.name)
                    // "isl", "st" and "dmus" are written only when screen loading is enabled and
                    // the model should also show as a screen.
                    if (isScreenLoadingEnabled) {
                        val shouldShowAsScreen = model.shouldShowAsScreen
                        if (shouldShowAsScreen) {
                            put("isl", shouldShowAsScreen)
                            put("st", model.startTimestampMicros)
                            put("dmus", model.durationMicros)
                        }
                    }
                    put("stgs", JSONArray(spansJsonStringNonNull))
                }
            }
        }

        fun addLatencySpan(
            array: JSONArray,
            timestamps: Array<Timestamp?>,
            stageName: String,
            startStages: IntArray,
            endStages: IntArray,
        ): JSONArray? {
            // Start and end are the first non-null slots in the order given. An empty start list,
            // as "srv_prc" can pass, always yields no span.
            val start = startStages.firstNotNullOfOrNull { timestamps[it] }
            val end = endStages.firstNotNullOfOrNull { timestamps[it] }
            // With no start, nothing is added and the array is left unchanged.
            if (start == null) return null
            return array.put(
                JSONObject().apply {
                    put("n", stageName)
                    put("st_mus", TimeUnit.MILLISECONDS.toMicros(start.millis))
                    if (end != null) {
                        val endNanos = end.nanos
                        // Each nanos value is truncated to micros before subtracting. For example,
                        // start 1,000,900 ns and end 3,000,100 ns give 3000 - 1000 = 2000 µs.
                        put(
                            "dur_mus",
                            TimeUnit.NANOSECONDS.toMicros(endNanos) - TimeUnit.NANOSECONDS.toMicros(start.nanos)
                        )
                        val failure = timestamps.getOrNull(15)
                        // Equal nanos mean the end fell back to the terminal slot, or that an
                        // earlier stage shares its exact time. Either way the span is flagged as
                        // failed.
                        if (failure != null && endNanos == failure.nanos) put("fail", true)
                    } else {
                        // A span with a start but no end at all gets a zero duration and counts as
                        // failed.
                        put("dur_mus", 0)
                        put("fail", true)
                    }
                },
            )
        }

        /**
         * Adds the "d_rt" span; it ends at stage 15 when stage 13 and 15 were reached without stage 14.
         */
        fun addRenderSpan(array: JSONArray, timestamps: Array<SpanTimestamp?>): JSONArray? =
            array.addTimingSpan(
                timestamps,
                "d_rt",
                arrayOf(11),
                if (timestamps.getOrNull(13) != null &&
                    timestamps.getOrNull(14) == null &&
                    timestamps.getOrNull(15) != null
                ) {
                    arrayOf(
                        15,
                    )
                } else {
                    // When that condition does not hold, the end is the first non-null of 14, 12
                    // and 15. Falling back to 15 still triggers the failure flag in addTimingSpan.
                    arrayOf(
                        14,
                        12,
                        15,
                    )
                },
            )

        /**
         * A missing key throws inside runCatching, and this returns null instead.
         */
        fun getStringOrNull(name: String, json: JSONObject): String? =
            runCatching { json.getString(name) }.getOrNull()

        /**
         * Builds one database row from the model. Times are stored in the model's micro units,
         * under the column names "start_time" and "duration".
         */
        fun CustomWelroZaModel.toPayload() = ContentValues().apply {
            put("name", this@toPayload.name)
            put("start_time", startTimeMicro)
            put("duration", durationMicro)
            put("apm_session_id", sessionId)
            put("app_launch_id", appLaunchId)
        }

        fun WebViewCacheModel.toWebViewTraceJson() = JSONObject().apply {
            put("u", url)
            put("st", startTimeStampMicro)
            put("dmus", durationMicro)
            put("fsc", isFullScreen)
            // The vitals are embedded only when the string is not blank. Invalid JSON throws here
            // and is caught by toWebViewTracesJson.
            vitalsJsonObject?.takeIf { it.isNotBlank() }?.let {
                put("vtl", JSONObject(it))
            }
        }

        /**
         * A SpanTimestamp version of addLatencySpan. The start time is taken from wallMicros and
         * the duration from the difference of the micros fields, while the failure check still
         * compares nanos. Returns the receiver after put, or null when no start stage is set.
         */
        fun JSONArray.addTimingSpan(
            timestamps: Array<SpanTimestamp?>,
            stageName: String,
            startStages: Array<Int>,
            endStages: Array<Int>
        ): JSONArray? {
            val startTimestamp = startStages.firstNotNullOfOrNull { timestamps[it] }
            val endTimestamp = endStages.firstNotNullOfOrNull { timestamps[it] }
            val stageSpan =
                startTimestamp?.let { start ->
                    JSONObject()
                        .apply {
                            put("n", stageName)
                            put("st_mus", start.wallMicros)
                            if (endTimestamp != null) {
                                put(
                                    "dur_mus",
                                    endTimestamp.micros.minus(start.micros),
                                )
                                val failure = timestamps.getOrNull(15)
                                if (failure != null && endTimestamp.nanos == failure.nanos) {
                                    put("fail", true)
                                }
                            } else {
                                put("dur_mus", 0)
                                put("fail", true)
                            }
                        }
                }
            return stageSpan?.let { put(it) }
        }

        /**
         * Stores [timestamp] at [index]; a repeated stage first clears it and every later stage.
         */
        fun setStage(stages: Array<Timestamp?>, index: Int, timestamp: Timestamp) {
            if (stages[index] != null) {
                // Example: repeating stage 3 clears slots 3 to 15, slot 15 included, before
                // storing the new value.
                for (i in index..stages.lastIndex) {
                    stages[i] = null
                }
            }
            stages[index] = timestamp
        }

        fun toRallaTorJson(crash: RallaTor): JSONObject = JSONObject().apply {
            val state = crash.state
            // The application token is appended after the state items, so it overwrites any item
            // with the same key. Items with a null key or value are skipped.
            val items = state.getStateItems(false)
            items.add(KeyValuePair().apply {
                key = "application_token"
                value = state.applicationToken
            })
            for (item in items) {
                val key = item.key ?: continue
                val value = item.value ?: continue
                put(key, value)
            }
            // "reported_at" is written only when the state's lastReportedAt is 0.
            crash.reportedAt
                .takeIf { crash.state.lastReportedAt == 0L }
                ?.let { put("reported_at", it) }
            crash.title?.let { put("title", it) }
            crash.threadsDetails?.let { put("threads_details", it) }
            put("handled", false)
        }

        val RequestResponse.getCrashIdFromRequestResponse: String?
            get() = (responseBody as? String)?.let { getStringOrNull("id", JSONObject(it)) }

        val JSONObject.getUserAttributes: Map<String, String>?
            get() = optJSONObject("user_attributes")?.toLinkedHashMap()?.mapValues { it.value.toString() }

        fun toStringMap(headers: Map<String, *>): HashMap<String, String?> {
            val result = HashMap<String, String?>()
            for ((key, value) in headers) {
                // Each value is cast, so a non-null value that is not a String throws
                // ClassCastException.
                result[key] = value as String?
            }
            return result
        }

        fun toSpanJson(span: SpanData) = JSONObject().apply {
            // "if" is always true. "dmus" is the end minus the start, for example 250 - 100 = 150,
            // and it is written only when an end exists and is not before the start.
            put("bg", span.isBackground)
            put("n", span.name)
            put("st", span.startTimestamp)
            put("if", true)
            put("fsid", span.firstCoreSessionId)

            val startMicros = span.startMicros
            span.endMicros
                ?.takeIf { it >= startMicros }
                ?.minus(startMicros)
                ?.let { put("dmus", it) }
                ?: run {
                    val status = when (span.endReason) {
                        1 -> "abandonment"
                        2 -> "force_abandonment"
                        else -> null
                    }
                    if (status != null) {
                        put("er", status)
                    }
                }

            val attributes = span.attributes
            // Attributes are embedded only when at least one exists.
            if (attributes.isNotEmpty()) {
                put("att", JSONObject(attributes))
            }
        }
    }
}
