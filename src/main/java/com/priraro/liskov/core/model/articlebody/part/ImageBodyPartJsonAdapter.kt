/*
 * Converts ImageBodyPart to and from a JSON object with Moshi. The constructor asks the given
 * Moshi for one delegate adapter per field type, and both directions reuse them. fromJson gathers
 * fields into nullable locals in whatever key order the JSON uses. It builds the object only after
 * the loop, so a missing required field is found only at the end. toJson writes all ten keys in a
 * fixed order and refuses a null value.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as d_2

class ImageBodyPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageBodyPart>() {
    /**
     * The positions here are the numbers the when branches in fromJson match on: "type" is 0 and
     * "caption" is 9. Adding or reordering a name means moving its branch to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "url",
        "credit",
        "width",
        "height",
        "ratio",
        "mode",
        "source",
        "imageCreditType",
        "caption",
    )

    /**
     * This one String adapter serves all five string fields (type, url, credit, mode and source),
     * although it is requested under the name type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "width")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "ratio")

    private val imageCreditTypeAdapter: JsonAdapter<ImageCreditType> =
        moshi.adapter(ImageCreditType::class.java, emptySet(), "imageCreditType")

    /**
     * It is typed nullable because caption is the only optional field, and its branch in fromJson
     * has no null check.
     */
    private val nullableTextBodyPartAdapter: JsonAdapter<TextBodyPart?> =
        moshi.adapter(TextBodyPart::class.java, emptySet(), "caption")

    /**
     * The capacity 35 is the exact length of GeneratedJsonAdapter(ImageBodyPart): 21 + 13 + 1
     * characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ImageBodyPart")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ImageBodyPart {
        reader.beginObject()

        // Every field starts null so that the code after the loop can tell which keys never
        // appeared. If a key repeats, the later value replaces the earlier one.
        var type: String? = null
        var url: String? = null
        var credit: String? = null
        var width: Int? = null
        var height: Int? = null
        var ratio: Float? = null
        var mode: String? = null
        var source: String? = null
        var imageCreditType: ImageCreditType? = null
        var caption: TextBodyPart? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here at once, before the
                    // rest of the object is read.
                    type ?: throw d_2.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    url ?: throw d_2.unexpectedNull("url", "url", reader)
                }
                2 -> {
                    credit = stringAdapter.fromJson(reader)
                    credit ?: throw d_2.unexpectedNull("credit", "credit", reader)
                }
                3 -> {
                    width = intAdapter.fromJson(reader)
                    width ?: throw d_2.unexpectedNull("width", "width", reader)
                }
                4 -> {
                    height = intAdapter.fromJson(reader)
                    height ?: throw d_2.unexpectedNull("height", "height", reader)
                }
                5 -> {
                    ratio = floatAdapter.fromJson(reader)
                    ratio ?: throw d_2.unexpectedNull("ratio", "ratio", reader)
                }
                6 -> {
                    mode = stringAdapter.fromJson(reader)
                    mode ?: throw d_2.unexpectedNull("mode", "mode", reader)
                }
                7 -> {
                    source = stringAdapter.fromJson(reader)
                    source ?: throw d_2.unexpectedNull("source", "source", reader)
                }
                8 -> {
                    imageCreditType = imageCreditTypeAdapter.fromJson(reader)
                    imageCreditType
                        ?: throw d_2.unexpectedNull(
                            "imageCreditType",
                            "imageCreditType",
                            reader,
                        )
                }
                // A null caption and an absent caption both leave null here, which the constructor
                // accepts.
                9 -> caption = nullableTextBodyPartAdapter.fromJson(reader)
                -1 -> {
                    // Keys not listed in options have their value skipped, so extra JSON fields
                    // are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // Any required field still null here never appeared in the JSON, and the error thrown
        // names that field. Only caption may stay null.
        return ImageBodyPart(
            type = type ?: throw d_2.missingProperty("type", "type", reader),
            url = url ?: throw d_2.missingProperty("url", "url", reader),
            credit = credit ?: throw d_2.missingProperty("credit", "credit", reader),
            width = width ?: throw d_2.missingProperty("width", "width", reader),
            height = height ?: throw d_2.missingProperty("height", "height", reader),
            ratio = ratio ?: throw d_2.missingProperty("ratio", "ratio", reader),
            mode = mode ?: throw d_2.missingProperty("mode", "mode", reader),
            source = source ?: throw d_2.missingProperty("source", "source", reader),
            imageCreditType = imageCreditType
                ?: throw d_2.missingProperty(
                    "imageCreditType",
                    "imageCreditType",
                    reader,
                ),
            caption = caption,
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageBodyPart?) {
        // Null is refused rather than written as JSON null, so a caller holding an optional image
        // part must wrap this adapter.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("credit")
        stringAdapter.toJson(writer, value.credit)
        writer.name("width")
        this.intAdapter.toJson(writer, value.width)
        writer.name("height")
        this.intAdapter.toJson(writer, value.height)
        writer.name("ratio")
        floatAdapter.toJson(writer, value.ratio)
        writer.name("mode")
        stringAdapter.toJson(writer, value.mode)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("imageCreditType")
        imageCreditTypeAdapter.toJson(writer, value.imageCreditType)
        // caption goes through the same nullable adapter used for reading, so a null caption is
        // passed to it as well.
        writer.name("caption")
        nullableTextBodyPartAdapter.toJson(writer, value.caption)
        writer.endObject()
    }
}
