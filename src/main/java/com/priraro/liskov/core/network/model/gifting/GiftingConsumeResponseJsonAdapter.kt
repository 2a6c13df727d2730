/*
 * Converts a JSON object with giftUrl, shortenedUrl and success fields to and from
 * GiftingConsumeResponse using Moshi. fromJson accepts keys in any order, matches each one by
 * index against the options table, reads values through the String and Boolean adapters, and skips
 * unknown keys. It builds the response only once every field has been seen with a non-null value.
 * toJson writes the three fields in a fixed order.
 */
package com.priraro.liskov.core.network.model.gifting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftingConsumeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftingConsumeResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so it must line up with
     * the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = 
            JsonReader.Options.of("giftUrl", "shortenedUrl", "success")

    /**
     * The same String adapter reads and writes both URL fields; "giftUrl" is only the field name
     * handed to moshi.adapter.
     */
    private val stringAdapter: JsonAdapter<String> = 
            moshi.adapter(String::class.java, emptySet(), "giftUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
             moshi.adapter(Boolean::class.java, emptySet(), "success")

    override fun fromJson(reader: JsonReader): GiftingConsumeResponse {
        var giftUrl: String? = null
        var shortenedUrl: String? = null
        var success: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options returns -1 and is left unconsumed, so that branch must skip
            // both the name and its value.
            when (reader.selectName(this.options)) {
                0 -> giftUrl = this.stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("giftUrl", "giftUrl", reader)
                1 -> shortenedUrl = this.stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("shortenedUrl", "shortenedUrl", reader)
                2 -> success = this.booleanAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("success", "success", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // The missing-field checks run only after the whole object is read; for example,
        // {"giftUrl":"a","success":true} fails here on shortenedUrl.
        return GiftingConsumeResponse(
            giftUrl ?: throw Util.missingProperty("giftUrl", "giftUrl", reader),
            shortenedUrl ?: throw Util.missingProperty("shortenedUrl", "shortenedUrl", reader),
            success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftingConsumeResponse?) {
        // Null is rejected rather than written, so callers that need null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("giftUrl")
        this.stringAdapter.toJson(writer, value_.giftUrl)
        writer.name("shortenedUrl")
        this.stringAdapter.toJson(writer, value_.shortenedUrl)
        writer.name("success")
        this.booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GiftingConsumeResponse)"
}
