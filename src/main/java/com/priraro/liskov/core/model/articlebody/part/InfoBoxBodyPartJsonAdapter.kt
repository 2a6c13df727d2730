/*
 * Converts InfoBoxBodyPart to and from JSON with Moshi. Required fields are gathered into nullable
 * locals, checked after the object is read, and written back in a fixed key order. The items list
 * is read through a List<ArticleBodyPart> adapter, so each element's concrete type is decided by
 * whatever adapter Moshi has for ArticleBodyPart.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.Types
import bodyparts.ArticleBodyPart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as d_2

class InfoBoxBodyPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InfoBoxBodyPart>() {
    /**
     * Indices 0, 1 and 2 here are the branch numbers in fromJson, so the order must stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "items", "wordCount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val listOfArticleBodyPartAdapter: JsonAdapter<List<ArticleBodyPart>> =
        moshi.adapter<List<ArticleBodyPart>>(
            Types.newParameterizedType(
                List::class.java,
                ArticleBodyPart::class.java,
            ),
            emptySet(),
            "items",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "wordCount")

    /**
     * 37 is the exact length of GeneratedJsonAdapter(InfoBoxBodyPart): 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("InfoBoxBodyPart")
        append(')')
    }

    override fun fromJson(reader: JsonReader): InfoBoxBodyPart {
        reader.beginObject()

        var type: String? = null
        var items: List<ArticleBodyPart>? = null
        var wordCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    type ?: throw d_2.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    // A JSON null list fails at once, while an empty array is accepted and gives
                    // an empty list.
                    items = listOfArticleBodyPartAdapter.fromJson(reader)
                    items ?: throw d_2.unexpectedNull("items", "items", reader)
                }
                2 -> {
                    wordCount = intAdapter.fromJson(reader)
                    wordCount ?: throw d_2.unexpectedNull("wordCount", "wordCount", reader)
                }
                -1 -> {
                    // Unknown keys are skipped. No continue is needed here because the when is the
                    // last statement in the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // wordCount is taken from the JSON as given and is not computed from items.
        return InfoBoxBodyPart(
            type = type ?: throw d_2.missingProperty("type", "type", reader),
            items = items ?: throw d_2.missingProperty("items", "items", reader),
            wordCount = wordCount ?: throw d_2.missingProperty("wordCount", "wordCount", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: InfoBoxBodyPart?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("items")
        listOfArticleBodyPartAdapter.toJson(writer, value.items)
        writer.name("wordCount")
        this.intAdapter.toJson(writer, value.wordCount)
        writer.endObject()
    }
}
