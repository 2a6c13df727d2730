/*
 * Converts BulkStoriesMeta to and from a JSON object holding one integer, "total", using the int
 * adapter taken from Moshi when this adapter is built. Reading walks the object's names, keeps the
 * last "total" it sees and skips every other name along with its value. Writing emits only
 * "total".
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class BulkStoriesMetaJsonAdapter(moshi: Moshi) : JsonAdapter<BulkStoriesMeta>() {

    private val options: JsonReader.Options = JsonReader.Options.of("total")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet())

    /**
     * A "total" given as JSON null fails at once with unexpectedNull. An object with no "total" at
     * all fails after endObject with missingProperty. Either way the method throws rather than
     * returning null.
     */
    override fun fromJson(reader: JsonReader): BulkStoriesMeta? {
        reader.beginObject()
        var total: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("total", "total", reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BulkStoriesMeta(
            total = total ?: throw JsonExceptions.missingProperty("total", "total", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BulkStoriesMeta?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("total")
        // Writes the value and closes the object.
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BulkStoriesMeta)"
}
