/*
 * Reads and writes ForYouApiMetaPage, which holds a single optional cursor string. Unknown keys
 * are skipped, and a missing cursor yields null rather than an error.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ForYouApiMetaPageJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiMetaPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cursor")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cursor")

    override fun fromJson(reader: JsonReader): ForYouApiMetaPage? {
        var cursor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the cursor key repeats, the last value read is kept.
                0 -> cursor = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An empty object {} gives a page whose cursor is null.
        reader.endObject()
        return ForYouApiMetaPage(
            cursor = cursor,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForYouApiMetaPage?) {
        if (value_ == null) {
            // The page value itself must be non-null; only the cursor inside it may be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cursor")
        nullableStringAdapter.toJson(writer, value_.cursor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForYouApiMetaPage)"
}
