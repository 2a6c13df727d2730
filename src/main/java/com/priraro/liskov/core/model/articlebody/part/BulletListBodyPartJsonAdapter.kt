/*
 * Serializes BulletListBodyPart as a JSON object of type, items and wordCount, and delegates each
 * value to an adapter for its type. fromJson fills nullable locals as keys arrive and fails at
 * once on a null value. After the object is done, it fails if any of the three fields never
 * appeared. toJson writes the three fields in a fixed order and lets writeIntEnd finish the
 * object.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class BulletListBodyPartJsonAdapter(moshi: Moshi) : JsonAdapter<BulletListBodyPart>() {
    /**
     * With only three names, the cases in fromJson run from 0 to 2 and must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "items", "wordCount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Each list element is converted by the adapter Moshi supplies for TextBodyPart, so items nest
     * whole text parts.
     */
    private val listOfTextBodyPartAdapter: JsonAdapter<List<TextBodyPart>> = moshi.adapter(Types.newParameterizedType(List::class.java, TextBodyPart::class.java), emptySet(), "items")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "wordCount")

    override fun fromJson(reader: JsonReader): BulletListBodyPart {
        reader.beginObject()
        var type: String? = null
        var items: List<TextBodyPart>? = null
        var wordCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                1 -> items = listOfTextBodyPartAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("items", "items", reader)
                2 -> wordCount = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("wordCount", "wordCount", reader)
            }
        }
        reader.endObject()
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
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        // Unlike the adapters that have a hasLink field, this one writes every key explicitly
        // before its value, and only the last value goes through a combined helper.
        writer.name("items")
        listOfTextBodyPartAdapter.toJson(writer, value_.items)
        writer.name("wordCount")
        // Writes the value and closes the object
        intAdapter.toJson(writer, value_.wordCount)
        writer.endObject()
    }

    /**
     * 40 matches the text's length: 21 characters of prefix, 18 for BulletListBodyPart and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BulletListBodyPart)"
}
