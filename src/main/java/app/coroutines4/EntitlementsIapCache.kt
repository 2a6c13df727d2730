package app.coroutines4

import app.flow.collect.SharedPrefsHelper
import app.serial.a_2
import oj1.d_2

class EntitlementsIapCache(
    private val sharedPreferences: SharedPrefsHelper,
    private val json: d_2,
    private val serializer: a_2<Map<String, List<String>>>
) {
    fun getEntitlementsMap(): Map<String, List<String>> {
        // A missing value or any exception from json.b gives an empty map instead of an error.
        return sharedPreferences.getString("EntitlementsIapMap", null)
            ?.let { runCatching { json.b(it, serializer) }.getOrNull() } ?: emptyMap()
    }

    fun saveEntitlements(productIds: List<String>, entitlements: List<String>) {
        val map = getEntitlementsMap().toMutableMap()
        // Listed product IDs are overwritten with the same entitlements list; other IDs are kept.
        productIds.forEach { productId ->
            map[productId] = entitlements
        }
        val jsonString = json.d(serializer, map)
        sharedPreferences.putString("EntitlementsIapMap", jsonString)
    }
}
