/*
 * Serializable error payload pairing a required code string with a message.
 */
package account.model

import kotlinx.serialization.Serializable

@Serializable
internal data class EntitlementsError(val code: String, val message: String)
