/*
 * Reads and writes SampleContentItem as a JSON object with the required string keys "id" and
 * "url", sharing one String adapter from Moshi for both. Unknown keys are skipped, a repeated key
 * keeps its last value, and the item is built only after the object closes.
 */
package com.priraro.liskov.core.network.model.entitlements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SampleContentItemJsonAdapter(moshi: Moshi) : JsonAdapter<SampleContentItem>() {
    /**
     * The name order matches the when branches: 0 is id and 1 is url.
     */
    private val options = JsonReader.Options.of("id", "url")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): SampleContentItem {
        var id: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each key rejects an explicit JSON null at once; an absent key is caught only at
                // construction.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // For example, {"id":"a"} passes the loop, then fails here with missingProperty for url.
        return SampleContentItem(
            id ?: throw Util.missingProperty("id", "id", reader),
            url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SampleContentItem?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value_.id)
        writer.name("url"); stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SampleContentItem)"
}
