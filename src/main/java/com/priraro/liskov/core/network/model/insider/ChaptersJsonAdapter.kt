/*
 * Converts Chapters to and from a JSON object with the keys ai_generated and items. The flag goes
 * through a Boolean adapter and the list through a parameterized List<ChapterItem> adapter, both
 * obtained from Moshi. fromJson collects both values in nullable locals and builds Chapters only
 * after the object ends.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChaptersJsonAdapter(moshi: Moshi) : JsonAdapter<Chapters>() {
    /**
     * The order here gives selectName's results: 0 for ai_generated, 1 for items, and -1 for any
     * other key, which is skipped along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ai_generated", "items")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "aiGenerated")

    /**
     * The list type is built at runtime with Types.newParameterizedType because List<ChapterItem>
     * cannot be given as a plain Class.
     */
    private val listOfChapterItemAdapter: JsonAdapter<List<ChapterItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChapterItem::class.java),
        emptySet(), "items")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Chapters").append(')')
    }

    override fun fromJson(reader: JsonReader): Chapters {
        var aiGenerated: Boolean? = null
        var items: List<ChapterItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The Kotlin property name and the JSON key are passed separately so the error
                // message can name both.
                0 -> aiGenerated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "aiGenerated", "ai_generated", reader)
                1 -> items = listOfChapterItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty items array is accepted; only a missing or null items key fails.
        return Chapters(
                aiGenerated = aiGenerated ?: throw Util.missingProperty("aiGenerated",
                "ai_generated", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: Chapters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ai_generated")
        booleanAdapter.toJson(writer, value_.aiGenerated)
        writer.name("items")
        listOfChapterItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
