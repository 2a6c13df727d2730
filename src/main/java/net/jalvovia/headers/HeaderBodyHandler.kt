/*
 * Decides, separately for requests and responses, whether a body is captured, using a header
 * matcher and a body writer supplied for each direction. Each handler acts only when both its
 * matcher and its writer are present; otherwise it returns null. The matcher's result either lets
 * the writer consume the body or supplies substitute text that goes straight to the callback.
 */
package net.jalvovia.headers

import app.net.capture.BodyWriter
import app.source.PairProvider
import app.trace4.NetworkHeadersInjector

internal class HeaderBodyHandler(
    val requestHeadersInvalidators: NetworkHeadersInjector,
    val requestHeadersMatcher: PairProvider?,
    val responseHeadersMatcher: PairProvider?,
    val requestBodyWriter: BodyWriter?,
    val responseBodyWriter: BodyWriter?,
) {
    fun handleRequest(
        requestHeaders: Map<String, String>,
        timeStamp: Long,
        bodyFactory: () -> String?,
        onBodyReady: (String, Any?) -> Unit,
    ): Any? {
        if (requestBodyWriter != null && requestHeadersMatcher != null) {
            // A null matcher result returns null without touching the body; bodyFactory is called
            // only on the valid path, so skipped bodies are never built.
            val (isValid, invalidBody) = requestHeadersMatcher.load(timeStamp, null, requestHeaders) ?: return null
            return if (isValid) {
                requestBodyWriter.write(bodyFactory(), onBodyReady)
            } else {
                if (invalidBody != null) {
                    onBodyReady(invalidBody, null)
                }
                null
            }
        }
        return null
    }

    fun handleResponse(
        responseHeaders: Map<String, String>,
        timeStamp: Long,
        bodyFactory: () -> String?,
        onBodyReady: (String, Any?) -> Unit,
        rw: String?,
    ): Any? {
        if (responseBodyWriter != null && responseHeadersMatcher != null) {
            // Unlike the request side, rw is passed to the matcher in place of null.
            val (isValid, invalidBody) = responseHeadersMatcher.load(timeStamp, rw, responseHeaders) ?: return null
            return if (isValid) {
                responseBodyWriter.write(bodyFactory(), onBodyReady)
            } else {
                if (invalidBody != null) {
                    onBodyReady(invalidBody, null)
                }
                null
            }
        }
        return null
    }
}
