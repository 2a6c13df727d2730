/*
 * Converts between JSON objects and Story values using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table and keeps the six string fields in local
 * nullable variables. It skips unknown keys and builds the Story only after the object closes, so
 * a missing field is reported there. toJson writes the same six keys back in a fixed order through
 * one shared string adapter.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class StoryJsonAdapter(moshi: Moshi) : JsonAdapter<Story>() {
    /**
     * Order matters: selectName returns the index of the matched name, so 0 is id through 5 for
     * created_at, matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "list_id", "content_id", "content_type", "source", "created_at")
    /**
     * One adapter serves all six fields; a JSON null read through it reaches the elvis and throws
     * unexpectedNull naming both the Kotlin property and the JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): Story {
        var id: String? = null
        var listId: String? = null
        var contentId: String? = null
        var contentType: String? = null
        var source: String? = null
        var createdAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice is read both times and the later value wins; -1 means the name is
            // not in options.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> listId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("listId", "list_id", reader)
                2 -> contentId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("contentId", "content_id", reader)
                3 -> contentType = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("contentType", "content_type", reader)
                4 -> source = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("source", "source", reader)
                5 -> createdAt = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("createdAt", "created_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only here, after endObject: a field absent from the object throws
        // missingProperty, while one present as null already threw inside the loop.
        return Story(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            listId = listId ?: throw JsonExceptions.missingProperty("listId", "list_id", reader),
            contentId = contentId ?: throw JsonExceptions.missingProperty("contentId", "content_id", reader),
            contentType = contentType ?: throw JsonExceptions.missingProperty("contentType", "content_type", reader),
            source = source ?: throw JsonExceptions.missingProperty("source", "source", reader),
            createdAt = createdAt ?: throw JsonExceptions.missingProperty("createdAt", "created_at", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Story?,
    ) {
        // Writing a null Story is refused; callers that need null output wrap the adapter in
        // nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("list_id")
        stringAdapter.toJson(writer, value.listId)
        writer.name("content_id")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("content_type")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    /**
     * The capacity 27 is the exact length of the result: 21 characters for GeneratedJsonAdapter(,
     * 5 for Story and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Story").append(')')
    }
}
