/*
 * Four non-null URL strings for account actions, encoded and decoded by
 * AuthUrlsResponseSerializer.
 */
package auth.model

import kotlinx.serialization.Serializable

@Serializable(with = AuthUrlsResponseSerializer::class)
data class AuthUrlsResponse(
    val deleteAccountRedirectUrl: String,
    val selfServeUrl: String,
    val amendUrl: String,
    val manageMyAccountUrl: String,
)
