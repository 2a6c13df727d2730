/*
 * Reads and writes ForYouAllTopicsApiResponse JSON for Moshi. The constructor gets child adapters
 * for the data and meta objects. fromJson matches each key against the options table, hands the
 * value to the matching adapter, and builds the response only after the object closes. toJson
 * writes both keys in a fixed order.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [ForYouAllTopicsApiResponse].
 */
@Suppress("ktlint", "warnings")
public class ForYouAllTopicsApiResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForYouAllTopicsApiResponse>() {

    /**
     * Option indices follow this order, so 0 is data and 1 is meta, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "meta")

    private val forYouAllTopicsResponseDataAdapter: JsonAdapter<ForYouAllTopicsResponseData> =
        moshi.adapter(ForYouAllTopicsResponseData::class.java, emptySet(), "data")

    private val nullableForYouApiMetaAdapter: JsonAdapter<ForYouApiMeta?> =
        moshi.adapter(ForYouApiMeta::class.java, emptySet(), "meta")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ForYouAllTopicsApiResponse {
        var data: ForYouAllTopicsResponseData? = null
        var meta: ForYouApiMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for data fails at once with an error naming both the property and
                // its key.
                0 -> data = forYouAllTopicsResponseDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                // meta accepts null, so an explicit null leaves it null, the same as an absent
                // key.
                1 -> meta = nullableForYouApiMetaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If data never appeared, construction fails with a missing-property error, while meta
        // stays null.
        return ForYouAllTopicsApiResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            meta = meta,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForYouAllTopicsApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same data-then-meta order that the options table uses.
        writer.beginObject()
        writer.name("data")
        forYouAllTopicsResponseDataAdapter.toJson(writer, value_.data)
        writer.name("meta")
        nullableForYouApiMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ForYouAllTopicsApiResponse").append(')')
    }
}
