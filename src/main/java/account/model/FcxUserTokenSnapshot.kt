/*
 * Holds a token, its cookie name and its expiry in epoch seconds; each may be null.
 */
package account.model

data class FcxUserTokenSnapshot(
    val token: String?,
    val cookieName: String?,
    val expiresAtEpochSeconds: Long?
)
