package app.content2

import app.schema.ComponentType
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import graphql.adapter.ComponentTypeAdapter

abstract class TypedItemsAdapter : a_2<SpeakerComponentFragment2> {
    companion object {
        val TYPED_ITEMS_FIELD_NAMES = listOf("type", "items")

        fun readTypedItems(reader: e_2, customScalarAdapters: u): SpeakerComponentFragment2 {
            var type: ComponentType? = null
            var items: List<ComponentItem3?>? = null

            while (true) {
                // Index 0 is "type" and 1 is "items", matching TYPED_ITEMS_FIELD_NAMES; any other
                // value returns at once with unseen fields left null.
                when (reader.i1(TYPED_ITEMS_FIELD_NAMES)) {
                    0 -> type = c_2.b(ComponentTypeAdapter).e(reader, customScalarAdapters)
                    1 -> items = c_2.b(c_2.a(c_2.c(ComponentAdapter3, false))).e(reader, customScalarAdapters)
                    else -> return SpeakerComponentFragment2(type, items)
                }
            }
        }
    }
}
