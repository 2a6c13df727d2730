/*
 * Reads and writes SamplingSubscription as a JSON object with one required string key, "until".
 * Other keys are skipped. An explicit null fails at once, and an absent key fails after the object
 * closes.
 */
package com.priraro.liskov.core.network.model.entitlements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SamplingSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<SamplingSubscription>() {
    /**
     * The table holds a single name, so selectName returns only 0 or -1.
     */
    private val options = JsonReader.Options.of("until")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "until")

    override fun fromJson(reader: JsonReader): SamplingSubscription {
        var until: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> until = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("until", "until", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // For example, {"other":1} skips the unknown key, leaves until null, and throws
        // missingProperty here.
        return SamplingSubscription(until ?: throw Util.missingProperty("until", "until", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SamplingSubscription?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("until"); stringAdapter.toJson(writer, value_.until)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SamplingSubscription)"
}
