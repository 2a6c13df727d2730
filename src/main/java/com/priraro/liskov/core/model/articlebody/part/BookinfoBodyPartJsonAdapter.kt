/*
 * Reads and writes BookinfoBodyPart as a JSON object, with one delegate adapter per field type,
 * all created when this adapter is built from Moshi. While reading, fields may arrive in any
 * order. An explicit null fails immediately, and a field that never appeared fails once the object
 * ends. Writing emits type, hasLink, textParts and wordCount in that order, and relies on
 * writeBooleanField and writeIntEnd to supply the textParts key and the object's end.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class BookinfoBodyPartJsonAdapter(moshi: Moshi) : JsonAdapter<BookinfoBodyPart>() {
    /**
     * Case numbers 0 to 3 in fromJson follow each name's position in this list; changing one
     * without the other sends values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "hasLink", "textParts", "wordCount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasLink")
    private val listOfTextPartAdapter: JsonAdapter<List<TextPart>> = moshi.adapter(Types.newParameterizedType(List::class.java, TextPart::class.java), emptySet(), "textParts")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "wordCount")

    override fun fromJson(reader: JsonReader): BookinfoBodyPart {
        reader.beginObject()
        var type: String? = null
        var hasLink: Boolean? = null
        var textParts: List<TextPart>? = null
        var wordCount: Int? = null
        // Duplicate keys are tolerated and the last one read wins, since nothing checks whether a
        // local is already set.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                1 -> hasLink = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("hasLink", "hasLink", reader)
                2 -> textParts = listOfTextPartAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("textParts", "textParts", reader)
                3 -> wordCount = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("wordCount", "wordCount", reader)
            }
        }
        reader.endObject()
        // Every field is required here; if hasLink and textParts are both absent, the error names
        // hasLink because the checks run in argument order.
        return BookinfoBodyPart(
            type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
            hasLink = hasLink ?: throw JsonExceptions.missingProperty("hasLink", "hasLink", reader),
            textParts = textParts ?: throw JsonExceptions.missingProperty("textParts", "textParts", reader),
            wordCount = wordCount ?: throw JsonExceptions.missingProperty("wordCount", "wordCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookinfoBodyPart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("hasLink")
        // Writes the value and then the name of the next field
        booleanAdapter.toJson(writer, value_.hasLink)
        writer.name("textParts")
        // The textParts key comes from the writeBooleanField call above, which is why no separate
        // name precedes this list.
        listOfTextPartAdapter.toJson(writer, value_.textParts)
        writer.name("wordCount")
        // Writes the value and closes the object
        intAdapter.toJson(writer, value_.wordCount)
        writer.endObject()
    }

    /**
     * 38 is exactly the text's length: 21 characters of prefix, 16 for BookinfoBodyPart and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BookinfoBodyPart)"
}
