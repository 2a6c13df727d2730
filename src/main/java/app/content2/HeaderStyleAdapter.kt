/*
 * Converts between a JSON object holding an optional headerStyle string and a Layout2, mapping the
 * string to a HeaderStyle on read and back to its raw value on write.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import app.schema.HeaderStyle

object HeaderStyleAdapter : Adapter<Layout2> {
    val RESPONSE_NAMES = listOf("headerStyle")

    /**
     * headerStyle stays null when the key is absent or its value is JSON null; otherwise the
     * string goes through HeaderStyle.safeValueOf. No field is required, so an empty object yields
     * a Layout2 with a null header style.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Layout2 {
        var headerStyle: HeaderStyle? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read and write both go by the enum's raw value, so change them together.
                0 -> headerStyle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)?.let { HeaderStyle.safeValueOf(it) }
                else -> break
            }
        }

        return Layout2(
            headerStyle = headerStyle
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Layout2) {
        writer.name("headerStyle")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerStyle?.rawValue)
    }
}
