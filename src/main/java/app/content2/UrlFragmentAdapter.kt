/*
 * Reads and writes ImageComponent through functions on the companion object, which callers reach
 * without an instance of the abstract class. The single url field is optional, so JSON without it
 * yields an ImageComponent whose url is null.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

abstract class UrlFragmentAdapter : Codec<ImageComponent> {
    companion object {
        val responseNames: List<String> =
            listOf(
                "url",
            )

        fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ImageComponent {
            var url: String? = null
            // The loop stops at the first name other than url; there is no rewind because no
            // fragment read follows.
            while (reader.selectName(responseNames) == 0) {
                url = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
            }

            return ImageComponent(
                url = url,
            )
        }

        fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ImageComponent) {
            writer.name("url")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.url)
        }
    }
}
