/*
 * Converts WelsaNixResponse to and from a JSON object with a single data key, delegating the
 * nested object to the WelsaNixData adapter from the Moshi instance. Reading skips any other key
 * and leaves data null when the key is absent. Writing always names data and passes its value,
 * null included, to that adapter.
 */
package com.priraro.liskov.core.network.model.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WelsaNixResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WelsaNixResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Reading and writing use whichever adapter this Moshi instance provides for WelsaNixData.
     */
    private val nullableWelsaNixDataAdapter: JsonAdapter<WelsaNixData?> =
        moshi.adapter(WelsaNixData::class.java, emptySet(), "data")

    /**
     * Keys may come in any order; if data repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): WelsaNixResponse {
        var data: WelsaNixData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole inner object, so the loop resumes at the
                // next outer name.
                0 -> data = nullableWelsaNixDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WelsaNixResponse(data)
    }

    override fun toJson(writer: JsonWriter, value_: WelsaNixResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableWelsaNixDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(41).apply {
            append("GeneratedJsonAdapter(")
            append("WelsaNixResponse")
            append(')')
        }.toString()
    }
}
