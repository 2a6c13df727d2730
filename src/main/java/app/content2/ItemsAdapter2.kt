package app.content2

import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

abstract class ItemsAdapter2 : a_2<OrderedListFragment2> {
    companion object {
        val ITEMS_FIELD_NAMES = listOf("items")
        fun readItems(reader: e_2, customScalarAdapters: u): OrderedListFragment2 {
            var items: List<ContentItem2?>? = null
            while (true) {
                // Only index 0, the "items" entry, is handled; anything else stops reading, so
                // items stays null when absent.
                when (reader.i1(ITEMS_FIELD_NAMES)) {
                    0 -> items = c_2.b(c_2.a(c_2.c(ContentItemAdapter2, true))).e(reader, customScalarAdapters)
                    else -> break
                }
            }
            return OrderedListFragment2(items)
        }

        fun writeItems(writer: f_2, customScalarAdapters: u, value: OrderedListFragment2) {
            // Must stay equal to ITEMS_FIELD_NAMES[0].
            writer.u0("items")
            c_2.b(c_2.a(c_2.c(ContentItemAdapter2, true))).k(writer, customScalarAdapters, value.items)
        }
    }
}
