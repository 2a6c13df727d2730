/*
 * Reads and writes a NewsletterCollection as JSON with a slug and a list of items, and
 * TypedCollectionItemAdapter handles each item. read fills fields in whatever order the names
 * arrive, while write emits the two fields in a fixed order.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

abstract class CollectionItemsAdapter {
    companion object {
        val RESPONSE_NAMES: List<String> = listOf("slug", "items")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsletterCollection {
            var slug: String? = null
            var items: List<CollectionItem3>? = null
            while (true) {
                // selectName gives the field's index in RESPONSE_NAMES; any other result ends the
                // object and leads to the checks below.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> slug = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> {
                        items = Adapters.list(
                            Adapters.obj(TypedCollectionItemAdapter, true)
                        ).fromJson(reader, customScalarAdapters)
                    }
                    else -> {
                        // missingField throws, so the constructor below is reached only when both
                        // fields are set.
                        if (slug == null) {
                            missingField(reader, "slug")
                        }
                        if (items == null) {
                            missingField(reader, "items")
                        }
                        return NewsletterCollection(slug, items)
                    }
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsletterCollection) {
            writer.name("slug")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.slug)
            writer.name("items")
            // Items are written with the same list-of-object adapter that read uses, so a written
            // collection reads back in the same shape.
            Adapters.list(
                Adapters.obj(TypedCollectionItemAdapter, true)
            ).toJson(writer, customScalarAdapters, value.items)
        }
    }
}
