/*
 * Converts a Cover. read takes __typename, rewinds, and lets ImageAdapter4.read decode the whole
 * object as the edition cover fragment. write emits __typename and then passes the same writer to
 * ImageAdapter4.write, so the fragment's fields follow in one object.
 */
package app.graphql.adapter

import app.content2.ImageAdapter4
import app.graphql.Cover
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object MediaAdapter : Codec<Cover> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters) : Cover {
        var typename: String? = null

        // Loops only while the next name is __typename; a repeat keeps the last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        }
        // rewind so the fragment adapter reads the same object again
        reader.rewind()

        val cover = ImageAdapter4.read(reader, customScalarAdapters)

        // When __typename is absent, missingField throws only after the cover has already been
        // read.
        return Cover(
            __typename = typename ?: missingField(reader, "__typename"),
            editionCoverFragment = cover,
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Cover) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
        ImageAdapter4.write(writer, customScalarAdapters, value.editionCoverFragment)
    }
}
