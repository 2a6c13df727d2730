/*
 * Serializable request body in which only idSpace is required; every other field defaults to null,
 * so callers fill in just the ones they have.
 */
package account.model

import kotlinx.serialization.Serializable

@Serializable
data class FcxUserTokenRequest(
    val idSpace: String,
    val idToken: String? = null,
    val app: String? = null,
    val jwsTransaction: String? = null,
    val subscriptionId: String? = null,
    val receipt: String? = null,
    val countryCode: String? = null,
)
