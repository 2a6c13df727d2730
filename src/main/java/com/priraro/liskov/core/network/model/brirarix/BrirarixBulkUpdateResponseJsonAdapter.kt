/*
 * Reads and writes BrirarixBulkUpdateResponse as an object with one meta key, delegating its value
 * to Moshi's adapter for BrirarixBulkUpdateMeta. A missing or null meta gives null, and other keys
 * are skipped. So {"meta":{"errors":null}} gives a meta with null errors, while {} gives no meta.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrirarixBulkUpdateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrirarixBulkUpdateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meta")

    /**
     * Decoding of meta goes through Moshi's adapter for BrirarixBulkUpdateMeta, so its rules for
     * errors and unknown keys apply inside meta.
     */
    private val nullableBrirarixBulkUpdateMetaAdapter: JsonAdapter<BrirarixBulkUpdateMeta?> =
        moshi.adapter<BrirarixBulkUpdateMeta?>(
            BrirarixBulkUpdateMeta::class.java,
            emptySet(),
            "meta"
        )

    override fun fromJson(reader: JsonReader): BrirarixBulkUpdateResponse {
        var meta: BrirarixBulkUpdateMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> meta = nullableBrirarixBulkUpdateMetaAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrirarixBulkUpdateResponse(
            meta = meta
        )
    }

    /**
     * Only the outer value must be non-null; a null meta is passed on to the meta adapter.
     */
    override fun toJson(writer: JsonWriter, value_: BrirarixBulkUpdateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        nullableBrirarixBulkUpdateMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BrirarixBulkUpdateResponse)"
    }
}
