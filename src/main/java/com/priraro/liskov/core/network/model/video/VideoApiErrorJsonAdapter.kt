/*
 * Converts between JSON and VideoApiError with Moshi. fromJson reads the errors array through a
 * list adapter for VideoApiErrorBody and skips any other key, and toJson writes the array back
 * under the same key. An absent or null errors array fails the parse instead of yielding an empty
 * list.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class VideoApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<VideoApiError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")
    /**
     * The type passed asks for a MutableList of VideoApiErrorBody, so each element goes through
     * Moshi's adapter for that class.
     */
    private val listOfVideoApiErrorBodyAdapter: JsonAdapter<List<VideoApiErrorBody>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, VideoApiErrorBody::class.java),
            emptySet(),
            "errors"
        )
    override fun fromJson(reader: JsonReader): VideoApiError {
        var errors: List<VideoApiErrorBody>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array throws at once, while a missing one is only detected after
                // endObject.
                0 -> errors = listOfVideoApiErrorBodyAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "errors",
                    "errors",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoApiError(
            errors = errors ?: throw JsonExceptions.missingProperty("errors", "errors", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: VideoApiError?,
    ) {
        // A null VideoApiError is rejected here; the list inside it cannot be null, because errors
        // is non-null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfVideoApiErrorBodyAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 for GeneratedJsonAdapter(, 13 for VideoApiError and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VideoApiError").append(')')
    }
}
