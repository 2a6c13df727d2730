/*
 * Serializable token result whose expiresIn is optional and is null when the field is absent.
 */
package account.model

import kotlinx.serialization.Serializable

@Serializable
data class FcxUserTokenData(
    val fcxUserToken: String,
    val expiresIn: Long? = null
)
