// Uses Moshi's package-private name/value promotion on the reader and writer.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.priraro.liskov.core.common.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonScope
import com.squareup.moshi.JsonWriter

/**
 * Maps a JSON object to a Map by reading each object name through keyAdapter and each value
 * through valueAdapter, so keys can be non-string types.
 */
class IgnorableInvalidHashMapKeyJsonAdapter<K : Any, V : Any> internal constructor(
    private val keyAdapter: JsonAdapter<K>,
    private val valueAdapter: JsonAdapter<V>,
) : JsonAdapter<Map<K, V>>() {
    override fun fromJson(reader: JsonReader): Map<K, V> {
        val result = HashMap<K, V>()
        val _token = reader.peek()
        when (_token) {
            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()
                while (reader.hasNext()) {
                    // Lets keyAdapter read the pending name as an ordinary value; for example, an
                    // Int key adapter turns the name "7" into 7.
                    reader.promoteNameToValue()
                    val key = keyAdapter.fromJson(reader)
                    // The value is consumed even when the key is null, which keeps the reader
                    // aligned on the next name.
                    val value = valueAdapter.fromJson(reader)
                    // Entries whose key could not be read are dropped.
                    if (key != null) {
                        // A repeated key overwrites the earlier entry; a null value makes !! throw
                        // and abandons the whole map.
                        result[key] = value!!
                    }
                }
                reader.endObject()
            }

            JsonReader.Token.NULL -> {
                reader.nextNull<Unit>()
                // JSON null yields an empty map rather than null.
                return HashMap()
            }

            else -> throw IllegalStateException("Expected a JSON object but got ${reader.peek()}")
        }
        return result.toMutableMap()
    }

    override fun toJson(writer: JsonWriter, value: Map<K, V>?) {
        when (value) {
            null -> {
                writer.nullValue()
            }

            else -> {
                writer.beginObject()
                for ((key, value) in value) {
                    // Each key must be written directly inside this object, so a value adapter
                    // that left a nested scope open fails here.
                    check(writer.peekScope().let {
                        it == JsonScope.NONEMPTY_OBJECT || it == JsonScope.EMPTY_OBJECT
                    }) {
                        "Nesting problem."
                    }

                    // The key adapter's value is written as the object name.
                    writer.promoteValueToName = true
                    keyAdapter.toJson(writer, key)
                    valueAdapter.toJson(writer, value)
                }
                writer.endObject()
            }
        }
    }

    override fun toString(): String =
        "IgnorableInvalidHashMapKeyJsonAdapter($keyAdapter=$valueAdapter)"
}
