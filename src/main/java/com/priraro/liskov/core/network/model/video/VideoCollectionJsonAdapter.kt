/*
 * Converts VideoCollection to and from a JSON object whose five keys id, order, name, type and
 * playlist are all required. Reading walks the object key by key and sends each value to a String,
 * Int or VideoPlaylist adapter that is fetched once from Moshi in the constructor. Values wait in
 * nullable locals until the object closes, so a missing key is caught only after the whole object
 * has been consumed. Writing emits the same five keys in a fixed order.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class VideoCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<VideoCollection>() {
    /**
     * selectName returns a key's position in this list, so the list must stay aligned with when
     * branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "order", "name", "type", "playlist")

    /**
     * One String adapter serves id, name and type. The last argument is used only to label errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "order")

    private val videoPlaylistAdapter: JsonAdapter<VideoPlaylist> =
        moshi.adapter<VideoPlaylist>(VideoPlaylist::class.java, emptySet<Annotation>(), "playlist")

    public override fun fromJson(reader: JsonReader): VideoCollection {
        var id: String? = null
        var order: Int? = null
        var name: String? = null
        var type: String? = null
        var playlist: VideoPlaylist? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last "order" in the object wins.
            when (reader.selectName(this.options)) {
                // A JSON null fails at once here rather than being treated as a missing key.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> order =
                    this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("order", "order", reader)
                2 -> name = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "name",
                    "name",
                    reader
                )

                3 -> type = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                4 -> playlist =
                    this.videoPlaylistAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "playlist",
                        "playlist",
                        reader
                    )

                -1 -> {
                    // An unknown key such as "extra" is dropped together with its whole value,
                    // including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null, so an object without "playlist" fails here, after
        // every other key has been read.
        return VideoCollection(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            order = order ?: throw JsonExceptions.missingProperty("order", "order", reader),
            name = name ?: throw JsonExceptions.missingProperty( "name",  "name",  reader),
            type = type ?: throw JsonExceptions.missingProperty("type",  "type",  reader),
            playlist = playlist ?: throw JsonExceptions.missingProperty( "playlist",  "playlist",  reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VideoCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is non-null, so the output always contains all five keys.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("order")
        this.intAdapter.toJson(writer, value_.order)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("playlist")
        this.videoPlaylistAdapter.toJson(writer, value_.playlist)
        writer.endObject()
    }

    /**
     * Capacity 37 is exactly the length of the returned text.
     */
    public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(VideoCollection)") }
}
