/*
 * Converts maps of string-keyed properties to and from JSON with one Moshi adapter, which is
 * created when the object first initializes. Deserializing the JSON literal null throws
 * IllegalArgumentException, and the message carries the input text.
 */
package app.json2

import com.squareup.moshi.Types as BelmetorUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal object PropertiesJson {
    private val mapAdapter: JsonAdapter<Map<String, Any?>>

    init {
        // Describes a Map with String keys and Any values for the adapter built below.
        val mapParameterizedType = BelmetorUtils.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        )
        mapAdapter = Moshi.Builder().build().adapter(
            mapParameterizedType
        )
    }

    /**
     * Serialize Map of properties into JSON String
     */
    fun serializeMap(map: Map<String, Any?>): String = mapAdapter.toJson(map)

    /**
     * De Serialize JSON String to Map of properties
     */
    fun deserializeMap(flattenedMap: String): Map<String, Any?> =
        mapAdapter.fromJson(flattenedMap)
            ?: throw IllegalArgumentException("Unable to deserialize properties: $flattenedMap")
}
