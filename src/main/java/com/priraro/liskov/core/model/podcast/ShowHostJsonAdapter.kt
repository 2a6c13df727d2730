/*
 * Converts ShowHost to and from a JSON object. fromJson reads the four keys into locals and skips
 * unknown keys. It builds ShowHost only after the whole object has been consumed, so every field
 * is required and none may be null. toJson writes all four keys in a fixed order.
 */
package com.priraro.liskov.core.model.podcast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ShowHostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShowHost>() {
    /**
     * The indexes 0 to 3 returned by selectName follow this key order and must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "name", "designation", "imageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): ShowHost? {
        var title: String? = null
        var name: String? = null
        var designation: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null throws unexpectedNull at once. An absent key is
                // caught only after endObject, by missingProperty.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("title", "title", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "name", reader)
                2 -> designation = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("designation", "designation", reader)
                3 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("imageUrl", "imageUrl", reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No default-constructor path is needed because no property has a default. The first
        // missing field in declaration order is the one reported.
        return ShowHost(
            title = title ?: throw missingProperty("title", "title", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            designation = designation ?: throw missingProperty("designation", "designation", reader),
            imageUrl = imageUrl ?: throw missingProperty("imageUrl", "imageUrl", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ShowHost?) {
        // A null value is refused rather than written; wrap the adapter with nullSafe() to write
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("designation")
        stringAdapter.toJson(writer, value.designation)

        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)

        writer.endObject()
    }

    /**
     * A capacity of 30 is the exact length of GeneratedJsonAdapter(ShowHost): 21 + 8 + 1
     * characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ShowHost").append(')')
    }
}
