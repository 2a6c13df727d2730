/*
 * Serializable pairing of a set code, read from the JSON key set_code, with an Entitlements value.
 */
package account.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EntitlementsSet(
    @SerialName("set_code")
    val setCode: String,
    val fcx: Entitlements
)
