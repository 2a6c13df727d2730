/*
 * Converts between JSON and BrirarixContentsPage. It reads only the cursor key and skips all others.
 * cursor stays null when the key is absent or null. toJson always passes the cursor key and its
 * value to the writer.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrirarixContentsPageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrirarixContentsPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cursor")

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "cursor"
    )

    override fun fromJson(reader: JsonReader): BrirarixContentsPage {
        reader.beginObject()
        // Stays null when no cursor key appears, which the nullable property accepts as is.
        var cursor: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the cursor key repeats, the last value wins.
                0 -> cursor = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return BrirarixContentsPage(cursor = cursor)
    }

    override fun toJson(writer: JsonWriter, value: BrirarixContentsPage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cursor")
        nullableStringAdapter.toJson(writer, value.cursor)
        writer.endObject()
    }

    /**
     * 40 = 21 + 18 + 1 characters, the built string's exact length.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BrirarixContentsPage").append(')')
    }
}
