/*
 * Converts an infobox's JSON object to and from an InfoboxComponent whose only field is the
 * components list, with each element handled by ContentComponentAdapter. read fills a local from
 * the fields it recognises and builds the result afterwards; write emits the same single field.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

abstract class ComponentsAdapter : Adapter<InfoboxComponent> {
    companion object {
        val RESPONSE_NAMES = listOf("components")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InfoboxComponent {
            var components: List<Component2>? = null
            while (true) {
                // index of the next field among RESPONSE_NAMES
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> components = Adapters.list(Adapters.obj(ContentComponentAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing components field fails through missingField instead of producing an empty
            // list. A list that is present is copied into a new ArrayList.
            return InfoboxComponent(
                    components = ArrayList(components ?: missingField(reader, "components")))
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InfoboxComponent) {
            writer.name("components")
            // Every element is cast to Component2 before writing, so the list must hold only
            // Component2 values.
            Adapters.list(Adapters.obj(ContentComponentAdapter, true)).toJson(writer, customScalarAdapters, value.components.map { it as Component2 })
        }
    }
}
