/*
 * Converts an InfoboxComponent to and from JSON through the companion's read and write, which
 * share one field, "components", a list whose elements go through ComponentUnionAdapter wrapped by
 * Adapters.obj. read takes names from the reader until selectName gives no index into
 * RESPONSE_NAMES, then builds the object, and write emits the same field through the same nested
 * adapter.
 */
package app.adapters

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutionContext
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

abstract class ComponentsAdapter: ExecutionContext<InfoboxComponent> {
    companion object {
        val RESPONSE_NAMES = listOf("components")

        fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): InfoboxComponent {
            var components: kotlin.collections.List<ComponentUnion>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> components = Adapters.list(Adapters.obj(ComponentUnionAdapter, true))
                        .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // The list is required: when it was never read or came back null, d4_2.N is called
            // with the reader and the field name before the constructor runs.
            if (components == null) missingField(reader, "components")

            return InfoboxComponent(components)
        }

        fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: InfoboxComponent) {
            writer.name("components")
            Adapters.list(Adapters.obj(ComponentUnionAdapter, true))
                .toJson(writer, customScalarAdapters, value.components)
        }
    }
}
