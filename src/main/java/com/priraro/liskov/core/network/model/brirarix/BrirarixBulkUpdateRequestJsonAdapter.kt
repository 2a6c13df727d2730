/*
 * Reads and writes BrirarixBulkUpdateRequest as an object with optional save and delete arrays. Each
 * array is decoded by a list adapter that Moshi builds from a parameterized List type. Both fields
 * start null, so {} gives a request with neither list. Unknown keys are skipped, and a repeated
 * key keeps its last value. toJson writes save and then delete, handing null lists on to the list
 * adapters.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrirarixBulkUpdateRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrirarixBulkUpdateRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("save", "delete")

    /**
     * Element decoding is left to Moshi's adapter for BrirarixContentRequest, whose rules apply to
     * every save entry.
     */
    private val nullableListOfBrirarixContentRequestAdapter: JsonAdapter<List<BrirarixContentRequest>?> =
        moshi.adapter<List<BrirarixContentRequest>?>(
            Types.newParameterizedType(
                List::class.java,
                BrirarixContentRequest::class.java
            ),
            emptySet(),
            "save"
        )

    /**
     * Each delete entry is decoded through Moshi's adapter for BrirarixBulkDeleteItem. One entry
     * missing content_id or updated_at therefore fails the whole request.
     */
    private val nullableListOfBrirarixBulkDeleteItemAdapter: JsonAdapter<List<BrirarixBulkDeleteItem>?> =
        moshi.adapter<List<BrirarixBulkDeleteItem>?>(
            Types.newParameterizedType(
                List::class.java,
                BrirarixBulkDeleteItem::class.java
            ),
            emptySet(),
            "delete"
        )

    override fun fromJson(reader: JsonReader): BrirarixBulkUpdateRequest {
        var save: List<BrirarixContentRequest>? = null
        var delete: List<BrirarixBulkDeleteItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null leaves save null, the same as an absent key; for example,
                // {"save":null,"delete":[]} yields a null save and an empty delete list.
                0 -> save = nullableListOfBrirarixContentRequestAdapter.fromJson(reader)
                1 -> delete = nullableListOfBrirarixBulkDeleteItemAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrirarixBulkUpdateRequest(
            save = save, delete = delete
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrirarixBulkUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("save")
        nullableListOfBrirarixContentRequestAdapter.toJson(writer, value_.save)
        writer.name("delete")
        nullableListOfBrirarixBulkDeleteItemAdapter.toJson(writer, value_.delete)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BrirarixBulkUpdateRequest)"
    }
}
