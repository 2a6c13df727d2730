/*
 * Converts between JSON objects and Publication values for Moshi. fromJson reads the object's
 * fields once and sends each known key to a local variable by its index in options. It builds the
 * Publication only after the object closes, so required fields are checked once everything has
 * been read. toJson writes the four keys back in a fixed order, using the same string adapters.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class PublicationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Publication>() {
    /**
     * The key order here sets the indices matched in fromJson: 0 id, 1 tegId, 2 title, 3
     * datePublished. Reordering it without also changing the when branches would send values to
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tegId", "title", "datePublished")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "datePublished")

    public override fun fromJson(reader: JsonReader): Publication {
        var id: String? = null
        var tegId: String? = null
        var title: String? = null
        var datePublished: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails at once, while a key that is
                    // absent is caught only after endObject. A repeated key simply overwrites the
                    // earlier value.
                    if (id == null) throw JsonExceptions.unexpectedNull(
                        "id", "id", reader)
                }
                1 -> {
                    tegId = stringAdapter.fromJson(reader)
                    if (tegId == null) throw JsonExceptions.unexpectedNull(
                        "tegId", "tegId", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw JsonExceptions.unexpectedNull(
                        "title", "title", reader)
                }
                // datePublished is the only optional field, so a null value or a missing key both
                // leave it null.
                3 -> datePublished = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null here was never seen. missingProperty is thrown for the
        // first of these, checked in the order id, tegId, title.
        return Publication(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            tegId = tegId ?: throw JsonExceptions.missingProperty(
                    "tegId",
                    "tegId",
                    reader
                ),
            title = title ?: throw JsonExceptions.missingProperty(
                    "title",
                    "title",
                    reader
                ),
            datePublished = datePublished
        )
    }

    public override fun toJson(writer: JsonWriter, value: Publication?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("tegId")
        stringAdapter.toJson(writer, value.tegId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("datePublished")
        nullableStringAdapter.toJson(writer, value.datePublished)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the length of GeneratedJsonAdapter(Publication): 21 + 11 + 1
     * characters.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Publication").append(')')
    }
}
