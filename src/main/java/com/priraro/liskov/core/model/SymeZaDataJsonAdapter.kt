/*
 * Reads and writes SymeZaData as a JSON object with the keys articleId, articleUrl and loadType.
 * fromJson collects each known key into a local, skips unknown keys, and then builds the object
 * with defaults for keys that never appeared. toJson always writes all three keys in the same
 * order.
 */
package com.priraro.liskov.core.model


import com.priraro.liskov.core.model.article.SymeZaMethod
import com.squareup.moshi.internal.Util as JsonDataErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE
 */
class SymeZaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SymeZaData>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the 0, 1
     * and 2 branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleId", "articleUrl",
            "loadType")

    /**
     * One String adapter serves both articleId and articleUrl; the last argument names the field
     * for error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "articleId")

    private val symeZaMethodAdapter: JsonAdapter<SymeZaMethod> =
            moshi.adapter(SymeZaMethod::class.java, emptySet(), "loadType")

    override fun fromJson(reader: JsonReader): SymeZaData {
        reader.beginObject()
        var articleId: String? = null
        var articleUrl: String? = null
        var loadType: SymeZaMethod? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here, unlike an absent key,
                // which falls back to the default.
                0 -> articleId = stringAdapter.fromJson(reader) ?: throw JsonDataErrors.unexpectedNull("articleId",
                        "articleId", reader)
                1 -> articleUrl = stringAdapter.fromJson(reader) ?: throw JsonDataErrors.unexpectedNull("articleUrl",
                        "articleUrl", reader)
                2 -> loadType = symeZaMethodAdapter.fromJson(reader) ?: throw JsonDataErrors.unexpectedNull("loadType",
                        "loadType", reader)
                -1 -> {
                    // selectName gives -1 for any name not in options; both the name and its whole
                    // value are skipped, so parsing goes on with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys get the same defaults as the constructor: empty strings and LOAD_BY_ID. So
        // "{}" parses to SymeZaData().
        return SymeZaData(
                articleId = articleId ?: "",
                articleUrl = articleUrl ?: "",
                loadType = loadType ?: SymeZaMethod.LOAD_BY_ID
        )
    }

    override fun toJson(writer: JsonWriter, value_: SymeZaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleId")
        stringAdapter.toJson(writer, value_.articleId)
        writer.name("articleUrl")
        stringAdapter.toJson(writer, value_.articleUrl)
        writer.name("loadType")
        symeZaMethodAdapter.toJson(writer, value_.loadType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SymeZaData)"
}
