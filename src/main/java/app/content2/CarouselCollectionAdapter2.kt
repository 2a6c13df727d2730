/*
 * Converts a carousel collection to and from JSON through two companion functions on an abstract
 * adapter class. read22 walks the object's fields, decodes each into a local and then builds a
 * CarouselCollection; write emits the same three fields in the same order.
 */
package app.content2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.Adapters
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.CarouselVariant
import com.apollographql.apollo.api.missingField

internal abstract class CarouselCollectionAdapter2 : Adapter<CarouselCollection> {
    companion object {
        val FIELD_NAMES = listOf("carouselVariant", "cta", "items")

        fun read22(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CarouselCollection {
            var carouselVariant: CarouselVariant? = null
            var cta: CallToAction? = null
            var items: List<CollectionItem3>? = null

            while (true) {
                // selectName gives the field's index in FIELD_NAMES; any other result ends the
                // loop, and a repeated field overwrites the earlier value.
                when (reader.selectName(FIELD_NAMES)) {
                    // A JSON null stays null; any other string goes through
                    // CarouselVariant.safeValueOf.
                    0 -> carouselVariant = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)?.let { CarouselVariant.safeValueOf(it) }
                    1 -> cta = Adapters.obj(TypedFragmentAdapter, true).read(reader, customScalarAdapters)
                    2 -> items = Adapters.list(Adapters.obj(CollectionItemAdapter5, true)).read(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only carouselVariant may be absent; a missing cta or items makes missingField throw
            // instead of returning.
            return CarouselCollection(
                carouselVariant = carouselVariant,
                cta = cta ?: missingField(reader, "cta"),
                items = items ?: missingField(reader, "items"))
        }

        fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CarouselCollection) {
            writer.name("carouselVariant")
            // The enum is written back as its rawValue, or null when unset.
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.carouselVariant?.rawValue)
            writer.name("cta")
            Adapters.obj(TypedFragmentAdapter, true).write(writer, customScalarAdapters, value.cta)
            writer.name("items")
            Adapters.list(Adapters.obj(CollectionItemAdapter5, true)).write(writer, customScalarAdapters, value.items)
        }
    }
}
