/*
 * Converts WelsaNixData to and from a JSON object with keys bsc and abs, handing both lists to one
 * shared list-of-string adapter from the Moshi instance. Reading accepts the keys in any order,
 * skips unknown keys and leaves a missing key as null. Writing emits both keys in a fixed order.
 */
package com.priraro.liskov.core.network.model.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WelsaNixDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WelsaNixData>() {
    /**
     * Positions here match the when branches in fromJson: 0 is bsc, 1 is abs, and -1 means any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bsc", "abs")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "bsc")

    override fun fromJson(reader: JsonReader): WelsaNixData {
        var bsc: List<String>? = null
        var abs: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> bsc = nullableListOfStringAdapter.fromJson(reader)
                1 -> abs = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WelsaNixData(bsc, abs)
    }

    override fun toJson(writer: JsonWriter, value_: WelsaNixData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written even when a list is null; whether such a pair reaches the output
        // then depends on the writer's serializeNulls setting.
        writer.name("bsc")
        nullableListOfStringAdapter.toJson(writer, value_.bsc)
        writer.name("abs")
        nullableListOfStringAdapter.toJson(writer, value_.abs)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(")
            append("WelsaNixData")
            append(')')
        }.toString()
    }
}
