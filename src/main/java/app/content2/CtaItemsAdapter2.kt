/*
 * Converts a standard collection to and from JSON, with a required call-to-action object and a
 * required list of items. read gathers both fields and then builds the value. write emits cta and
 * then items, and each list element goes through the item object adapter.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Adapter for [OnStandardCollection2]
 */
abstract class CtaItemsAdapter2 : Adapter<OnStandardCollection2> {

    companion object {

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnStandardCollection2 {

            var cta: Cta4? = null
            var items: List<Item3>? = null

            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> cta = Adapters.obj(ContentFragmentAdapter2, true).fromJson(reader, customScalarAdapters)
                    // The list adapter applies the same object adapter to each element of the JSON
                    // array.
                    1 -> items = Adapters.list(Adapters.obj(TypenameAdapter2, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return OnStandardCollection2(
                cta = cta ?: missingField(reader, "cta"),
                items = ArrayList(items ?: missingField(reader, "items")),
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnStandardCollection2) {
            writer.name("cta")
            Adapters.obj(ContentFragmentAdapter2, true).toJson(writer, customScalarAdapters, value.cta)
            writer.name("items")
            Adapters.list(Adapters.obj(TypenameAdapter2, true)).toJson(writer, customScalarAdapters, value.items)
        }

        /**
         * The order must match the indices in read: 0 is cta and 1 is items.
         */
        val NAMES: List<String> = listOf("cta", "items")
    }
}
