/*
 * Converts between a paging JSON object with hasNextPage, hasPreviousPage and endCursor keys and a
 * PageInfo2. The two booleans are required, while endCursor may be absent or null. write emits all
 * three keys in RESPONSE_FIELDS order.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.PageInfo2
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object PageInfoAdapter : Codec<PageInfo2> {

    private val RESPONSE_FIELDS = listOf("hasNextPage", "hasPreviousPage", "endCursor")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PageInfo2 {
        var hasNextPage: Boolean? = null
        var hasPreviousPage: Boolean? = null
        var endCursor: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // Unlike the two booleans, endCursor is read through NullableStringAdapter, which
                // matches its optional place in the constructor below.
                0 -> hasNextPage = Adapters.BooleanAdapter.read(reader, customScalarAdapters) as Boolean?
                1 -> hasPreviousPage = Adapters.BooleanAdapter.read(reader, customScalarAdapters) as Boolean?
                2 -> endCursor = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        // Named arguments let endCursor come first, out of key order. missingField throws if
        // either boolean was not read, so an object holding only endCursor fails here.
        return PageInfo2(
            endCursor = endCursor,
            hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
            hasPreviousPage = hasPreviousPage ?: missingField(reader, "hasPreviousPage")
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PageInfo2) {
        writer.name("hasNextPage")
        Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.hasNextPage)

        writer.name("hasPreviousPage")
        Adapters.BooleanAdapter.write(writer, customScalarAdapters, value.hasPreviousPage)

        writer.name("endCursor")
        // endCursor goes through the nullable codec, so the key is still written when the cursor
        // is null.
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.endCursor)
    }
}
