/*
 * Converts BulkUpdateStoriesResponse to and from a JSON object with one required member, "meta",
 * whose contents are handled by the Meta adapter from Moshi. Other names are skipped along with
 * their values, and a repeated "meta" keeps the last one.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class BulkUpdateStoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BulkUpdateStoriesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("meta")

    private val metaAdapter: JsonAdapter<Meta> =
        moshi.adapter(Meta::class.java, emptySet())

    override fun fromJson(reader: JsonReader): BulkUpdateStoriesResponse? {
        reader.beginObject()
        var meta: Meta? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null for "meta" throws unexpectedNull here. An absent "meta" throws
                // missingProperty after the object closes, so fromJson returns a built object or
                // throws.
                0 -> meta = metaAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("meta", "meta", reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BulkUpdateStoriesResponse(
            meta = meta ?: throw JsonExceptions.missingProperty("meta", "meta", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BulkUpdateStoriesResponse?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    /**
     * The capacity, 47, equals the length of the text: 21 characters of prefix, 25 of the class
     * name and the closing parenthesis.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(BulkUpdateStoriesResponse)"
}
