/*
 * Converts InterestMeta to and from a JSON object whose only recognised key is trace_id. Every
 * other key is skipped, and the object is built once the reader leaves it.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class InterestMetaJsonAdapter(moshi: Moshi) : JsonAdapter<InterestMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("trace_id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "traceId")

    override fun fromJson(reader: JsonReader): InterestMeta {
        // Stays null until trace_id is seen; a later duplicate key overwrites it.
        var traceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // "trace_id": null throws here immediately, while an object without the key,
                    // such as {}, reaches the missing-property check below.
                    traceId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("traceId", "trace_id", reader)
                }
            }
        }
        reader.endObject()
        return InterestMeta(
            traceId = traceId ?: throw JsonExceptions.missingProperty("traceId", "trace_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InterestMeta?) {
        // Refuses null values; use nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("trace_id")
            this.stringAdapter.toJson(writer, value.traceId)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InterestMeta)"
    }
}
