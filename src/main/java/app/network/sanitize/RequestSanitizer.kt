/*
 * Rewrites network data in place, applying one of three transformations chosen by which
 * constructor built the instance. The constructor stores its two arguments in firstArg and
 * secondArg and sets mode, and transform casts them back to the types that mode expects. Mode 0
 * masks configured header and query values in a NetworkLog. Mode 1 strips configured query
 * parameters from request URLs whose host matches a domain. Mode 2 passes the request to
 * filterTraceContext, which fixes or drops trace data; modes 1 and 2 report thrown errors and
 * still return the request.
 */
package app.network.sanitize

import android.net.Uri
import android.support.v4.media.session.b_2
import app.error2.CoreUtils
import app.files.HubLog
import app.header.TraceHeaderFactory
import app.network4.ClientConfig
import app.network4.NetworkFeatures
import app.network7.RequestBuilder
import app.network7.TraceIdInfo
import app.storage.NetworkLog
import callbacks.Transformer
import com.bumptech.glide.c_2
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import kotlin.text.u
import java.util.LinkedHashSet
import java.util.Locale

class RequestSanitizer : Transformer {

    /** Selects which of the three transformations this instance applies. */
    private val mode: Int

    /**
     * Set of header keys in mode 0, domain set in mode 1, ClientConfig in mode 2; transform casts
     * it back to that type.
     */
    private val firstArg: Any

    /**
     * Query key set in mode 0, ClientConfig in mode 1, TraceHeaderFactory in mode 2.
     * filterTraceContext casts it to TraceHeaderFactory, so that cast only succeeds on an instance
     * built with the third constructor.
     */
    private val secondArg: Any

    /** Redigidores de resposta */
    constructor(
        autoMaskingHeaderKeys: Set<String>,
        autoMaskingQueryKeys: LinkedHashSet<String>,
    ) {
        // Both key sets must hold lowercase entries, because names are lowercased before lookup:
        // "Authorization" is masked only if the set contains "authorization".
        mode = 0
        this.firstArg = autoMaskingHeaderKeys
        this.secondArg = autoMaskingQueryKeys
    }

    constructor(
        instabugDomains: Set<String>,
        configurations: ClientConfig,
    ) {
        mode = 1
        this.firstArg = instabugDomains
        this.secondArg = configurations
    }

    constructor(
        configurations: ClientConfig,
        injectableHeaderFactory: TraceHeaderFactory,
    ) {
        mode = 2
        this.firstArg = configurations
        this.secondArg = injectableHeaderFactory
    }

    /**
     * item must be a NetworkLog in mode 0 and a RequestBuilder otherwise, or the cast throws; the
     * same object is returned after being changed.
     */
    override fun transform(item: Any): Any {
        when (mode) {
            0 -> {
                val autoMaskingHeaderKeys = firstArg as Set<String>
                val networkLog = item as NetworkLog

                val capturedRequestHeaders = HubLog.parseJsonObject(networkLog.requestHeaders)
                val capturedResponseHeaders = HubLog.parseJsonObject(networkLog.responseHeaders)
                // Adiciona mascaramento de headers
                if (capturedRequestHeaders != null) {
                    val keys = capturedRequestHeaders.keys()
                    while (keys?.hasNext() != null && keys.hasNext()) {
                        val key = keys.next()
                        // Locale.ROOT makes the case folding independent of the device locale, so
                        // letters such as "I" always fold the same way.
                        val lowercaseKey = key.lowercase(Locale.ROOT)
                        if (autoMaskingHeaderKeys.contains(lowercaseKey)) {
                            // Only the value is replaced; the key keeps its original casing and
                            // position.
                            capturedRequestHeaders.put(key, "*****") // Mask header
                        }
                    }
                }
                if (capturedResponseHeaders != null) {
                    val keys = capturedResponseHeaders.keys()
                    while (keys?.hasNext() != null && keys.hasNext()) {
                        val key = keys.next()
                        val lowercaseKey = key.lowercase(Locale.ROOT)
                        if (autoMaskingHeaderKeys.contains(lowercaseKey)) {
                            capturedResponseHeaders.put(key, "*****") // Mask header
                        }
                    }
                }
                // Headers are written back re-serialized; if parsing gave null, the field becomes
                // null.
                networkLog.requestHeaders = if (capturedRequestHeaders != null) {
                    JSONObjectInstrumentation.toString(capturedRequestHeaders)
                } else {
                    null
                }
                networkLog.responseHeaders = if (capturedResponseHeaders != null) {
                    JSONObjectInstrumentation.toString(capturedResponseHeaders)
                } else {
                    null
                }

                val url = networkLog.url
                // Adiciona mascaramento de query params
                if (url != null) {
                    // A mutable copy is taken so matching values can be overwritten before the
                    // query is rebuilt.
                    val queryParameters = HubLog.parseQueryParameters(url)?.toMutableMap()
                    // The builder starts from the original URL, so scheme, host and path are kept
                    // and only the query is replaced.
                    val builder = Uri.parse(url).buildUpon()
                    if (queryParameters != null) {
                        // Masks URL Query parameters
                        for (query in queryParameters.entries) {
                            if ((secondArg as LinkedHashSet<String>).contains(query.key.lowercase(Locale.ROOT))) {
                                queryParameters[query.key] = "*****"
                            }
                        }
                    }
                    // The URL is rewritten only when at least one parameter was found. For
                    // "?token=abc&page=2" with "token" configured, the query is replaced by the
                    // string produced from {token=*****, page=2}.
                    if (queryParameters != null && queryParameters.isNotEmpty()) {
                        builder.encodedQuery(b_2.M(queryParameters))
                        networkLog.url = builder.build().toString()
                    }
                }

                return networkLog
            }
            1 -> {
                val instabugAllDomains = firstArg as Set<String>
                val configurations = secondArg as ClientConfig
                val request = item as RequestBuilder
                // Only requests whose timeoutMillis equals 2 are sanitized; all others are
                // returned untouched.
                if (request.timeoutMillis == 2) {
                    var builderN: RequestBuilder? = request
                    var v2InstabugSanitizationQueryParamKeys: Set<String> =
                        (configurations as NetworkFeatures).v2InstabugSanitizationQueryParams
                    // An empty configured key set means nothing would be stripped, so the request
                    // is returned at once.
                    if (v2InstabugSanitizationQueryParamKeys.isEmpty()) {
                        builderN = null
                    }
                    if (builderN == null) {
                        return request
                    }
                    val sanitizationUtils = builderN
                    // Only URLs whose host is one of the Instabug domains are sanitized.
                    val resultN = Result.runCatching {
                        Uri.parse(sanitizationUtils.holder.url).takeIf { uri ->
                            instabugAllDomains.any { domain -> u.o(uri.host, domain, true) }
                        }
                    }
                    val outerCrashT: Throwable? = resultN.exceptionOrNull()

                    // A failure is reported, and uri is then null, so the URL is left unchanged.
                    if (outerCrashT != null) {
                        val errorMessage = CoreUtils.buildErrorMessage(null, outerCrashT)
                        c_2.g(errorMessage, 0, outerCrashT)
                        b_2.t("BELMETOR-Core", errorMessage, outerCrashT)
                    }
                    val uri = resultN.getOrNull()

                    if (uri != null) {
                        // The query is cleared and only the kept names are re-added. With "secret"
                        // configured, "?a=1&Secret=2" becomes "?a=1"; getQueryParameter returns
                        // the first value, so "a=1&a=2" becomes "a=1".
                        val builder = uri.buildUpon().clearQuery()
                        val queryParamKeys = (configurations as NetworkFeatures).v2InstabugSanitizationQueryParams
                        // Lowercasing both the configured keys and the URL names makes removal
                        // case-insensitive.
                        val queryParamKeysLowercase = queryParamKeys.map { it.lowercase(Locale.ROOT) }
                        // Keeps only the query parameters that are not to be sanitized.
                        val filterSequenceN = uri.queryParameterNames.asSequence()
                            .filter { it.lowercase(Locale.ROOT) !in queryParamKeysLowercase }

                        for (key in filterSequenceN) {
                            builder.appendQueryParameter(key, uri.getQueryParameter(key))
                        }

                        val recombinedUri = builder.build()

                        if (recombinedUri != null) {
                            sanitizationUtils.setUrl(recombinedUri.toString())
                        }
                    }
                }
                return request
            }
            else -> {
                val configurations = firstArg as ClientConfig
                val request = item as RequestBuilder

                // The check runs only when the flag exists and isEnabled returns true; a null flag
                // counts as disabled.
                val outerRc: Result<Unit> = Result.runCatching {
                    if ((configurations as NetworkFeatures).w3cExternalTraceIdAvailable?.isEnabled() == true) {
                        filterTraceContext(requestDetails = request)
                    }
                }
                val outerCrashT: Throwable? = outerRc.exceptionOrNull()

                if (outerCrashT != null) {
                    val errorMessage = CoreUtils.buildErrorMessage(null, outerCrashT)
                    c_2.g(errorMessage, 0, outerCrashT)
                    b_2.t("BELMETOR-Core", errorMessage, outerCrashT)
                }

                return request
            }
        }
    }

    /**
     * Does nothing when no traceIdInfo is set. When the response carries an error, it clears
     * traceIdInfo. Otherwise it replaces traceIdInfo when the request's traceparent header differs
     * from the generated id.
     */
    fun filterTraceContext(requestDetails: RequestBuilder) {
        val traceIdInfo = requestDetails.holder.traceIdInfo

        if (traceIdInfo == null) {
            return
        }

        // A non-null value in the response's fifth slot, read as a Throwable, marks the request as
        // failed.
        val isFailure = (requestDetails.responseBody?.delegate?.fifth as Throwable?) != null

        if (isFailure) {
            requestDetails.holder.traceIdInfo = null // Discard trace data when the response carries an error
            return
        }

        val generatedTraceParentId = traceIdInfo.fullyGeneratedId
        val addedTraceParentId = requestDetails.traceContext?.value?.owner?.get("traceparent")

        // If the generated id is "X" and the header is "Y", the trace info is rebuilt from the
        // headers. If either id is missing or both are equal, the existing info is kept.
        if (generatedTraceParentId != null && addedTraceParentId != null && addedTraceParentId != generatedTraceParentId) {
            val configurationManager = secondArg as TraceHeaderFactory
            // The factory may return null, which leaves the request with no trace info.
            val newTracingData = configurationManager.transform(requestDetails.traceContext?.value?.owner) as TraceIdInfo?
            requestDetails.holder.traceIdInfo = newTracingData
        }
    }
}
