/*
 * Converts InfographicBodyPart to and from a JSON object with Moshi. fromJson walks the object's
 * keys once and matches each against options by index. It keeps each value in a local variable and
 * builds the model only after endObject, failing if a required key was absent. toJson writes all
 * eleven keys in a fixed order with the same per-type adapters. A read followed by a write keeps
 * every field except isSlim, which is rebuilt from mode. Unknown keys are skipped rather than
 * rejected.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class InfographicBodyPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InfographicBodyPart>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must keep this order; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "url",
        "fallback_url",
        "credit",
        "width",
        "height",
        "ratio",
        "mode",
        "source",
        "imageType",
        "caption",
    )

    /**
     * There is one adapter per value type, fetched once at construction and reused for every field
     * of that type, such as type, url, credit, mode, source and imageType here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fallbackUrl")

    /**
     * width, height and ratio are read independently and never checked against each other, so
     * width 800, height 400 and ratio 1.0 are accepted together.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "width")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "ratio")

    private val nullableTextBodyPartAdapter: JsonAdapter<TextBodyPart?> = moshi.adapter(TextBodyPart::class.java, emptySet(), "caption")

    /**
     * Capacity 41 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 19
     * for InfographicBodyPart and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 41) {
        append("GeneratedJsonAdapter(").append("InfographicBodyPart").append(')')
    }

    override fun fromJson(reader: JsonReader): InfographicBodyPart {
        // Every local starts as null, meaning the key has not been seen yet; required fields stay
        // nullable until the final constructor call checks them.
        var type: String? = null
        var url: String? = null
        var fallbackUrl: String? = null
        var credit: String? = null
        var width: Int? = null
        var height: Int? = null
        var ratio: Float? = null
        var mode: String? = null
        var source: String? = null
        var imageType: String? = null
        var caption: TextBodyPart? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here at once, while an absent key fails
                // later, when the model is built.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )

                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "url",
                        "url",
                        reader,
                    )

                // fallback_url and caption accept both a JSON null and a missing key, and in
                // either case the property is null.
                2 -> fallbackUrl = nullableStringAdapter.fromJson(reader)

                3 -> credit = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "credit",
                        "credit",
                        reader,
                    )

                4 -> width = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "width",
                        "width",
                        reader,
                    )

                5 -> height = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "height",
                        "height",
                        reader,
                    )

                6 -> ratio = floatAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "ratio",
                        "ratio",
                        reader,
                    )

                7 -> mode = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "mode",
                        "mode",
                        reader,
                    )

                8 -> source = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "source",
                        "source",
                        reader,
                    )

                9 -> imageType = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "imageType",
                        "imageType",
                        reader,
                    )

                10 -> caption = nullableTextBodyPartAdapter.fromJson(reader)

                -1 -> {
                    // selectName returned -1 for a name outside options. Both the name and its
                    // whole value, including any nested object, are consumed so the reader stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are checked in declaration order, so when several are missing the error
        // names the first one, for example type before url.
        return InfographicBodyPart(
            type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
            url = url ?: throw JsonExceptions.missingProperty("url", "url", reader),
            fallbackUrl = fallbackUrl,
            credit = credit ?: throw JsonExceptions.missingProperty("credit", "credit", reader),
            width = width ?: throw JsonExceptions.missingProperty("width", "width", reader),
            height = height ?: throw JsonExceptions.missingProperty("height", "height", reader),
            ratio = ratio ?: throw JsonExceptions.missingProperty("ratio", "ratio", reader),
            mode = mode ?: throw JsonExceptions.missingProperty("mode", "mode", reader),
            source = source ?: throw JsonExceptions.missingProperty("source", "source", reader),
            imageType = imageType
                ?: throw JsonExceptions.missingProperty("imageType", "imageType", reader),
            caption = caption,
        )
    }

    override fun toJson(writer: JsonWriter, value: InfographicBodyPart?) {
        // A null value is rejected rather than written as JSON null; callers who want null written
        // must wrap the adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // isSlim is never written; it is derived again from mode on the next read.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("fallback_url")
        nullableStringAdapter.toJson(writer, value.fallbackUrl)

        writer.name("credit")
        stringAdapter.toJson(writer, value.credit)

        writer.name("width")
        intAdapter.toJson(writer, value.width)

        writer.name("height")
        intAdapter.toJson(writer, value.height)

        writer.name("ratio")
        floatAdapter.toJson(writer, value.ratio)

        writer.name("mode")
        stringAdapter.toJson(writer, value.mode)

        writer.name("source")
        stringAdapter.toJson(writer, value.source)

        writer.name("imageType")
        stringAdapter.toJson(writer, value.imageType)

        writer.name("caption")
        nullableTextBodyPartAdapter.toJson(writer, value.caption)
        writer.endObject()
    }
}
