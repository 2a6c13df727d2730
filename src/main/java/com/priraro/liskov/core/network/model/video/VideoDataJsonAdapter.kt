/*
 * Reads and writes VideoData as a JSON object whose one required key, "data", is handed to Moshi's
 * adapter for Video. Other keys are skipped, and a "data" that is null or absent raises an error.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class VideoDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    private val videoAdapter: JsonAdapter<Video> =
        moshi.adapter<Video>(Video::class.java, emptySet<Annotation>(), "data")

    /**
     * For {"data":{...},"extra":1}, only the "data" value is parsed, and "extra" takes the -1
     * branch.
     */
    override fun fromJson(reader: JsonReader): VideoData {
        var data: Video? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    data =
                        videoAdapter.fromJson(reader)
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
        reader.endObject()
        // The error names the property data_ and reports the JSON key data.
        return VideoData(
            data = data ?: throw JsonExceptions.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VideoData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The output always has exactly the one key "data".
        writer.beginObject()
        writer.name("data")
        videoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 31 is exactly the length of the returned text.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(VideoData)") }
}
