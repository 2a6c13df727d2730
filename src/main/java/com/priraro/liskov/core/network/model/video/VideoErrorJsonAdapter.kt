/*
 * Reads and writes VideoError as a JSON object whose single required key, errors, holds an array
 * of error bodies. Each array element is handled by the adapter that moshi resolves for
 * VideoErrorBody.
 */
package com.priraro.liskov.core.network.model.video


import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonDataErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE
 */
class VideoErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * Built from a parameterized List<VideoErrorBody> type, so the element type is not lost to
     * erasure.
     */
    private val listOfVideoErrorBodyAdapter: JsonAdapter<List<VideoErrorBody>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VideoErrorBody::class.java),
        emptySet(), "errors")

    override fun fromJson(reader: JsonReader): VideoError? {
        reader.beginObject()
        var errors: List<VideoErrorBody>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errors = listOfVideoErrorBodyAdapter.fromJson(reader) ?: throw JsonDataErrors.unexpectedNull("errors",
                        "errors", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails when errors is absent. A null value fails earlier, in the branch above, while an
        // empty array is accepted and yields an empty list.
        return VideoError(errors ?: throw JsonDataErrors.missingProperty("errors", "errors", reader))
    }

    override fun toJson(writer: JsonWriter, value_: VideoError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfVideoErrorBodyAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoError)"
}
