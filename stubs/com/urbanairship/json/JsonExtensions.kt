/*
 * Stand-in for the Airship SDK's Kotlin JSON helpers, which no registry serves: building a JsonMap
 * from pairs, and reading a field of a JsonMap as a given type (required or optional).
 */
package com.urbanairship.json

/** A JsonMap of the pairs whose value is not null. */
fun jsonMapOf(vararg fields: Pair<String, *>): JsonMap {
    val builder = JsonMap.newBuilder()
    for ((key, value) in fields) {
        builder.put(key, JsonValue.wrap(value))
    }
    return builder.build()
}

/** The field as T; throws JsonException when it is missing or of another type. */
inline fun <reified T> JsonMap.requireField(key: String): T {
    val field = get(key) ?: throw JsonException("Missing required field: '$key'")
    return field.asType(key)
}

/** The field as T, or null when it is missing; throws JsonException when it is of another type. */
inline fun <reified T> JsonMap.optionalField(key: String): T? {
    val field = get(key) ?: return null
    return field.asType(key)
}

fun JsonMap.optionalMap(key: String): JsonMap? = optionalField(key)

fun JsonMap.optionalList(key: String): JsonList? = optionalField(key)

@PublishedApi
internal inline fun <reified T> JsonValue.asType(key: String): T {
    val result: Any? = when (T::class) {
        String::class -> getString()
        Boolean::class -> if (isBoolean) getBoolean(false) else null
        Long::class -> if (isNumber) getLong(0) else null
        Double::class -> if (isNumber) getDouble(0.0) else null
        Int::class -> if (isNumber) getInt(0) else null
        Float::class -> if (isNumber) getFloat(0f) else null
        JsonList::class -> list
        JsonMap::class -> map
        JsonValue::class -> this
        else -> null
    }
    return result as? T ?: throw JsonException("Invalid type '${T::class.java.simpleName}' for field '$key'")
}
