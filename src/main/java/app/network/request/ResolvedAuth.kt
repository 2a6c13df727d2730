/*
 * Pairs a header map with a token string that may be null.
 */
package app.network.request

internal data class ResolvedAuth(
    val headers: Map<String, String>,
    val authToken: String?
)
