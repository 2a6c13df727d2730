/*
 * Product codes with entitlements and optional set code, serialized by a custom serializer.
 */
package account.model

import kotlinx.serialization.Serializable

@Serializable(with = ProductEntitlementSerializer::class)
data class ProductEntitlement(
    val productCode: List<String>,
    val entitlements: List<String>,
    val setCode: String?
) {
    companion object
}
