/*
 * Converts between JSON text and string-keyed maps using one shared Moshi adapter built for
 * Map<String, Any>.
 */
package app.json2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** mapper for flattened maps */
object MapJson {

    val adapter: JsonAdapter<Map<*, *>> = Moshi.Builder().build().adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        )
    )

    fun serialize(map: Map<*, *>): String = adapter.toJson(map)

    @Throws(IllegalArgumentException::class)
    fun deserialize(flattenedMap: String): Map<*, *> =
        adapter.fromJson(flattenedMap) as Map<*, *>?
            ?: throw IllegalArgumentException("Unable to deserialize properties: $flattenedMap")
}
