/*
 * Converts FeedApiResponse to and from JSON with Moshi by passing the single data key to the
 * FeedApiComponents adapter. fromJson rejects both an explicit null and a missing data key, so a
 * returned response always has non-null data. Other keys are skipped.
 */
package com.priraro.liskov.core.network.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class FeedApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeedApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val feedApiComponentsAdapter: JsonAdapter<FeedApiComponents> = moshi.adapter(FeedApiComponents::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): FeedApiResponse? {
        var data: FeedApiComponents? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, before the rest of the object is read.
                0 -> data = feedApiComponentsAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("data_", "data", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing data key throws only after endObject, once every key has been seen.
        return FeedApiResponse(
            data = data ?: throw JsonExceptions.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedApiResponse?) {
        // Null is refused rather than written; callers that want null support wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        feedApiComponentsAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedApiResponse)"
}
