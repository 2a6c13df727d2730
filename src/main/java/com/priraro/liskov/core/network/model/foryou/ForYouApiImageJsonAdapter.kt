/*
 * Converts the JSON image object with snake_case keys into ForYouApiImage and back. Three per-type
 * adapters, obtained from the Moshi instance at construction, do the value work. fromJson collects
 * each field into a local variable and builds the model once the object closes. toJson writes all
 * six keys in a fixed order.
 */
package com.priraro.liskov.core.network.model.foryou

import com.priraro.liskov.core.model.foryou.ForYouApiImageType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ForYouApiImageJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiImage>() {
    /**
     * The order of keys here fixes the indices that selectName returns, so the branch numbers in
     * fromJson must keep the same order. Keys are matched on their exact text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alt_text", "height", "width", "source",
        "image_type", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "altText")

    /**
     * Int::class.javaObjectType is the boxed Integer, which matches the nullable Int? type. The
     * same adapter serves both height and width.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "height")

    private val nullableForYouApiImageTypeAdapter: JsonAdapter<ForYouApiImageType?> =
        moshi.adapter(ForYouApiImageType::class.java, emptySet(), "imageType")

    override fun fromJson(reader: JsonReader): ForYouApiImage? {
        // Every field is nullable, so a key missing from the input leaves its local at null and
        // raises no error.
        var altText: String? = null
        var height: Int? = null
        var width: Int? = null
        var source: String? = null
        var imageType: ForYouApiImageType? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins:
            // {"url":"a","url":"b"} gives url b.
            when (reader.selectName(options)) {
                0 -> altText = nullableStringAdapter.fromJson(reader)
                1 -> height = nullableIntAdapter.fromJson(reader)
                2 -> width = nullableIntAdapter.fromJson(reader)
                3 -> source = nullableStringAdapter.fromJson(reader)
                4 -> imageType = nullableForYouApiImageTypeAdapter.fromJson(reader)
                5 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's whole value is discarded, including any nested object or
                    // array, so the reader stays at the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace before the model is built.
        reader.endObject()
        return ForYouApiImage(
            altText = altText,
            height = height,
            width = width,
            source = source,
            imageType = imageType,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForYouApiImage?) {
        if (value_ == null) {
            // A null top-level value is rejected rather than written as JSON null. Wrapping with
            // nullSafe() handles that case before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each name followed directly by its value.
        writer.beginObject()
        writer.name("alt_text")
        nullableStringAdapter.toJson(writer, value_.altText)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("image_type")
        nullableForYouApiImageTypeAdapter.toJson(writer, value_.imageType)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForYouApiImage)"
}
