/*
 * Reads and writes StoriesPage as a JSON object whose only known key is cursor. fromJson skips
 * every other key and fails if cursor is null or never appears. toJson writes exactly that one
 * key.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty as missing
import com.squareup.moshi.internal.Util.unexpectedNull as nonNull

class StoriesPageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoriesPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cursor")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cursor")

    /**
     * 33 is 21 prefix characters, 11 for StoriesPage and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("StoriesPage").append(')') }

    override fun fromJson(reader: JsonReader): StoriesPage {
        var cursor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cursor = stringAdapter.fromJson(reader) ?: throw nonNull("cursor", "cursor", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        cursor ?: throw missing("cursor", "cursor", reader)

        return StoriesPage(cursor = cursor)
    }

    override fun toJson(
        writer: JsonWriter,
        value: StoriesPage?,
    ) {
        // A null StoriesPage is refused rather than written as JSON null, so callers with nullable
        // values need nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("cursor")
        stringAdapter.toJson(writer, value.cursor)
        writer.endObject()
    }
}
