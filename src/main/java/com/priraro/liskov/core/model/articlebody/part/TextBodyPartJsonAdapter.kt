/*
 * Reads and writes TextBodyPart as a JSON object with four required keys, passing each value to an
 * adapter obtained from Moshi, including one for the List<TextPart> that holds the text content.
 * Reading collects the values into nullable locals and skips unknown keys. It builds the part only
 * after the whole object is read, and throws if any key was absent. Writing emits the same four
 * keys in a fixed order.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types

public class TextBodyPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TextBodyPart>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "hasLink", "textParts",
        "wordCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "hasLink")

    private val listOfTextPartAdapter: JsonAdapter<List<TextPart>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TextPart::class.java), emptySet(),
                "textParts")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "wordCount")

    override fun fromJson(reader: JsonReader): TextBodyPart {
        var type: String? = null
        // Kept as Boolean? so that an absent key can be told apart from false; wordCount and the
        // other locals do the same.
        var hasLink: Boolean? = null
        var textParts: List<TextPart>? = null
        var wordCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                    reader)
                1 -> hasLink = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasLink",
                    "hasLink", reader)
                2 -> textParts = listOfTextPartAdapter.fromJson(reader) ?: throw unexpectedNull("textParts",
                    "textParts", reader)
                3 -> wordCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("wordCount",
                    "wordCount", reader)
                -1 -> {
                    // A key outside the four names has its value discarded, so extra fields in the
                    // input never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key whose value was null already threw inside the loop, so a null here means the key
        // never appeared, and that throws missingProperty. If several keys are absent, only the
        // first in this order is reported.
        return TextBodyPart(
            type = type ?: throw missingProperty("type", "type", reader),
            hasLink = hasLink ?: throw missingProperty("hasLink", "hasLink", reader),
            textParts = textParts ?: throw missingProperty("textParts", "textParts", reader),
            wordCount = wordCount ?: throw missingProperty("wordCount", "wordCount", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextBodyPart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("hasLink")
        booleanAdapter.toJson(writer, value_.hasLink)
        writer.name("textParts")
        listOfTextPartAdapter.toJson(writer, value_.textParts)
        writer.name("wordCount")
        intAdapter.toJson(writer, value_.wordCount)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 prefix characters, 12 for the type name and one for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("TextBodyPart").append(')')
        }
}
