/*
 * Converts ArticleImage to and from a JSON object with the keys main, promo and inline. fromJson
 * accepts the keys in any order, skips unknown ones, and keeps the last value when a key repeats.
 * main and promo share one nullable Image adapter, and inline uses a List<Image> adapter. The
 * required inline list is checked twice: an explicit JSON null fails while it is being read, and
 * an absent key fails when the object is built.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class ArticleImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("main", "promo", "inline")
    private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, emptySet(), "main")
    /**
     * The parameterized List<Image> type lets this adapter read each element of the array as an
     * Image.
     */
    private val listOfImageAdapter: JsonAdapter<List<Image>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "inline")

    override fun fromJson(reader: JsonReader): ArticleImage {
        var main: Image? = null
        var promo: Image? = null
        var inline: List<Image>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> main = nullableImageAdapter.fromJson(reader)
                1 -> promo = nullableImageAdapter.fromJson(reader)
                // A JSON null for inline throws here instead of being stored, because the list may
                // not be null.
                2 -> inline = listOfImageAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("inline_", "inline", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleImage(
            main = main,
            promo = promo,
            inline = inline ?: throw JsonExceptions.missingProperty("inline_", "inline", reader),
        )
    }

    /**
     * A null value throws, so callers that may pass null must wrap this adapter with nullSafe(); a
     * null main or promo is simply passed on to the image adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("main")
        nullableImageAdapter.toJson(writer, value_.main)
        writer.name("promo")
        nullableImageAdapter.toJson(writer, value_.promo)
        writer.name("inline")
        listOfImageAdapter.toJson(writer, value_.inline)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ArticleImage").append(')')
    }
}
