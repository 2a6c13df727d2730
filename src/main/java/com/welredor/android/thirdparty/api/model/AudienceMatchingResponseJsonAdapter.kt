/*
 * Reads and writes AudienceMatchingResponse as a JSON object whose only field, items, is an object
 * of string keys to string arrays. The nested map and list conversion is left to one Moshi adapter
 * built in the constructor from a Map<String, List<String>> type. This class only walks the outer
 * object, skips unknown names and requires items to be present and non-null.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AudienceMatchingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AudienceMatchingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The nested type makes {"items":{"k":["a","b"]}} read as a map from k to the list [a, b].
     */
    private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
        moshi.adapter(
            newParameterizedType(
                Map::class.java,
                String::class.java,
                newParameterizedType(
                    List::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "items",
        )

    override fun fromJson(reader: JsonReader): AudienceMatchingResponse {
        var items: Map<String, List<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "items": null fails here, and a repeated items key overwrites the
                // earlier map.
                0 -> items = mapOfStringListOfStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AudienceMatchingResponse(
            items = items ?: throw missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AudienceMatchingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        mapOfStringListOfStringAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * 46 = 21-char prefix + 24-char class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AudienceMatchingResponse").append(')')
    }
}
