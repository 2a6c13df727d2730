/*
 * Converts the top-level JSON object to VideoPlaylistData and back, passing the inner "data"
 * object to the VideoPlaylist adapter that Moshi supplies. Keys are scanned in any order into a
 * local slot, and the result is built only after the object closes.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class VideoPlaylistDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoPlaylistData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val videoPlaylistAdapter: JsonAdapter<VideoPlaylist> = moshi.adapter(VideoPlaylist::class.java, emptySet(),
        "data")

    override fun fromJson(reader: JsonReader): VideoPlaylistData {
        var data: VideoPlaylist? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "data" key overwrites the earlier value, and an explicit JSON null
                // throws instead of being stored.
                0 -> data = videoPlaylistAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "data" key throws here, because the field is non-null.
        return VideoPlaylistData(
                data = data ?: throw missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoPlaylistData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        videoPlaylistAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 21 characters of prefix, 17 for the name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("VideoPlaylistData")
        append(')')
    }
}
