/*
 * Reads and writes VideoErrorBody as a JSON object with the keys code, message and endpoint. Only
 * code is required: fromJson fails if it is absent or null, while message and endpoint may be null
 * or missing and then stay null. toJson always emits all three names in order.
 */
package com.priraro.liskov.core.network.model.video


import com.squareup.moshi.internal.Util as JsonDataErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE
 */
class VideoErrorBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoErrorBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "endpoint")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")
    /**
     * Shared by message and endpoint; unlike stringAdapter, it lets a JSON null through as a
     * Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): VideoErrorBody? {
        reader.beginObject()
        var code: String? = null
        var message: String? = null
        var endpoint: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw JsonDataErrors.unexpectedNull("code", "code",
                        reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> endpoint = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing code raises a missing-property error only here, after the whole object has
        // been read. endpoint is passed explicitly, so the constructor default is not used, though
        // both give null.
        return VideoErrorBody(code ?: throw JsonDataErrors.missingProperty("code", "code", reader), message,
                endpoint)
    }

    override fun toJson(writer: JsonWriter, value_: VideoErrorBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        // Whether a null message or endpoint shows up in the output depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("endpoint")
        nullableStringAdapter.toJson(writer, value_.endpoint)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoErrorBody)"
}
