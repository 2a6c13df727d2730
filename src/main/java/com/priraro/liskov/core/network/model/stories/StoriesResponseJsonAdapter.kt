/*
 * Converts StoriesResponse, a wrapper whose single data key holds a StoriesResponseBody, and
 * delegates the nested object in both directions to the adapter that Moshi provides for that type.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // StoriesResponse
 * data class StoriesResponse(
 *     @Json(name = "data") val data: StoriesResponseBody
 * )
 * ```
 */
class StoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoriesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Obtained from Moshi once, at construction, and reused for every read and write.
     */
    private val storiesResponseBodyAdapter: JsonAdapter<StoriesResponseBody> = moshi.adapter(StoriesResponseBody::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): StoriesResponse? {
        var _data: StoriesResponseBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under data throws unexpectedNull at once; any other key is
                    // skipped.
                    _data = storiesResponseBodyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // If the data key never appeared, missingProperty is thrown after the object closes.
        return StoriesResponse(
            data = _data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoriesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        storiesResponseBodyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 37 matches the length of the produced text.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("StoriesResponse").append(')')
    }
}
