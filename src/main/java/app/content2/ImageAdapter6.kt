/*
 * Converts an image component to and from JSON with nine fields. Only mode is required, and every
 * other field may be absent or null. Two fields hold schema enums, and unknown raw strings become
 * UNKNOWN__ instead of failing. write always emits all nine keys in a fixed order and writes nulls
 * explicitly.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import app.schema.ImageMode
import app.schema.ImageType

abstract class ImageAdapter6 : Adapter<ImageComponentFragment> {

    companion object {

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImageComponentFragment {
            var altText: String? = null
            var caption: Caption? = null
            var credit: String? = null
            var height: Int? = null
            var imageType: ImageType? = null
            var mode: ImageMode? = null
            var source: String? = null
            var url: String? = null
            var width: Int? = null

            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> altText = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> caption = Adapters.nullable(Adapters.obj(TypenameAdapter5, true)).fromJson(reader, customScalarAdapters)
                    2 -> credit = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> height = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // A null imageType stays null, a known raw string maps to its entry, and any
                    // other string becomes UNKNOWN__.
                    4 -> imageType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)?.let { raw -> ImageType.entries.find { it.rawValue == raw } ?: ImageType.UNKNOWN__ }
                    // Unlike imageType, mode goes through the non-null string adapter, so a JSON
                    // null here is not accepted as a value.
                    5 -> mode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters).let { rawValue ->
                        // Unrecognised values fall back to UNKNOWN__
                        ImageMode.entries.find { it.rawValue == rawValue } ?: ImageMode.UNKNOWN__
                    }
                    6 -> source = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> width = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Fields never seen in the JSON stay null, which is allowed for every field except
            // mode.
            return ImageComponentFragment(
                altText = altText,
                caption = caption,
                credit = credit,
                height = height,
                imageType = imageType,
                mode = mode ?: missingField(reader, "mode"),
                source = source,
                url = url,
                width = width,
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ImageComponentFragment) {
            writer.name("altText")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.altText)
            writer.name("caption")
            Adapters.nullable(Adapters.obj(TypenameAdapter5, true)).toJson(writer, customScalarAdapters, value.caption)
            writer.name("credit")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.credit)
            writer.name("height")
            Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
            writer.name("imageType")
            // The enum is turned back into its raw string, and a null imageType is written as
            // null.
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageType?.rawValue)
            writer.name("mode")
            // mode is non-null, so its raw value is written directly without a nullable adapter.
            writer.value(value.mode.rawValue)
            writer.name("source")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)
            writer.name("url")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("width")
            Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
        }

        /**
         * Each position is the index read uses, for example index 5 is mode. Adding or reordering
         * a name means changing the matching branch in read.
         */
        val NAMES: List<String> = listOf(
            "altText",
            "caption",
            "credit",
            "height",
            "imageType",
            "mode",
            "source",
            "url",
            "width"
        )
    }
}
