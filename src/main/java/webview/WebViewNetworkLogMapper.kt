/*
 * Turns a JSON string reported from a web view into a NetworkLog, or returns null when it cannot.
 * Fields are read from a nested "data" object when one exists, otherwise from the root. A
 * non-blank gqlQueryName makes both the request and the response GraphQL models; otherwise plain
 * models are built. Either way, their details are filled from the same object. Any exception
 * inside the try is logged and yields null.
 */
package webview

import com.bumptech.glide.d_2
import converter.Converter
import graphql.GraphQlRequestInfo
import graphql.GraphQlRequestModel
import graphql.GraphQlResponseInfo
import graphql.GraphQlResponseModel
import logging.SdkLogger
import networklog.NetworkLog
import networkrequest.RequestModel
import networkresponse.ResponseModel
import org.json.JSONObject
import requestdata.RequestDetails
import responsedata.ResponseDetails

class WebViewNetworkLogMapper : Converter {
    override fun convert(from: Any): NetworkLog? {
        // This cast sits before the try, so an argument that is not a String throws to the caller
        // instead of returning null.
        val data = from as String
        return try {
            val rootObject = JSONObject(data)
            val dataObject = rootObject.optJSONObject("data") ?: rootObject

            val url = d_2.i("url", dataObject)?.trim()
            if (url.isNullOrEmpty()) {
                return null
            }

            // A start time of 0 is kept; only a missing or negative value drops the record.
            val startTime = d_2.f("startTime", dataObject)?.takeIf { it >= 0 } ?: return null
            // A missing duration becomes 0 rather than rejecting the record.
            val duration = d_2.f("duration", dataObject) ?: 0L

            val method = d_2.i("method", dataObject)
            val gqlQueryName = d_2.i("gqlQueryName", dataObject)

            val isSuccessfulGql = !gqlQueryName.isNullOrBlank()

            val request = if (isSuccessfulGql) {
                GraphQlRequestModel(GraphQlRequestInfo()).apply { this.info.label = gqlQueryName }
            } else {
                RequestModel(17)
            }
            (request.details as RequestDetails).apply {
                this.method = method
                this.headers = dataObject.optJSONObject("requestHeaders")?.let { d_2.b(it) }
                this.body = d_2.i("requestBody", dataObject)
                this.bodySize = d_2.f("requestBodySize", dataObject)
            }

            val response = if (isSuccessfulGql) {
                GraphQlResponseModel(GraphQlResponseInfo()).apply {
                    // The flag is set when the server error message is true or holds non-blank text.
                    this.info.errorFlagged = dataObject.optBoolean("serverErrorMessage") ||
                        !(dataObject.opt("serverErrorMessage") as? String).isNullOrBlank()
                }
            } else {
                ResponseModel(23)
            }
            (response.details as ResponseDetails).apply {
                // Checking both has and isNull leaves an absent or JSON-null code as null, where
                // optInt alone would give 0.
                this.code = if (dataObject.has("responseCode") && !dataObject.isNull("responseCode")) {
                    dataObject.optInt("responseCode")
                } else {
                    null
                }
                this.headers = dataObject.optJSONObject("responseHeaders")?.let { d_2.b(it) }
                this.body = d_2.i("responseBody", dataObject)
                this.bodySize = d_2.f("responseBodySize", dataObject)
            }

            // 9 marks a GraphQL log, 8 any other request
            NetworkLog(if (isSuccessfulGql) 9 else 8, url).apply {
                this.timing.startTime = startTime
                // The stored duration is the parsed value times 1000, so 250 becomes 250000.
                this.timing.duration = duration * 1000
                this.request = request
                this.response = response
            }
        } catch (e: Exception) {
            SdkLogger.logException(e.message, "Belmetor-WebView", e)
            null
        }
    }
}
