/*
 * Rewrites a network request so it carries the GraphQL operation name of an Apollo request. The
 * operation name comes either from the JSON body's "operationName" or from a header, depending on
 * the mode. When a name is found, the request's kind is set to 1, the trace context is rewrapped
 * with the name as its label, and the response body is rewrapped with a flag that records whether
 * its text is JSON. Any failure is logged and the request is still returned.
 */
package app.graphql.mapping

import android.support.v4.media.session.b_2
import app.error2.buildErrorMessage
import app.holders.CopyableFlagContext
import app.holders.CopyableStringContext
import app.holders.HolderNode
import app.holders.HolderScope
import app.json.isValidJson
import app.network7.RequestBuilder
import app.response.NetworkLogResponse
import app.util4.contentType
import app.util4.toLinkedHashMap
import com.bumptech.glide.c_2
import functional.Transformer
import org.json.JSONObject

// Mode 0 reads the operation name from an Apollo request body, any other mode from the x-apollo-operation-name header
internal class ApolloRequestMapper(private val mode: Int) : Transformer {

    override fun transform(from: Any?): Any? {

        // The cast runs outside runCatching, so input that is not a RequestBuilder throws out of
        // transform instead of being logged.
        val request = from as RequestBuilder

        // A failure here can leave the request partly rewritten, for example with kind already set
        // to 1, because the same object is returned.
        runCatching {
            extractOperationName(request)?.let { operationName ->
                request.holder.kind = 1

                // A null trace context stays null; otherwise a copy of its request model is
                // wrapped and labelled with the operation name.
                request.traceContext = request.traceContext?.let {
                    HolderNode(CopyableStringContext(it.requestModel())).apply {
                        stringContext.label = operationName
                    }
                }

                // The response is rewrapped with enabled set to whether its payload text parses as
                // JSON, and a null payload gives false.
                request.responseBody = request.responseBody?.let {
                    HolderScope(CopyableFlagContext(it.responseModel())).apply {
                        flagContext.enabled = it.isJsonBody()
                    }
                }

                request
            }
        }.onFailure {
            val errorMessage = buildErrorMessage(null, it)
            c_2.g(errorMessage, 0, it)
            b_2.t("BELMETOR-Core", errorMessage, it)
        }

        return request
    }

    private fun extractOperationName(request: RequestBuilder): String? {
        return when (mode) {
            // A body that is not valid JSON makes the JSONObject constructor throw; that error is
            // logged here and gives null, so the request is left unchanged.
            DEFAULT_MODE -> runCatching {
                getOperationNameFromExtensions(request)
            }.onFailure {
                b_2.P("BELMETOR-Core", "Error while mapping OkHttp response body to gql body")
            }.getOrNull()

            else -> request.traceContext?.holder?.headers
                ?.let { headers ->
                    headers.toLinkedHashMap()["x-apollo-operation-name"]
                }
        }
    }

    // Returns the operation name when the body is JSON sent by an Apollo client; a missing content type counts as JSON
    private fun getOperationNameFromExtensions(request: RequestBuilder): String? = request.traceContext
        ?.takeIf {
            // With no headers or no content type, the check gives true; "application/json;
            // charset=utf-8" passes, while "text/plain" stops the chain with null.
            it.holder.headers
                ?.toLinkedHashMap()
                ?.contentType()
                ?.contains("json", true)
                ?: true
        }
        ?.holder
        ?.body
        ?.let { body ->
            JSONObject(body)
                .takeIf { json ->
                    json.optJSONObject("extensions")
                        ?.optJSONObject("clientLibrary")
                        ?.optString("name")
                        ?.contains("apollo", true)
                        ?: false
                }
        }
        ?.optString("operationName")
        ?.takeIf {
            // An empty operation name becomes null, so the request is not relabelled.
            it.isNotEmpty()
        }

    // Tells whether the response body text is JSON
    private fun NetworkLogResponse.isJsonBody(): Boolean = payload.content?.let { isValidJson(it) } ?: false

    companion object {
        private const val DEFAULT_MODE = 0
    }
}
