/*
 * Converts an InfographicComponentFragment to and from JSON through companion functions on an
 * abstract adapter class. read23 loops over the object's fields, fills six nullable locals and
 * builds the fragment; write emits all six fields in FIELD_NAMES order.
 */
package app.content2

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

abstract class ImageFieldsAdapter : Adapter<InfographicComponentFragment> {
    companion object {
        /**
         * A field's position here is the index selectName returns and the when branches below
         * match.
         */
        val FIELD_NAMES = listOf("url", "title", "width", "fallback", "altText", "height")

        fun read23(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): InfographicComponentFragment {
            var url: String? = null
            var title: String? = null
            var width: Int? = null
            var fallback: Fallback? = null
            var altText: String? = null
            var height: Int? = null

            // An index outside 0 to 5 ends the loop; a repeated field keeps its last value.
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> url = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    1 -> title = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    2 -> width = Adapters.NullableIntAdapter.read(reader, customScalarAdapters)
                    // fallback is a nested object decoded by ImageWrapperAdapter, or null when the
                    // JSON value is null.
                    3 -> fallback = Adapters.nullable(Adapters.obj(ImageWrapperAdapter, true)).read(reader, customScalarAdapters)
                    4 -> altText = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    5 -> height = Adapters.NullableIntAdapter.read(reader, customScalarAdapters)
                    else -> break
                }
            }

            // No field is required, so an empty object yields a fragment with every property null
            // rather than an error.
            return InfographicComponentFragment(
                    url = url,
                    title = title,
                    width = width,
                    fallback = fallback,
                    altText = altText,
                    height = height)
        }

        /**
         * Each name is written even when its value is null, so an all-null fragment is emitted as
         * six null fields.
         */
        fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: InfographicComponentFragment) {
            writer.name("url")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.url)
            writer.name("title")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.title)
            writer.name("width")
            Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.width)
            writer.name("fallback")
            Adapters.nullable(Adapters.obj(ImageWrapperAdapter, true)).write(writer, customScalarAdapters, value.fallback)
            writer.name("altText")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.altText)
            writer.name("height")
            Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.height)
        }
    }
}
