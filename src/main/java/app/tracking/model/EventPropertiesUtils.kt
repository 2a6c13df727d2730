/*
 * Builds EventProperties from key-value pairs and merges several EventProperties into one. Each
 * name and value is checked first, and a bad one throws IllegalArgumentException. Values are then
 * converted: top-level lists are copied and dates are turned into strings by DateAdapter.
 * toFlattenedValue is separate and turns nested EventProperties into plain maps.
 */
package app.tracking.model

import com.welredor.android.EventProperties
import com.welredor.android.common.moshi.DateAdapter
import java.util.Date

object EventPropertiesUtils {
    fun fromPairs(vararg pairs: Pair<String, Any?>): EventProperties {
        return pairs
            .filter {
                it.second != null
            }.associate {
                validatePropertyName(it.first)
                validatePropertyValue(it.second!!)
                it.first to it.second.toSerializableValue()
            }.let {
                EventProperties(map = it)
            }
    }

    fun fromPair(pair: Pair<String, Any?>): EventProperties {
        if (pair.second == null) {
            return EventProperties(map = emptyMap())
        }
        validatePropertyName(pair.first)
        validatePropertyValue(pair.second!!)
        return EventProperties(map = mapOf(pair.first to pair.second.toSerializableValue()))
    }

    /**
     * Folds from left to right, so later maps win on shared keys: {a=1} merged with {a=2, b=3}
     * gives {a=2, b=3}. With no non-null arguments, the result is null.
     */
    fun merge(vararg eventProperties: EventProperties?): EventProperties? =
        eventProperties
            .filterNotNull()
            .fold(null as EventProperties?) { accProps: EventProperties?, props: EventProperties ->
                val accData = accProps?.map ?: mapOf()
                EventProperties(accData + props.map)
            }

    private fun validatePropertyName(key: String) {
        require(EventProperties.PROPERTY_NAME_FORMAT.f(key)) { "Invalid property name \"$key\": must contain only the characters [A-Za-z0-9_]" }
    }

    /**
     * Lists are checked one element at a time and recursively, skipping null elements. An
     * EventProperties value is accepted without looking at its contents.
     */
    private fun validatePropertyValue(value: Any) =
        when (value) {
            is Boolean, is Int, is Long, is Float, is Double, is String, is EventProperties -> Unit
            is Date -> Unit
            is List<*> -> value.forEach { it?.let { validatePropertyValue(it) } }
            else -> throw IllegalArgumentException("Invalid property value type: ${value::class.java}")
        }

    /**
     * Only the top-level value is converted, so a Date inside a list stays a Date.
     */
    private fun Any?.toSerializableValue(): Any? =
        when (this) {
            is List<*> -> this.toList()
            is Date -> DateAdapter.toDateString(this)
            else -> this
        }

    // Nested event properties become flattened maps, lists are flattened element by element
    fun toFlattenedValue(value: Any?): Any? =
        when (value) {
            is EventProperties -> value.toFlattenedMap()
            is List<*> -> value.map { if (it != null) toFlattenedValue(it) else null }
            else -> value
        }
}
