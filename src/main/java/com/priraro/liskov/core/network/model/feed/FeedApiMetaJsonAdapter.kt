/*
 * Converts FeedApiMeta to and from JSON with Moshi. Both properties are nullable and have no
 * defaults, so fromJson needs no mask or reflective constructor. It builds the object directly
 * after reading, and absent keys leave null. toJson writes cursor, then has_more.
 */
package com.priraro.liskov.core.network.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeedApiMetaJsonAdapter(moshi: Moshi) : JsonAdapter<FeedApiMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cursor", "has_more")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cursor")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null is read as null instead of failing
     * as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMore")

    override fun fromJson(reader: JsonReader): FeedApiMeta? {
        var cursor: String? = null
        var hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys overwrite earlier values; unmatched names return -1 and are skipped
            // below.
            when (reader.selectName(options)) {
                0 -> cursor = nullableStringAdapter.fromJson(reader)

                1 -> hasMore = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedApiMeta(
            cursor = cursor,
            hasMore = hasMore
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedApiMeta?) {
        // Null top-level values are refused here; wrapping the adapter with nullSafe handles them
        // before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cursor")
        nullableStringAdapter.toJson(writer, value_.cursor)
        writer.name("has_more")
        nullableBooleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedApiMeta)"
}
