/*
 * Reads and writes SamplingData as a JSON object whose "subscription" and "content" keys are both
 * optional. Each value is handed to an adapter that Moshi supplies, one for SamplingSubscription
 * and one for a list of SampleContentItem. Parsing of the nested objects and their required fields
 * therefore happens inside those adapters. No check is made on the result, and absent keys leave
 * the fields null.
 */
package com.priraro.liskov.core.network.model.entitlements

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SamplingDataJsonAdapter(moshi: Moshi) : JsonAdapter<SamplingData>() {
    /**
     * Index 0 is subscription and 1 is content, matching the when branches.
     */
    private val options = JsonReader.Options.of("subscription", "content")

    private val nullableSamplingSubscriptionAdapter = moshi.adapter<SamplingSubscription>(SamplingSubscription::class.java, emptySet(), "subscription")

    private val nullableListOfSampleContentItemAdapter = moshi.adapter<List<SampleContentItem>?>(Types.newParameterizedType(List::class.java, SampleContentItem::class.java))

    override fun fromJson(reader: JsonReader): SamplingData {
        var subscription: SamplingSubscription? = null
        var content: List<SampleContentItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any exception from the nested adapter propagates and ends the whole read.
                0 -> subscription = nullableSamplingSubscriptionAdapter.fromJson(reader)
                1 -> content = nullableListOfSampleContentItemAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // For example, {"content":[]} yields SamplingData(null, emptyList()), and {} yields
        // SamplingData(null, null).
        return SamplingData(subscription, content)
    }

    override fun toJson(writer: JsonWriter, value_: SamplingData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("subscription"); nullableSamplingSubscriptionAdapter.toJson(writer, value_.subscription)
        writer.name("content"); nullableListOfSampleContentItemAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SamplingData)"
}
