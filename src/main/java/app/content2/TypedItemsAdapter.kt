/*
 * Converts between JSON and a SpeakerComponentFragment made of a component type and a list of
 * items. readTypedItems fills both fields from the keys it matches and returns the fragment as
 * soon as selectName yields neither index. writeTypedItems writes both keys in the same order,
 * whether or not their values are null. The type enum is carried as its raw string in both
 * directions.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import app.schema.ComponentType

abstract class TypedItemsAdapter : Adapter<SpeakerComponentFragment> {
    companion object {
        /**
         * Index 0 is type and index 1 is items, and the when branches in readTypedItems rely on
         * this order.
         */
        val TYPED_ITEMS_FIELD_NAMES = listOf("type", "items")

        fun readTypedItems(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpeakerComponentFragment {
            var type: ComponentType? = null
            var items: List<ItemDetails>? = null

            while (true) {
                when (reader.selectName(TYPED_ITEMS_FIELD_NAMES)) {
                    0 -> type = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)?.let { ComponentType.safeValueOf(it) }
                    1 -> items = Adapters.nullable(Adapters.list(Adapters.obj(ComponentAdapter3, false))).fromJson(reader, customScalarAdapters)
                    else -> return SpeakerComponentFragment(type, items)
                }
            }
        }

        fun writeTypedItems(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SpeakerComponentFragment) {
            writer.name("type")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.type?.rawValue)
            writer.name("items")
            Adapters.nullable(Adapters.list(Adapters.obj(ComponentAdapter3, false))).toJson(writer, customScalarAdapters, value.items)
        }
    }
}
