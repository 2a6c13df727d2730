package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader

import app.schema.ComponentType
import graphql.adapter.ComponentTypeAdapter

abstract class TypedItemsAdapter : Adapter<SpeakerComponentFragment2> {
    companion object {
        val TYPED_ITEMS_FIELD_NAMES = listOf("type", "items")

        fun readTypedItems(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpeakerComponentFragment2 {
            var type: ComponentType? = null
            var items: List<ComponentItem3?>? = null

            while (true) {
                // Index 0 is "type" and 1 is "items", matching TYPED_ITEMS_FIELD_NAMES; any other
                // value returns at once with unseen fields left null.
                when (reader.selectName(TYPED_ITEMS_FIELD_NAMES)) {
                    0 -> type = Adapters.nullable(ComponentTypeAdapter).fromJson(reader, customScalarAdapters)
                    1 -> items = Adapters.nullable(Adapters.list(Adapters.obj(ComponentAdapter3, false))).fromJson(reader, customScalarAdapters)
                    else -> return SpeakerComponentFragment2(type, items)
                }
            }
        }
    }
}
