/*
 * Decodes a token-refresh JSON response; a missing refresh_token becomes null, while access_token
 * and id_token must be present.
 */
package app.salesforce

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SFRefreshTokenData(
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("id_token")
    val idToken: String
)
