/*
 * Converts a JSON playlist object to VideoPlaylist and back. fromJson routes each key through a
 * per-type adapter that Moshi supplies at construction, accepting keys in any order. It then
 * checks that id and videos were seen before building the object. toJson writes all four names in
 * a fixed order.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class VideoPlaylistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoPlaylist>() {
    /**
     * This order fixes the selectName indexes 0 to 3 used in fromJson, so reordering the names
     * needs matching changes to the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "videos",
            "pagination")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Reads strings just like stringAdapter; only the fromJson branches decide whether a null is
     * allowed.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "key")

    private val listOfVideoAdapter: JsonAdapter<List<Video>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java), emptySet(),
            "videos")

    private val nullableVideoPlaylistPaginationAdapter: JsonAdapter<VideoPlaylistPagination?> =
            moshi.adapter(VideoPlaylistPagination::class.java, emptySet(), "pagination")

    override fun fromJson(reader: JsonReader): VideoPlaylist {
        var id: String? = null
        var key: String? = null
        var videos: List<Video>? = null
        var pagination: VideoPlaylistPagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // A JSON null and an absent key both leave key null.
                1 -> key = nullableStringAdapter.fromJson(reader)
                // An explicit null list throws, while an empty array yields an empty list.
                2 -> videos = listOfVideoAdapter.fromJson(reader) ?: throw unexpectedNull("videos", "videos",
                        reader)
                3 -> pagination = nullableVideoPlaylistPaginationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id and videos must have appeared; key and pagination fall back to null when they are
        // absent.
        return VideoPlaylist(
                id = id ?: throw missingProperty("id", "id", reader),
                videos = videos ?: throw missingProperty("videos", "videos", reader),
                key = key,
                pagination = pagination
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoPlaylist?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("key")
        // Null fields are passed on to the writer, and its serializeNulls setting decides whether
        // it emits null or drops the name.
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("videos")
        listOfVideoAdapter.toJson(writer, value.videos)
        writer.name("pagination")
        nullableVideoPlaylistPaginationAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }

    /**
     * Capacity 35 matches 21 prefix characters, 13 for the name and the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("VideoPlaylist")
        append(')')
    }
}
