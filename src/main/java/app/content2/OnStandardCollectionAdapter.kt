/*
 * Reads and writes the standard-collection selection: a required cta object and a required items
 * list. Both go through Adapters.obj with true, cta via TypenameFragmentAdapter3 and each list
 * element via TypedItemAdapter2, and toJson writes the two keys in RESPONSE_NAMES order.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

abstract class OnStandardCollectionAdapter : Codec<OnStandardCollection> {
    companion object {
        val RESPONSE_NAMES = listOf("cta", "items")

        fun fromJson(
            reader: JsonReader2,
            customScalarAdapters: CustomScalarAdapters
        ): OnStandardCollection {
            var cta: Cta? = null
            var items: List<Item>? = null
            while (true) {
                // Index 0 is cta and 1 is items; a later duplicate key replaces the earlier value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> cta =
                            Adapters.obj(TypenameFragmentAdapter3, true)
                                .read(reader, customScalarAdapters)
                    1 -> items =
                            Adapters.list(
                                Adapters.obj(TypedItemAdapter2, true)
                            ).read(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If either key never appeared, missingField is called rather than building a partial
            // collection.
            return OnStandardCollection(
                cta = cta ?: missingField(reader, "cta"),
                items = items ?: missingField(reader, "items")
            )
        }

        /**
         * No null handling is needed here since both properties are non-null in
         * OnStandardCollection.
         */
        fun toJson(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: OnStandardCollection
        ) {
            writer.name("cta")
            Adapters.obj(TypenameFragmentAdapter3, true).write(writer, customScalarAdapters, value.cta)

            writer.name("items")
            Adapters.list(
                Adapters.obj(TypedItemAdapter2, true)
            ).toJson(writer, customScalarAdapters, value.items)

        }
    }
}
