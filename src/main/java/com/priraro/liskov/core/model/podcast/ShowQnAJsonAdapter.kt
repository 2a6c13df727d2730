/*
 * Converts ShowQnA to and from a JSON object. fromJson accepts any subset of the two keys and
 * leaves absent or null ones as null, so missing keys never cause an error. toJson always writes
 * both keys, as JSON null when a field is unset.
 */
package com.priraro.liskov.core.model.podcast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShowQnAJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShowQnA>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "sessionUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "sessionId"
    )

    override fun fromJson(reader: JsonReader): ShowQnA? {
        var sessionId: String? = null
        var sessionUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and a missing key both give a null
                // property.
                0 -> sessionId = nullableStringAdapter.fromJson(reader)
                1 -> sessionUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Skipping the value as well leaves the reader on the next name for the
                    // following selectName.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShowQnA(
            sessionId = sessionId,
            sessionUrl = sessionUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShowQnA?) {
        // Only the ShowQnA itself must be non-null; its null fields are written normally as JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value.sessionId)

        writer.name("sessionUrl")
        nullableStringAdapter.toJson(writer, value.sessionUrl)

        writer.endObject()
    }

    /**
     * A capacity of 29 is the exact length of GeneratedJsonAdapter(ShowQnA): 21 + 7 + 1
     * characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ShowQnA").append(')')
    }
}
