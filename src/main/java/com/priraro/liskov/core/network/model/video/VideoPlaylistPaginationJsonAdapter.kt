/*
 * Converts a pagination object of three required integers to VideoPlaylistPagination and back. One
 * Int adapter serves all three fields. fromJson collects the fields in any key order and fails
 * unless each one appears with a non-null value, and toJson always writes all three.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class VideoPlaylistPaginationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoPlaylistPagination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("limit", "offset", "total")

    /**
     * Shared by limit, offset and total, despite the "limit" argument.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")

    override fun fromJson(reader: JsonReader): VideoPlaylistPagination {
        var limit: Int? = null
        var offset: Int? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any counter ends reading with an exception, and a repeated key
                // keeps its last value.
                0 -> limit = intAdapter.fromJson(reader) ?: throw unexpectedNull("limit", "limit", reader)
                1 -> offset = intAdapter.fromJson(reader) ?: throw unexpectedNull("offset", "offset", reader)
                2 -> total = intAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"limit":10,"offset":20} fails here on total, even though the other two
        // parsed.
        return VideoPlaylistPagination(
                limit = limit ?: throw missingProperty("limit", "limit", reader),
                offset = offset ?: throw missingProperty("offset", "offset", reader),
                total = total ?: throw missingProperty("total", "total", reader)
        )
    }

    /**
     * All three counters are written in the order limit, offset, total.
     */
    override fun toJson(writer: JsonWriter, value: VideoPlaylistPagination?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    /**
     * Capacity 45: 21 prefix characters, 23 for the name and one parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("VideoPlaylistPagination")
        append(')')
    }
}
