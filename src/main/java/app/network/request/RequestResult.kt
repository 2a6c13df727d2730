/*
 * Pairs a response with a flag saying whether the request should be retried.
 */
package app.network.request

internal data class RequestResult(
    val shouldRetry: Boolean,
    val response: Response2
)
