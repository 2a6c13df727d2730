/*
 * Reads a collection item by taking its __typename and then passing the whole object to
 * CollectionItemFragment, and writes it back the same way.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

@Suppress("NAME_SHADOWING", "UnusedImport")
object CollectionItemAdapter: Adapter<CollectionItemHolder> {
    val FIELD_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CollectionItemHolder {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The reader is rewound because readFragment must see __typename and type from the
        // object's start, and this loop has already read past them.
        reader.rewind()
        val collectionItemFragment = CollectionItemFragment.readFragment(reader, customScalarAdapters)

        // If __typename never appeared, readFragment has already thrown its IllegalStateException
        // before this point.
        return CollectionItemHolder(
            __typename = __typename ?: missingField(reader, "__typename"),
            collectionItemFragment = collectionItemFragment
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CollectionItemHolder) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        CollectionItemFragment.RESPONSE_FIELDS
        // writeFragment adds the fragment's fields to the object that already holds __typename.
        CollectionItemFragment.writeFragment(writer, customScalarAdapters, value.collectionItemFragment)
    }
}
