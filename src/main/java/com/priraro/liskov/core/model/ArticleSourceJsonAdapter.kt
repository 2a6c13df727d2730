/*
 * Converts ArticleSource to and from a JSON object with a single required string key, id. Unknown
 * keys are skipped, a repeated id keeps its last value, and both a JSON null and a missing id
 * throw.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class ArticleSourceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleSource>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ArticleSource {
        // This stays null until an id key is read, which lets the build step tell a missing key
        // apart from a present one.
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleSource(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleSource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * The capacity of 35 matches the label exactly: 21 characters of prefix, 13 for ArticleSource
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ArticleSource").append(')')
    }
}
