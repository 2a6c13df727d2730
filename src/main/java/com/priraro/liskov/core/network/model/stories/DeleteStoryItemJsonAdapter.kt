/*
 * Converts DeleteStoryItem to and from a JSON object with required strings "timestamp" and
 * "content_id" and an optional "list_id". Reading rejects JSON null in the required names as soon
 * as it meets them and tracks in a bit mask whether "list_id" appeared. Only after the object
 * closes does it check that the required names were present. With "list_id" present it calls the
 * ordinary constructor; without it, it calls Kotlin's defaults constructor, found once by
 * reflection and cached in constructorRef. Writing emits all three names in a fixed order.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class DeleteStoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteStoryItem>() {

    /**
     * Volatile so a constructor cached by one thread is seen by the others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeleteStoryItem>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp",
        "content_id",
        "list_id",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet())

    /**
     * Typed to allow null for list_id, while the two required names reject null through the checks
     * in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet())

    override fun fromJson(reader: JsonReader): DeleteStoryItem? {
        reader.beginObject()
        var timestamp: String? = null
        var contentId: String? = null
        var listId: String? = null
        // Each cleared bit marks a parameter that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("timestamp", "timestamp", reader)
                1 -> contentId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("contentId", "content_id", reader)
                2 -> {
                    listId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 2, for listId, is tracked: -1 and ~4 = -5 means "list_id" appeared, even as
        // JSON null, so the value read is used as is. The required names are checked in argument
        // order, so when both are missing the error names timestamp.
        if (mask == -5) {
            return DeleteStoryItem(
                timestamp = timestamp ?: throw JsonExceptions.missingProperty("timestamp", "timestamp", reader),
                contentId = contentId ?: throw JsonExceptions.missingProperty("contentId", "content_id", reader),
                listId = listId,
            )
        }
        // Some parameters are missing: use the constructor that applies their defaults.
        val ctorRef = constructorRef
        return when {
            // When bit 2 is still set (mask -1), the defaults constructor uses listId's declared
            // default, null. The trailing null fills the marker parameter. Missing required names
            // throw before the constructor runs.
            ctorRef != null -> ctorRef.newInstance(
                timestamp ?: throw JsonExceptions.missingProperty("timestamp", "timestamp", reader),
                contentId ?: throw JsonExceptions.missingProperty("contentId", "content_id", reader),
                listId,
                mask,
                null,
            )
            else -> {
                DeleteStoryItem::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    .also { constructorRef = it }
                    .newInstance(
                        timestamp ?: throw JsonExceptions.missingProperty("timestamp", "timestamp", reader),
                        contentId ?: throw JsonExceptions.missingProperty("contentId", "content_id", reader),
                        listId,
                        mask,
                        null,
                    )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: DeleteStoryItem?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("content_id")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("list_id")
        nullableStringAdapter.toJson(writer, value_.listId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteStoryItem)"
}
