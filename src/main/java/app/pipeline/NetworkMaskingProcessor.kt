/*
 * Masks sensitive values in captured network data before it moves further down the processing
 * chain. NetworkMaskingProcessor replaces configured header values and query values in a
 * NetworkItem with asterisks. NetworkUrlMaskingProcessor removes configured query parameters from
 * URLs whose host matches one of its own domains. NetworkTraceProcessor keeps or replaces the
 * trace attached to a NetworkLog, based on the response error and the request's traceparent
 * header. Each processor changes its input in place and returns that same object.
 */
package app.pipeline

import android.net.Uri

import network.config.ConfigSource

import errors.ErrorMessages

import kotlin.text.u

import logging.SdkLogger

import network.NetworkItem

import networklog.NetworkLog

import pipeline.Processor

import reporting.ErrorReporter

import tracing.InjectableHeaderFactory

import utils.getQueryParameters
import utils.headersToJSONObject

import java.util.Locale

import org.json.JSONObject

internal class NetworkMaskingProcessor(
    private val autoMaskingHeaderKeys: Set<String>,
    private val autoMaskingQueryKeys: LinkedHashSet<String>,
) : Processor<NetworkItem, NetworkItem> {

    override fun process(item: NetworkItem) = item.maskSensitiveData()

    /**
     * Headers are masked before query parameters, and both steps change this item in place.
     */
    private fun NetworkItem.maskSensitiveData(): NetworkItem {
        maskRequestAndResponseHeaders()
        maskRequestQueryParams()
        return this
    }

    /**
     * When headersToJSONObject returns null, the matching header string is set to null, because
     * null?.toString() gives null.
     */
    private fun NetworkItem.maskRequestAndResponseHeaders() {
        val requestHeadersAsJson = headersToJSONObject(requestHeaders)
        val responseHeadersAsJson = headersToJSONObject(responseHeaders)

        requestHeadersAsJson?.maskHeaders()
        responseHeadersAsJson?.maskHeaders()

        requestHeaders = requestHeadersAsJson?.toString()
        responseHeaders = responseHeadersAsJson?.toString()
    }

    /**
     * Matching ignores case only when autoMaskingHeaderKeys holds lowercase entries, since only
     * the incoming key is lowercased. The original key is kept in put, so "Authorization" becomes
     * "*****" under the name "Authorization".
     */
    private fun JSONObject.maskHeaders() {
        keys()?.forEach { key ->
            val lowerCaseKey = key.lowercase(Locale.ROOT)
            if (autoMaskingHeaderKeys.contains(lowerCaseKey)) {
                put(key, "*****")
            }
        }
    }

    /**
     * Example: "...?token=abc&page=2" with "token" in the set is rebuilt as "token=*****&page=2".
     * A null url or a URL without parameters leaves url untouched.
     */
    private fun NetworkItem.maskRequestQueryParams() {
        val currentUrl = url ?: return
        val queryParams = currentUrl.getQueryParameters()?.toMutableMap()
        val builder = Uri.parse(currentUrl).buildUpon()
        queryParams?.keys?.forEach { key ->
            val lowerCaseKey = key.lowercase(Locale.ROOT)
            if (autoMaskingQueryKeys.contains(lowerCaseKey)) {
                queryParams[key] = "*****"
            }
        }
        // An empty map would clear the encoded query, so the URL is only rebuilt when there are
        // parameters.
        if (queryParams != null && queryParams.isNotEmpty()) {
            val rebuiltQuery = SdkLogger.toQueryString(queryParams)
            builder.encodedQuery(rebuiltQuery)
            url = builder.build().toString()
        }
    }
}

internal class NetworkUrlMaskingProcessor(
    private val instabugDomains: Set<String>,
    private val configurations: ConfigSource,
) : Processor<NetworkLog, NetworkLog> {

    /**
     * Only logs whose state is 2 are examined, and every other log is returned unchanged.
     */
    override fun process(item: NetworkLog): NetworkLog {
        item.takeIf { it.state == 2 }?.maskIfRequired()
        return item
    }

    private fun NetworkLog.maskIfRequired() {
        // runCatching is inline, so this return exits maskIfRequired directly, and nothing below
        // it runs.
        runCatching {
            if (configurations.sanitizationQueryParams.isEmpty()) {
                return
            }
            // takeIf yields null for a host outside the domain set, which ends the chain and
            // leaves the URL unchanged.
            timingLog.url.let { Uri.parse(it) }.takeIf { it.isOwnDomainUrl() }
        }.onFailure { error ->
            val message = ErrorMessages.build(null, error)
            ErrorReporter.report(message, 0, error)
            SdkLogger.logError("SDK-Core", message, error)
        }.getOrNull()
            ?.maskUrlQueries()
            ?.toString()
            ?.let { updateUrl(it) }
    }

    /**
     * Rebuilds this [Uri] keeping only the query parameters that are not in the
     * configured sanitization list.
     *
     * @return Masked URI.
     */
    private fun Uri.maskUrlQueries(): Uri {
        // The original Uri is captured here because inside apply the receiver is the builder.
        val uri = this
        return buildUpon()
            .clearQuery()
            .apply {
                // Both sides are lowercased, so a configured "Token" removes "token" and "TOKEN"
                // alike.
                val excludedQueryParams = configurations
                    .sanitizationQueryParams.map { it.lowercase(Locale.ROOT) }

                // queryParameterNames is a set and getQueryParameter returns the first value, so
                // each kept name is appended once with its first value.
                uri.queryParameterNames
                    .asSequence()
                    .filter { key -> key.lowercase(Locale.ROOT) !in excludedQueryParams }
                    .forEach { key ->
                        val value = uri.getQueryParameter(key)
                        appendQueryParameter(key, value)
                    }
            }.build()
    }

    /**
     * Determines if the host of this [Uri] matches one of the SDK's own domains.
     *
     * @return True if the host matches one of the domains, false otherwise.
     */
    private fun Uri.isOwnDomainUrl(): Boolean = instabugDomains.any { domain -> u.o(host, domain, true) }
}

internal class NetworkTraceProcessor(
    private val configurations: ConfigSource,
    private val injectableHeaderFactory: InjectableHeaderFactory,
) : Processor<NetworkLog, NetworkLog> {

    /**
     * A null traceContextFeature counts as disabled. Exceptions are reported and logged, and the
     * item is always returned.
     */
    override fun process(item: NetworkLog): NetworkLog {
        runCatching {
            if (configurations.traceContextFeature?.isEnabled ?: false) {
                item.updateTraceContext()
            }
        }.onFailure { error ->
            val message = ErrorMessages.build(null, error)
            ErrorReporter.report(message, 0, error)
            SdkLogger.logError("SDK-Core", message, error)
        }
        return item
    }

    /**
     * Clears the trace when there is none or the response failed; otherwise replaces it with a
     * new one from [injectableHeaderFactory] when the request's 'traceparent' header differs
     * from the trace's own value.
     */
    @Suppress("ReturnCount")
    internal fun NetworkLog.updateTraceContext() {
        // A trace counts as absent when the response content carries an error.
        val lastNetworkTrace = timingLog.trace
            ?.takeIf { response?.content?.error == null }

        if (lastNetworkTrace != null) {
            // This is true only when the trace and the request both have a traceparent value and
            // the two differ. If either is missing, it stays false.
            val traceParentChanged = lastNetworkTrace.traceParentInRequestHeaders?.let { traceParent ->
                request?.content?.headers?.get("traceparent")?.let { traceParent != it }
            } ?: false

            if (traceParentChanged) {
                // The new trace is built from the request's current headers.
                timingLog.trace = injectableHeaderFactory.create(
                    request?.content?.headers
                )
            }
            // When the traceparent matches, or cannot be compared, the existing trace is kept.
            return
        }

        timingLog.trace = null
    }
}
