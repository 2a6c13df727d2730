/*
 * Reads and writes VideoHomeFeedData, whose one required key, "data", holds an array of
 * collections. The array goes to a list adapter built once in the constructor, and that adapter
 * passes each element through Moshi's adapter for VideoCollection. An error in any single element
 * therefore fails the whole feed.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class VideoHomeFeedDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoHomeFeedData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    /**
     * The Type built by Types.newParameterizedType decides which adapter Moshi returns, so
     * its arguments must stay List and VideoCollection to match the declared type.
     */
    private val listOfVideoCollectionAdapter: JsonAdapter<List<VideoCollection>> =
        moshi.adapter<List<VideoCollection>>(
            Types.newParameterizedType(
                List::class.java,
                VideoCollection::class.java,
            ),
            emptySet<Annotation>(),
            "data",
        )

    override fun fromJson(reader: JsonReader): VideoHomeFeedData {
        var data: List<VideoCollection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An empty array gives an empty list and is accepted. Only a JSON null throws.
                0 ->
                    data =
                        listOfVideoCollectionAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull(
                                "data_",
                                "data",
                                reader,
                            )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject comes after the loop so that the reader is left just past this object.
        reader.endObject()
        return VideoHomeFeedData(
            data = data ?: throw JsonExceptions.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VideoHomeFeedData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfVideoCollectionAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 39 is exactly the length of the returned text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(VideoHomeFeedData)") }
}
