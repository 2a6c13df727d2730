/*
 * Reads and writes a CtaItems, made of one required cta object and a required list of CtaItem
 * entries, through the companion's read and write. read fills each field by the index selectName
 * returns from RESPONSE_NAMES, 0 for cta and 1 for items. write emits both fields in that same
 * order through the same nested adapters.
 */
package app.adapters

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutionContext
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

abstract class CtaItemsAdapter: ExecutionContext<CtaItems> {
    companion object {
        val RESPONSE_NAMES = listOf(
            "cta",
            "items"
        )

        fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CtaItems {
            var cta: Cta? = null
            var items: List<CtaItem>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> cta = Adapters.obj(CtaAdapter, true).fromJson(reader, customScalarAdapters)
                    // Each element of the items array is read by CtaItemAdapter under
                    // Adapters.obj; the required check below tests only for null, not for an empty
                    // list.
                    1 -> items = Adapters.list(Adapters.obj(CtaItemAdapter, true))
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (cta == null) missingField(reader, "cta")
            if (items == null) missingField(reader, "items")

            return CtaItems(cta, items)
        }

        fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CtaItems) {
            writer.name("cta")
            Adapters.obj(CtaAdapter, true)
                .toJson(writer, customScalarAdapters, value.cta)
            writer.name("items")
            Adapters.list(Adapters.obj(CtaItemAdapter, true))
                .toJson(writer, customScalarAdapters, value.items)
        }
    }
}
