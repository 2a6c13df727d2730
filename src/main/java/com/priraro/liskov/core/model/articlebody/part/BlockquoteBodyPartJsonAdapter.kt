/*
 * Converts BlockquoteBodyPart to and from a JSON object with the fields type, hasLink, textParts
 * and wordCount, using one delegate adapter per value type built once from the given Moshi.
 * fromJson collects fields in any order into nullable locals. It rejects an explicit null as soon
 * as it reads one, and rejects an absent field only after the whole object has been consumed.
 * toJson writes the fields back in one fixed order, and shared helpers emit one field name and the
 * object's end.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class BlockquoteBodyPartJsonAdapter(moshi: Moshi) : JsonAdapter<BlockquoteBodyPart>() {
    /**
     * The names are listed in the same order as the case numbers 0 to 3 in fromJson, so adding or
     * reordering a name means renumbering the cases too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "hasLink", "textParts", "wordCount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasLink")
    private val listOfTextPartAdapter: JsonAdapter<List<TextPart>> = moshi.adapter(Types.newParameterizedType(List::class.java, TextPart::class.java), emptySet(), "textParts")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "wordCount")

    override fun fromJson(reader: JsonReader): BlockquoteBodyPart {
        reader.beginObject()
        var type: String? = null
        var hasLink: Boolean? = null
        var textParts: List<TextPart>? = null
        var wordCount: Int? = null
        // If a key appears twice, the later value overwrites the earlier one, because each branch
        // simply reassigns its local.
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
        // Missing fields are checked in argument order, so an object lacking both type and
        // wordCount reports type.
        return BlockquoteBodyPart(
            type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
            hasLink = hasLink ?: throw JsonExceptions.missingProperty("hasLink", "hasLink", reader),
            textParts = textParts ?: throw JsonExceptions.missingProperty("textParts", "textParts", reader),
            wordCount = wordCount ?: throw JsonExceptions.missingProperty("wordCount", "wordCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlockquoteBodyPart?) {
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
        // No key is written for textParts here because writeBooleanField already wrote it;
        // dropping that argument would leave the list without a name.
        listOfTextPartAdapter.toJson(writer, value_.textParts)
        writer.name("wordCount")
        // Writes the value and closes the object
        intAdapter.toJson(writer, value_.wordCount)
        writer.endObject()
    }

    /**
     * The capacity 40 equals the length of the text: 21 characters of prefix, 18 for
     * BlockquoteBodyPart and 1 for the closing parenthesis.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BlockquoteBodyPart)"
}
