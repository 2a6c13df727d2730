/*
 * Reads and writes BrirarixBulkDeleteItem as a JSON object with the keys content_id and updated_at,
 * both handled by one shared String adapter. fromJson fills two locals as keys arrive and skips
 * unknown keys. It builds the item only after the object closes, so a missing or null key fails
 * the whole read. toJson always writes both keys in the same order.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class BrirarixBulkDeleteItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrirarixBulkDeleteItem>() {
    /**
     * The key order here fixes the indexes selectName returns: 0 is content_id, 1 is updated_at,
     * and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_id", "updated_at")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "contentId"
        )

    override fun fromJson(reader: JsonReader): BrirarixBulkDeleteItem {
        var contentId: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value fails at once, and a repeated key overwrites the earlier
                // value.
                0 -> contentId =
                    stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "contentId",
                            "content_id",
                            reader
                        )
                1 -> updatedAt =
                    stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "updatedAt",
                            "updated_at",
                            reader
                        )
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is consumed here before
                    // its value is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which throws missingProperty here;
        // for example, {"content_id":"a"} fails on updatedAt.
        return BrirarixBulkDeleteItem(
            contentId = contentId
                ?: throw JsonExceptions.missingProperty("contentId", "content_id", reader),
            updatedAt = updatedAt
                ?: throw JsonExceptions.missingProperty("updatedAt", "updated_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrirarixBulkDeleteItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_id")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BrirarixBulkDeleteItem)"
    }
}
