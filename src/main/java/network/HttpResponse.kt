/*
 * Represents a network result carrying a status code and an untyped payload.
 */
package network

data class HttpResponse(val statusCode: Int, val obj: Any?) : NetworkResult() {
    override fun toString(): String = "Response(statusCode=$statusCode, obj=$obj)"
}
