/*
 * Stores a map from product ID to entitlement list as one JSON string in shared preferences under
 * EntitlementsIapMap. Saving merges new entries into the map read back through getEntitlementsMap,
 * so a missing or undecodable stored value starts from an empty map.
 */
package app.coroutines4

import app.flow.collect.SharedPrefsHelper
import kotlinx.serialization.KSerializer as a_2
import kotlinx.serialization.json.Json as d_2

class EntitlementsIapCache(
    private val sharedPreferences: SharedPrefsHelper,
    private val json: d_2,
    private val serializer: a_2<Map<String, List<String>>>
) {
    fun getEntitlementsMap(): Map<String, List<String>> {
        // A missing value or any exception from decoding gives an empty map instead of an error.
        return sharedPreferences.getString("EntitlementsIapMap", null)
            ?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() } ?: emptyMap()
    }

    fun saveEntitlements(productIds: List<String>, entitlements: List<String>) {
        val map = getEntitlementsMap().toMutableMap()
        // Every listed ID gets the same list and replaces any earlier entry. For example, IDs [a,
        // b] with [x] store a→[x] and b→[x].
        productIds.forEach { productId ->
            map[productId] = entitlements
        }
        val jsonString = json.encodeToString(serializer, map)
        sharedPreferences.putString("EntitlementsIapMap", jsonString)
    }
}
