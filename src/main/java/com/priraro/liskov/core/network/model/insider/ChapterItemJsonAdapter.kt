/*
 * Reads and writes a ChapterItem as a JSON object with the keys start and title, passing each
 * value to an Int or String adapter taken from the Moshi instance. fromJson stores both fields in
 * nullable locals while scanning the object, then builds the item only after the object closes.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChapterItemJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterItem>() {
    /**
     * The order here sets what selectName returns: 0 for start, 1 for title, and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "start")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ChapterItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ChapterItem {
        var start: Int? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails at once, while a repeated key just
                // overwrites the earlier value.
                0 -> start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                "start", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is caught only here, after the whole object has been read, so it fails
        // after the loop rather than inside it.
        return ChapterItem(
                start = start ?: throw Util.missingProperty("start", "start", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: ChapterItem?) {
        // A null value is rejected with an exception instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        intAdapter.toJson(writer, value_.start)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
