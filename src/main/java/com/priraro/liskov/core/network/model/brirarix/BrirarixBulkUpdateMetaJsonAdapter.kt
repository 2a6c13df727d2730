/*
 * Reads and writes BrirarixBulkUpdateMeta as an object with a single errors key. Its value goes
 * through Moshi's adapter for Any, so no shape is imposed on it. Unknown keys are skipped, and a
 * missing or null errors both give null.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrirarixBulkUpdateMetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrirarixBulkUpdateMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * The Any adapter yields whatever the JSON holds, for example a map for an object or a list
     * for an array.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter<Any?>(
            Any::class.java,
            emptySet(),
            "errors"
        )

    override fun fromJson(reader: JsonReader): BrirarixBulkUpdateMeta {
        var errors: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errors = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrirarixBulkUpdateMeta(
            errors = errors
        )
    }

    /**
     * A null errors value is passed on to the Any adapter rather than the key being dropped.
     */
    override fun toJson(writer: JsonWriter, value_: BrirarixBulkUpdateMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableAnyAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BrirarixBulkUpdateMeta)"
    }
}
