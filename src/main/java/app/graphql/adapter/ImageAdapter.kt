/*
 * Converts an Image with an optional url and an optional integer height and width. Each field is
 * read or written by the matching nullable scalar adapter.
 */
package app.graphql.adapter

import app.graphql.Image
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ImageAdapter : Codec<Image> {
    /**
     * Indexes 0, 1 and 2 in the when below map to url, height and width in that order.
     */
    val RESPONSE_NAMES = listOf("url", "height", "width")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Image {
        var url: String? = null
        var height: Int? = null
        var width: Int? = null

        while (true) {
            // selectName skips names that are not listed and returns -1 at the end of the object.
            // Every field is optional, so {"url":"a.jpg","width":300} gives Image(url = "a.jpg",
            // height = null, width = 300).
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                1 -> height = Adapters.NullableIntAdapter.read(reader, customScalarAdapters)
                2 -> width = Adapters.NullableIntAdapter.read(reader, customScalarAdapters)
                else -> return Image(
                    height = height,
                    url = url,
                    width = width,
                )
            }
        }
    }

    /**
     * write emits url, height and width in the same order as RESPONSE_NAMES, and it writes all
     * three names even when their values are null.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Image) {
        writer.name("url")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.url)
        writer.name("height")
        Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.height)
        writer.name("width")
        Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.width)
    }
}
