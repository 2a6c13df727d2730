/*
 * Moshi adapter for PullquoteBodyPart. fromJson scans the object's keys and collects type,
 * hasLink, textParts and wordCount, skipping unknown keys. It builds the part only when all four
 * were seen with non-null values. toJson writes the same four keys back in that order.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types as TypeUtils

class PullquoteBodyPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PullquoteBodyPart>() {
    /**
     * The index of each name in this list equals its branch number in the when in fromJson, so the
     * two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "hasLink",
        "textParts",
        "wordCount",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasLink")

    /**
     * The List<TextPart> type is built at runtime because a generic class literal cannot carry its
     * element type; each element is handled by the adapter Moshi holds for TextPart.
     */
    private val listOfTextPartAdapter: JsonAdapter<List<TextPart>> = moshi.adapter(
        TypeUtils.newParameterizedType(
            List::class.java,
            TextPart::class.java,
        ),
        emptySet(),
        "textParts",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "wordCount")

    /**
     * Capacity 39 is 21 characters for the prefix, 17 for PullquoteBodyPart and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(capacity = 39) {
        append("GeneratedJsonAdapter(").append("PullquoteBodyPart").append(')')
    }

    override fun fromJson(reader: JsonReader): PullquoteBodyPart {
        var type: String? = null
        var hasLink: Boolean? = null
        var textParts: List<TextPart>? = null
        var wordCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every key is required: a JSON null fails here, an empty textParts array is
                // accepted, and a repeated key keeps its last value.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                1 -> hasLink = booleanAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "hasLink",
                        "hasLink",
                        reader,
                    )
                2 -> textParts = listOfTextPartAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "textParts",
                        "textParts",
                        reader,
                    )
                3 -> wordCount = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "wordCount",
                        "wordCount",
                        reader,
                    )
                -1 -> {
                    // Consumes the unmatched name and its entire value so that the next hasNext
                    // call sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported in field order, so a body missing both hasLink and wordCount
        // fails on hasLink.
        return PullquoteBodyPart(
            type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
            hasLink = hasLink ?: throw JsonExceptions.missingProperty("hasLink", "hasLink", reader),
            textParts = textParts ?: throw JsonExceptions.missingProperty(
                "textParts",
                "textParts",
                reader,
            ),
            wordCount = wordCount ?: throw JsonExceptions.missingProperty(
                "wordCount",
                "wordCount",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: PullquoteBodyPart?) {
        // A null part is refused rather than written as JSON null; wrap the adapter with
        // nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("hasLink")
        booleanAdapter.toJson(writer, value.hasLink)

        writer.name("textParts")
        listOfTextPartAdapter.toJson(writer, value.textParts)

        writer.name("wordCount")
        intAdapter.toJson(writer, value.wordCount)

        writer.endObject()
    }
}
