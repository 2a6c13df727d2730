/*
 * Converts FigureNodeBodyPart to and from a JSON object with four required properties, handing
 * each property to an adapter looked up once from the Moshi instance. fromJson collects values in
 * any key order into nullable locals, skips unknown keys, and builds the object only after
 * checking that all four arrived. toJson always writes the four keys in a fixed order. Null is
 * refused in both directions, so callers needing a nullable value must wrap the adapter with
 * nullSafe().
 */
package com.priraro.liskov.core.model.articlebody.part.cp1

import com.priraro.liskov.core.model.articlebody.part.TextPart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FigureNodeBodyPartJsonAdapter(moshi: Moshi) : JsonAdapter<FigureNodeBodyPart>() {
    /**
     * Option indices 0 to 3 must match the branches in fromJson, so reordering these names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "hasLink", "textParts",
            "wordCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasLink")

    /**
     * The parameterized List<TextPart> type makes Moshi decode each array element as a TextPart.
     */
    private val listOfTextPartAdapter: JsonAdapter<List<TextPart>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TextPart::class.java),
            emptySet(), "textParts")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "wordCount")

    override fun fromJson(reader: JsonReader): FigureNodeBodyPart {
        var type: String? = null
        var hasLink: Boolean? = null
        var textParts: List<TextPart>? = null
        var wordCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a listed name, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both skips are needed: skipping only the name would leave the unknown value,
                    // such as a whole nested object, to be read as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here rather than leaving the field unset; if a key
                // repeats, the later value wins.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> hasLink = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasLink",
                        "hasLink", reader)
                2 -> textParts = listOfTextPartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textParts",
                        "textParts", reader)
                3 -> wordCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wordCount", "wordCount", reader)
            }
        }
        reader.endObject()
        // The presence checks run after endObject, so {"type":"x","hasLink":true,"textParts":[]}
        // reads fully and then fails on wordCount.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (hasLink == null) {
            throw Util.missingProperty("hasLink", "hasLink", reader)
        }
        if (textParts == null) {
            throw Util.missingProperty("textParts", "textParts", reader)
        }
        if (wordCount == null) {
            throw Util.missingProperty("wordCount", "wordCount", reader)
        }
        return FigureNodeBodyPart(
                type = type,
                hasLink = hasLink,
                textParts = textParts,
                wordCount = wordCount
        )
    }

    override fun toJson(writer: JsonWriter, value_: FigureNodeBodyPart?) {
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
     * Labels the adapter with the model class name for debugging output.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("FigureNodeBodyPart").append(')')
        }
    }
}
