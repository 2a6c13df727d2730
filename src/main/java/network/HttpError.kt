/*
 * Represents a failed HTTP result; toMap flattens the status code and reason into strings, so 404
 * becomes "404".
 */
package network

import kotlin.collections.mapOf

data class HttpError(val statusCode: Int, val reason: NetworkErrorReason) : NetworkResult() {
    fun toMap(): Map<String, String> = reason.let {
        mapOf(
            "statusCode" to "$statusCode",
            "error" to it.error,
            "description" to it.description
        )
    }

    override fun toString(): String = "Error(statusCode=$statusCode, reason=$reason)"
}
