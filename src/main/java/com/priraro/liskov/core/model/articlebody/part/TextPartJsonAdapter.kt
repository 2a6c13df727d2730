/*
 * Reads and writes TextPart as a JSON object whose four keys are all required, using
 * Moshi-supplied adapters for strings, for TextAttribute and for a List<TextPart>. Because
 * subTextParts holds TextPart values, reading and writing recurse through that list adapter, one
 * level for each nested JSON object. Values land in nullable locals and unknown keys are skipped.
 * The part is built only once the object is fully read.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types

public class TextPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TextPart>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "attributes", "subTextParts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val textAttributeAdapter: JsonAdapter<TextAttribute> =
            moshi.adapter(TextAttribute::class.java, emptySet(), "attributes")

    private val listOfTextPartAdapter: JsonAdapter<List<TextPart>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TextPart::class.java), emptySet(),
                "subTextParts")

    override fun fromJson(reader: JsonReader): TextPart {
        var type: String? = null
        var text: String? = null
        var attributes: TextAttribute? = null
        var subTextParts: List<TextPart>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                    reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text",
                    reader)
                2 -> attributes = textAttributeAdapter.fromJson(reader) ?: throw unexpectedNull("attributes",
                    "attributes", reader)
                // Recursion ends at parts whose list is empty. The list key itself must still be
                // present, since an absent one throws below.
                3 -> subTextParts = listOfTextPartAdapter.fromJson(reader) ?: throw unexpectedNull("subTextParts",
                    "subTextParts", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys throw in argument order, so if both type and text are absent the error
        // names type.
        return TextPart(
            type = type ?: throw missingProperty("type", "type", reader),
            text = text ?: throw missingProperty("text", "text", reader),
            attributes = attributes ?: throw missingProperty("attributes", "attributes", reader),
            subTextParts = subTextParts ?: throw missingProperty("subTextParts", "subTextParts",
                reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextPart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing recurses through subTextParts, so the output nesting mirrors the tree, and every
        // part carries all four keys, including an empty list at the leaves.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("attributes")
        textAttributeAdapter.toJson(writer, value_.attributes)
        writer.name("subTextParts")
        listOfTextPartAdapter.toJson(writer, value_.subTextParts)
        writer.endObject()
    }

    /**
     * 30 matches the result length: 21 for the prefix, 8 for the type name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("TextPart").append(')')
        }
}
