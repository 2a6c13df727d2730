/*
 * Converts ArticleSection to and from a JSON object with the string keys id and title. Both keys
 * are required: a JSON null for either one throws while reading, and a missing key throws after
 * endObject, when the section is built. One String adapter, obtained once at construction, serves
 * both fields for reading and writing.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class ArticleSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ArticleSection {
        var id: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"id": "x", "title": null} throws at title while reading, before
                // any check for absent keys runs.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in parameter order, so an object that lacks both keys reports id first.
        return ArticleSection(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            title = title ?: throw JsonExceptions.missingProperty("title", "title", reader),
        )
    }

    /**
     * Always writes id and then title, whatever order the keys had when they were read.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ArticleSection").append(')')
    }
}
