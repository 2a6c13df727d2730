/*
 * Reads and writes ForYouApiResponse as a JSON object with keys data and meta. The list and the
 * meta object are handed to adapters that Moshi provides for those types. Both fields are nullable
 * and have no defaults, so a missing key and an explicit null both give null, and the constructor
 * is called directly without any mask.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ForYouApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    private val nullableListOfForYouApiDataItemAdapter: JsonAdapter<List<ForYouApiDataItem>?> =
        moshi.adapter<List<ForYouApiDataItem>?>(
            Types.newParameterizedType(List::class.java, ForYouApiDataItem::class.java),
            emptySet(),
            "data",
        )

    private val nullableForYouApiMetaAdapter: JsonAdapter<ForYouApiMeta?> =
        moshi.adapter<ForYouApiMeta?>(ForYouApiMeta::class.java, emptySet(), "meta")

    /**
     * Unknown keys are skipped, and if a key repeats, the later value wins because each branch
     * just overwrites its local.
     */
    override fun fromJson(reader: JsonReader): ForYouApiResponse {
        var data: List<ForYouApiDataItem>? = null
        var meta: ForYouApiMeta? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = nullableListOfForYouApiDataItemAdapter.fromJson(reader)
                1 -> meta = nullableForYouApiMetaAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ForYouApiResponse(data = data, meta = meta)
    }

    /**
     * Throws on a null top-level value; otherwise writes data and then meta, always in that order.
     */
    override fun toJson(writer: JsonWriter, value_: ForYouApiResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        nullableListOfForYouApiDataItemAdapter.toJson(writer, value_.data)
        writer.name("meta")
        nullableForYouApiMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    /**
     * Capacity 39 is exactly the length of the fixed text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(ForYouApiResponse)") }
}
