/*
 * Builds and merges EventProperties after checking that names pass PROPERTY_NAME_FORMAT and that
 * values have an accepted type. The builders drop null values and validate each remaining pair.
 * They store values in serializable form, copying lists and turning a top-level Date into a string
 * through DateAdapter. merge combines the maps, with later entries replacing earlier ones under
 * the same name.
 */
package app.pageview

import com.welredor.android.EventProperties
import com.welredor.android.common.moshi.DateAdapter
import java.util.Date

object EventPropertiesUtils {

    private fun flattenValue(value: Any?): Any? = when (value) {
        is EventProperties -> value.toFlattenedMap()
        is List<*> -> value.map { if (it != null) flattenValue(it) else null }
        else -> value
    }

    /**
     * A null value returns empty properties before any check, so even an invalid name is accepted
     * in that case.
     */
    internal fun singlePropertyOf(pair: Pair<String, Any?>): EventProperties {
        return if (pair.second == null) {
            EventProperties(emptyMap())
        } else {
            checkPropertyName(pair.first)
            checkPropertyValue(pair.second)
            EventProperties(mapOf(pair.first to toSerializableValue(pair.second)))
        }
    }

    /**
     * Duplicate names are not rejected because associate keeps the last pair, so of("a" to 1, "a"
     * to 2) holds a = 2.
     */
    fun of(vararg pairs: Pair<String, Any?>): EventProperties {
        return EventProperties(
            pairs.filter { it.second != null }
                .associate { pair ->
                    checkPropertyName(pair.first)
                    checkPropertyValue(pair.second)
                    Pair(pair.first, toSerializableValue(pair.second))
                }
        )
    }

    private fun toSerializableValue(value: Any?): Any? =
        when (value) {
            is List<*> -> value.toList()
            is Date -> DateAdapter.toDateString(value)
            else -> value
        }

    /** Merges the non-null properties in order; returns null when all of them are null. */
    fun merge(vararg eventProperties: EventProperties?): EventProperties? =
        eventProperties
            .filterNotNull()
            .fold(null as EventProperties?) { acc, properties -> EventProperties((acc?.map ?: emptyMap()) + properties.map) }

    private fun checkPropertyName(property: String) {
        require(
            EventProperties.PROPERTY_NAME_FORMAT.f(property)
        ) { "Invalid property name \"$property\": must contain only the characters [A-Za-z0-9_]" }
    }

    /**
     * Null is not an accepted type, so a bare null fails here. Null list items are skipped, and
     * nested lists are checked recursively at every depth.
     */
    private fun checkPropertyValue(value: Any?) {
        require(
            value is Boolean || value is Int || value is Long || value is Float || value is Double || value is String || value is EventProperties || value is Date || value is List<*>
        ) { "Invalid property value type: ${value?.javaClass}" }

        if (value is List<*>) {
            value.filterNotNull().forEach(EventPropertiesUtils::checkPropertyValue)
        }
    }
}
