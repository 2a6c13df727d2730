/*
 * Turns a JSON string describing a WebView network call into a request builder that carries filled
 * request and response holders. The payload may sit under a "data" object or at the top level. A
 * non-blank gqlQueryName switches both holders to their GraphQL variants and the builder kind to
 * 9. The result is null when the url lookup is null or empty after trimming, when the start-time
 * lookup is null or negative, or when anything throws.
 */
package app.webview3

import app.graphql.builder.TypedWrapper
import app.holders.CopyableFlagContext
import app.holders.CopyableStringContext
import app.holders.HolderNode
import app.holders.HolderScope
import app.network7.RequestBuilder
import app.requests.RequestDetails
import app.responses.ResponseDetails
import app.sdk.SdkUtils
import app.wrappers.TaggedHolder
import functional.Transformer
import org.json.JSONObject

class WebViewNetworkParser : Transformer {

    override fun transform(input: Any?): Any? {
        val from = input as String
        return try {
            // Falls back to the top-level object when there is no "data" object, so both wrapped
            // and bare payloads parse.
            val json = JSONObject(from).let { it.optJSONObject("data") ?: it }
            val url = com.bumptech.glide.c_2.s("url", json)?.trim()
            if (url.isNullOrEmpty()) return null

            val startTimeSec = com.bumptech.glide.c_2.l("startTime", json)?.takeIf { it >= 0 } ?: return null
            // A missing duration becomes 0, which gives an end time of 0.
            val durationSec = com.bumptech.glide.c_2.l("duration", json) ?: 0L
            val method = com.bumptech.glide.c_2.s("method", json)
            val gqlQueryName = com.bumptech.glide.c_2.s("gqlQueryName", json)
            val isGraphQL = !gqlQueryName.isNullOrBlank()

            val traceContext =
                if (isGraphQL) HolderNode(CopyableStringContext()).apply { holder.label = gqlQueryName }
                else TaggedHolder(23)
            // If the payload is not RequestDetails, the cast throws and the catch below turns the
            // call into null.
            val request = traceContext.payload as RequestDetails
            request.tertiary = method
            request.owner = json.optJSONObject("requestHeaders")?.let { com.bumptech.glide.c_2.c(it) }
            request.primary = com.bumptech.glide.c_2.s("requestBody", json)
            request.secondary = com.bumptech.glide.c_2.l("requestBodySize", json)

            val responseWrapper =
                if (isGraphQL) HolderScope(CopyableFlagContext()).apply {
                    // Set when the server error message is true or holds non-blank text; otherwise
                    // false.
                    holder.enabled = json.optBoolean("serverErrorMessage") ||
                        !(json.opt("serverErrorMessage") as? String).isNullOrBlank()
                }
                else TypedWrapper(21)
            val response = responseWrapper.delegate as ResponseDetails
            // The code is read only when present and not JSON null; otherwise it stays null,
            // because optInt would report 0.
            response.fourth =
                if (json.has("responseCode") && !json.isNull("responseCode")) json.optInt("responseCode") else null
            response.first = json.optJSONObject("responseHeaders")?.let { com.bumptech.glide.c_2.c(it) }
            response.second = com.bumptech.glide.c_2.s("responseBody", json)
            response.third = com.bumptech.glide.c_2.l("responseBodySize", json)

            // 9 marks GraphQL requests, 8 all others.
            RequestBuilder(if (isGraphQL) 9 else 8, url).apply {
                // The start time is stored as given, while the duration is multiplied by 1000; for
                // example, start time 12 and duration 3 give 12 and 3000.
                holder.startTimeMillis = startTimeSec
                holder.endTimeMillis = durationSec * 1000
                this.traceContext = traceContext
                this.responseBody = responseWrapper
            }
        } catch (e: Exception) {
            // Any failure, including malformed JSON rejected by JSONObject, is logged under the
            // WebView tag and yields null.
            SdkUtils.logError(e.message, "Belmetor-WebView", e)
            null
        }
    }
}
