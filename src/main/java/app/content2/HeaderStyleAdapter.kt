package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import graphql.adapter.EnumSelectorAdapter
import app.schema.HeaderStyle

/**
 * Handles a single optional enum field.
 */
object HeaderStyleAdapter : Adapter<Layout2> {
    val RESPONSE_NAMES = listOf("headerStyle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Layout2 {
        var headerStyle: HeaderStyle? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read and write both wrap EnumSelectorAdapter.VARIANT_10, so change them
                // together.
                0 -> headerStyle = Adapters.nullable(EnumSelectorAdapter.VARIANT_10).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing headerStyle stays null, with no vi.a_2.L fallback.
        return Layout2(
            headerStyle = headerStyle
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Layout2) {
        writer.name("headerStyle")
        Adapters.nullable(EnumSelectorAdapter.VARIANT_10).toJson(writer, customScalarAdapters, value.headerStyle)
    }
}
