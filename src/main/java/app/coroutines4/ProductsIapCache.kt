package app.coroutines4

import app.flow.collect.DataStoreHelper
import app.flow.collect.DataStoreKeys
import kotlinx.serialization.KSerializer as a_2
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json as d_2

/**
 * Caches entitlements per product ID in the datastore.
 */
class ProductsIapCache(
    private val dataStoreHelper: DataStoreHelper,
    private val json: d_2,
    private val serializer: a_2<Map<String, List<String>>>
) {

    /**
     * Finds entitlements for a specific list of product IDs.
     * Returns the first non-empty entitlement list among the matching products.
     *
     * @param productIds List of product IDs to check
     * @return List of entitlements if a matching product has any, null otherwise
     */
    suspend fun findEntitlementsForProducts(productIds: List<String>): List<String>? {
        val cachedProductsMap = loadProductsMap()

        // Only cached keys found in productIds are kept. The order of the cached map, not of
        // productIds, decides which list is returned.
        val matchingEntitlements = cachedProductsMap
            .filterKeys { it in productIds }

        // If every matching list is empty, firstOrNull still returns null.
        if (matchingEntitlements.isNotEmpty()) {
            // Return the first non-empty entitlement list of a matching product
            return matchingEntitlements.values.firstOrNull { it.isNotEmpty() }
        }

        return null
    }

    /**
     * Loads the cached products map from datastore
     */
    private suspend fun loadProductsMap(): Map<String, List<String>> {
        // A blank stored value is treated like no value and is never decoded.
        val cachedJson = dataStoreHelper.read(
            key = DataStoreKeys.PRODUCTS_IAP_MAP,
            default = ""
        ).first().takeIf { it.isNotBlank() } ?: return emptyMap()

        // Decoding is not wrapped here, so its exceptions reach the caller.
        return json.decodeFromString(serializer, cachedJson) ?: emptyMap()
    }

    suspend fun saveProductEntitlements(productIds: List<String>, entitlements: List<String>) {
        // Entries for other product IDs survive; listed IDs are replaced.
        val currentMap = loadProductsMap().toMutableMap()

        productIds.forEach { productId ->
            currentMap[productId] = entitlements
        }

        val jsonString = json.encodeToString(serializer, currentMap)
        dataStoreHelper.write(
            key = DataStoreKeys.PRODUCTS_IAP_MAP,
            value = jsonString
        )
    }
}
