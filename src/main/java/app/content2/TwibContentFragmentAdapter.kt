package app.content2

import app.billing3.Adapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField

/**
 * The brief's channel (TwibContentFragment on TWIBChannel): its id, dates and components, each
 * component read by CollectionItemAdapter. id, dateModified and components are required.
 */
object TwibContentFragmentAdapter {
    val fieldNames = listOf("id", "dateModified", "datePublished", "dateRevised", "components")

    fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): TwibContentFragment {
        var id: String? = null
        var dateModified: Any? = null
        var datePublished: Any? = null
        var dateRevised: Any? = null
        var components: List<Component4?>? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> dateModified = Adapters.AnyAdapter.read(reader, customScalarAdapters)
                2 -> datePublished = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters)
                3 -> dateRevised = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters)
                4 -> components = Adapters.list(Adapters.nullable(Adapters.obj(CollectionItemAdapter, true))).read(reader, customScalarAdapters)
                else -> break
            }
        }
        return TwibContentFragment(
            id ?: missingField(reader, "id"),
            dateModified ?: missingField(reader, "dateModified"),
            datePublished,
            dateRevised,
            components ?: missingField(reader, "components"),
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TwibContentFragment) {
        writer.name("id")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
        writer.name("dateModified")
        Adapters.AnyAdapter.write(writer, customScalarAdapters, value.dateModified)
        writer.name("datePublished")
        Adapters.NullableAnyAdapter.write(writer, customScalarAdapters, value.datePublished)
        writer.name("dateRevised")
        Adapters.NullableAnyAdapter.write(writer, customScalarAdapters, value.dateRevised)
        writer.name("components")
        Adapters.list(Adapters.nullable(Adapters.obj(CollectionItemAdapter, true))).write(writer, customScalarAdapters, value.components)
    }
}
