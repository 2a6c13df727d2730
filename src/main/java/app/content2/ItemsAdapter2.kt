/*
 * Converts between JSON and an OrderedListFragment, whose only field is items. readItems reads
 * that single key into a nullable list of Item4, decoding it element by element through
 * ContentItemAdapter2. writeItems writes the key back with the same adapter chain.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

abstract class ItemsAdapter2 : Adapter<OrderedListFragment> {
    companion object {
        val ITEMS_FIELD_NAMES = listOf("items")
        fun readItems(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderedListFragment {
            var items: List<Item4>? = null
            // Loops until selectName gives anything other than 0, so if the items key is absent
            // the fragment is built with null.
            while (true) {
                when (reader.selectName(ITEMS_FIELD_NAMES)) {
                    0 -> items = Adapters.nullable(Adapters.list(Adapters.obj(ContentItemAdapter2, true))).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return OrderedListFragment(items)
        }

        fun writeItems(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderedListFragment) {
            writer.name("items")
            Adapters.nullable(Adapters.list(Adapters.obj(ContentItemAdapter2, true))).toJson(writer, customScalarAdapters, value.items)
        }
    }
}
