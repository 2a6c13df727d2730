/*
 * Converts pagination info between JSON and PageInfo. The two booleans are required and are
 * reported through missingField if absent, while endCursor is a nullable string that may be
 * missing. PageInfo is built with named arguments, so its parameter order does not have to follow
 * RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.PageInfo
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object PageInfoAdapter2 : Codec<Any> {
    val RESPONSE_NAMES = listOf("hasNextPage", "hasPreviousPage", "endCursor")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var hasNextPage: Boolean? = null
        var hasPreviousPage: Boolean? = null
        var endCursor: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each branch assigns only when its key appears, so a key seen twice keeps the
                // later value.
                0 -> hasNextPage = Adapters.BooleanAdapter.read(reader, customScalarAdapters) as Boolean?
                1 -> hasPreviousPage = Adapters.BooleanAdapter.read(reader, customScalarAdapters) as Boolean?
                2 -> endCursor = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        return PageInfo(
            endCursor = endCursor,
            hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
            hasPreviousPage = hasPreviousPage ?: missingField(reader, "hasPreviousPage")
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Any) {
        // Both booleans are always written, so output from here satisfies the required checks in
        // read.
        val _data = value as PageInfo
        writer.name("hasNextPage")
        Adapters.BooleanAdapter.write(writer, customScalarAdapters,  _data.hasNextPage)
        writer.name("hasPreviousPage")
        Adapters.BooleanAdapter.write(writer, customScalarAdapters,  _data.hasPreviousPage)
        writer.name("endCursor")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters,  _data.endCursor)
    }
}
