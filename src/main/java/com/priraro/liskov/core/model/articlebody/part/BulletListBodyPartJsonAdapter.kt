/*
 * Serializes BulletListBodyPart as a JSON object of type, items and wordCount, and delegates each
 * value to an adapter for its type. fromJson fills nullable locals as keys arrive and fails at
 * once on a null value. After the object is done, it fails if any of the three fields never
 * appeared. toJson writes the three fields in a fixed order and lets writeIntEnd finish the
 * object.
 */
package com.priraro.liskov.core.model.articlebody.part

import analytics.events3.adapterForClass
import analytics.events3.adapterForType
import analytics.events3.concatWithCapacity
import analytics.events3.writeIntEnd
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import common.BelmetorUtils

class BulletListBodyPartJsonAdapter(moshi: Moshi) : JsonAdapter<BulletListBodyPart>() {
    /**
     * With only three names, the cases in fromJson run from 0 to 2 and must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "items", "wordCount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapterForClass(String::class.java, "type", "adapter(...)")
    /**
     * Each list element is converted by the adapter Moshi supplies for TextBodyPart, so items nest
     * whole text parts.
     */
    private val listOfTextBodyPartAdapter: JsonAdapter<List<TextBodyPart>> = moshi.adapterForType(
        BelmetorUtils.newParameterizedType(List::class.java, TextBodyPart::class.java),
        "items",
        "adapter(...)"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapterForClass(Int::class.java, "wordCount", "adapter(...)")

    override fun fromJson(reader: JsonReader): BulletListBodyPart {
        reader.c()
        var type: String? = null
        var items: List<TextBodyPart>? = null
        var wordCount: Int? = null
        while (reader.hasNext()) {
            when (reader.A(options)) {
                -1 -> {
                    reader.G()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                1 -> items = listOfTextBodyPartAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("items", "items", reader)
                2 -> wordCount = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("wordCount", "wordCount", reader)
            }
        }
        reader.f()
        // An empty items array is accepted; only an absent or null one is rejected.
        return BulletListBodyPart(
            type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
            items = items ?: throw JsonExceptions.missingProperty("items", "items", reader),
            wordCount = wordCount ?: throw JsonExceptions.missingProperty("wordCount", "wordCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BulletListBodyPart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("type")
        stringAdapter.toJson(writer, value_.type)
        // Unlike the adapters that have a hasLink field, this one writes every key explicitly
        // before its value, and only the last value goes through a combined helper.
        writer.j("items")
        listOfTextBodyPartAdapter.toJson(writer, value_.items)
        writer.j("wordCount")
        // Writes the value and closes the object
        writeIntEnd(value_.wordCount, intAdapter, writer)
    }

    /**
     * 40 matches the text's length: 21 characters of prefix, 18 for BulletListBodyPart and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = concatWithCapacity(40, "GeneratedJsonAdapter(BulletListBodyPart)")
}
