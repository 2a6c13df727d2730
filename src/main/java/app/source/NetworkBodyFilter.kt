/*
 * Decides whether a network body may be logged and returns a pair of a keep flag and an optional
 * message to show in place of an omitted body. On each call the config is cast to NetworkFeatures,
 * which throws ClassCastException for any other ClientConfig. Header keys are lowercased first so
 * that lookups ignore case. The checks run in order and the first match wins, so the size limit
 * comes before the logging switch and before any content-type rule.
 */
package app.source

import app.network4.ClientConfig
import app.network4.NetworkFeatures
import app.networklog.BodyOmissionMessages
import app.util4.CommonHelpers

/**
 * kind is 0 for request bodies; every other value applies the response rules.
 */
class NetworkBodyFilter(
    val configurations: ClientConfig,
    val kind: Int
) : PairProvider {

    override fun load(size: Long, url: String?, headers: Map<String, String>): Pair<Boolean, String?> {
        val params = configurations as NetworkFeatures
        return when (kind) {
            // kind 0 decides on request bodies, any other kind on response bodies
            0 -> {
                val lowerCaseKeyHeaders = CommonHelpers.lowercaseKeys(headers)
                when {
                    // The size limit is exclusive: with a limit of 1000, a 1001-byte body is
                    // omitted with the size message, while a 1000-byte body passes on to the next
                    // check.
                    size > params.getV2MaxBodySizeBytes() ->
                        false to BodyOmissionMessages.omittedBodyMessage(params.getV2MaxBodySizeBytes())
                    // When body logging is off, the result carries no message, so nothing stands
                    // in for the body.
                    !params.isNetworkLogBodyEnabled() -> false to null
                    CommonHelpers.isProtobuf(lowerCaseKeyHeaders) -> false to "Request body of type protobuf"
                    CommonHelpers.isOctetStream(lowerCaseKeyHeaders) -> false to "Binary Payload is not supported by Belmetor"
                    CommonHelpers.getContentType(lowerCaseKeyHeaders)?.startsWith("multipart", true) == true ->
                        false to "multipart body was omitted"
                    else -> true to null
                }
            }

            else -> {
                val lowerCaseKeyHeaders = CommonHelpers.lowercaseKeys(headers)

                when {
                    size > params.getV2MaxBodySizeBytes() ->
                        false to BodyOmissionMessages.omittedBodyMessage(params.getV2MaxBodySizeBytes())

                    !params.isNetworkLogBodyEnabled() -> false to null

                    // The case after this one also treats a response with an accept-ranges header
                    // as binary unless its content type contains application/json. A missing
                    // content type counts as not JSON.
                    CommonHelpers.isOctetStream(lowerCaseKeyHeaders) ->
                        false to "Binary Payload is not supported by Belmetor"

                    (CommonHelpers.isOctetStream(lowerCaseKeyHeaders) ||
                        (lowerCaseKeyHeaders.containsKey("accept-ranges") &&
                            CommonHelpers.getContentType(lowerCaseKeyHeaders)
                                ?.contains("application/json", true) != true)) ->
                        false to "Binary Payload is not supported by Belmetor"

                    // Any content-encoding other than identity, such as gzip, drops the body with
                    // no message. The binary checks run first, so a gzip octet-stream still gets
                    // the binary message.
                    hasEncodedContent(lowerCaseKeyHeaders) -> false to null

                    CommonHelpers.getContentType(lowerCaseKeyHeaders)?.startsWith("multipart", true) == true ->
                        false to "multipart body was omitted"

                    CommonHelpers.isProtobuf(lowerCaseKeyHeaders) ->
                        false to "Response body of type protobuf"

                    // Server-sent event streams have no fixed end, so their bodies are omitted.
                    CommonHelpers.getContentType(lowerCaseKeyHeaders)?.contains("text/event-stream", true) == true ->
                        false to "Event stream response body omitted"

                    else -> true to null
                }
            }
        }
    }

    /**
     * Returns false when the header is absent, and "identity" in any letter case counts as not
     * encoded. Keys must already be lowercased, because the lookup is exact.
     */
    fun hasEncodedContent(headers: LinkedHashMap<String, String>): Boolean =
        headers["content-encoding"]?.let { !it.equals("identity", true) } ?: false
}
