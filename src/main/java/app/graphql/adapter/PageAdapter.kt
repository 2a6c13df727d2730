/*
 * Converts a page object between JSON and FindPage. It reads type, id and components in any order,
 * then requires all three, calling missingField for whichever was not seen. Each element of
 * components goes through ComponentAdapter under a nullable wrapper. Write emits type, id and
 * components in that order.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.FindPage
import app.schema.PageType2
import app.graphql.Component
import app.trace.Helpers
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object PageAdapter : Codec<Any> {
    val RESPONSE_NAMES = listOf("type", "id", "components")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var type: PageType2? = null
        var id: String? = null
        var components0: ArrayList<Component>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The page type is read as a string and turned into PageType2 by safeValueOf, and
                // write sends back the enum's rawValue.
                0 -> type = PageType2.safeValueOf(
                    Helpers.readString(
                        reader,
                        "reader",
                        customScalarAdapters,
                        "customScalarAdapters"
                    )
                )
                1 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
                // The list adapter is built afresh on each read, and write builds the same chain,
                // so the element wrapping must stay in step between them.
                2 -> components0 = Adapters.list(Adapters.nullable(Adapters.obj(ComponentAdapter, true))).readList(reader, customScalarAdapters) as ArrayList<Component>
                else -> break
            }
        }

        return FindPage(
            type ?: missingField(reader, "type"),
            id ?: missingField(reader, "id"),
            components0 ?: missingField(reader, "components")
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val _data = value as FindPage
        writer.name("type")
        writer.value(_data.type.rawValue)
        writer.name("id")
        Adapters.StringAdapter.write(writer, customScalarAdapters,  _data.id)
        writer.name("components")
        Adapters.list(Adapters.nullable(Adapters.obj(ComponentAdapter, true))).writeList(writer, customScalarAdapters,  _data.components)

    }
}
