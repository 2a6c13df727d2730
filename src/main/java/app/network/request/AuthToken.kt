/*
 * Holds a token with its identifier and an expiration time in milliseconds.
 */
package app.network.request

internal data class AuthToken(
    val identifier: String,
    val token: String,
    val expirationDateMillis: Long
)
