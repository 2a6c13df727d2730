/*
 * Serializable holder of raw JSON products, which may be null, and entitlements, which default to
 * an empty list.
 */
package account.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class Entitlements(
    val products: List<JsonObject>? = null,
    val entitlements: List<JsonObject> = emptyList()
)
