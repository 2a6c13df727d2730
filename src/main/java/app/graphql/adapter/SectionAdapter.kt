/*
 * Converts a Section with an optional title and an optional list of items. Each element is either
 * null or an Item decoded by ContentLinkAdapter. read and write use the same three-level chain for
 * items: a nullable list, then a list, then a nullable element.
 */
package app.graphql.adapter

import app.graphql.Item
import app.graphql.Section
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SectionAdapter : Codec<Section> {
    val RESPONSE_NAMES = listOf("title", "items")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Section {
        var title: String? = null
        var items: List<Item?>? = null

        while (true) {
            // selectName skips names that are not listed and returns -1 at the end of the object,
            // and that result returns the Section.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                // Two levels of null are kept apart. items stays null when the field is absent,
                // while a single null entry stays in the list, so "items":[null,{"text":"A"}]
                // yields a two-element list whose first entry is null.
                1 -> items = Adapters.nullable(
                    Adapters.list(
                        Adapters.nullable(
                            Adapters.obj(ContentLinkAdapter, false)
                        )
                    )
                ).read(reader, customScalarAdapters)
                else -> return Section(
                    title = title,
                    items = items,
                )
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Section) {
        writer.name("title")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.title)
        writer.name("items")
        // This chain must match the one in read for the output to decode back to the same Section.
        Adapters.nullable(
            Adapters.list(
                Adapters.nullable(
                    Adapters.obj(ContentLinkAdapter, false)
                )
            )
        ).write(writer, customScalarAdapters, value.items)
    }
}
