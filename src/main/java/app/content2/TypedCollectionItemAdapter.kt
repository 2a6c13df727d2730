/*
 * Reads a collection item that carries a type name together with a collection item fragment.
 * fromJson first picks out __typename and then rewinds. The fragment adapter then parses the same
 * object from the start. toJson writes __typename and then lets the fragment adapter write its own
 * fields into the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Handles typed [CollectionItem3]s
 */
object TypedCollectionItemAdapter : Adapter<CollectionItem3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionItem3 {

        var typename: String? = null

        while (true) {
            // Only __typename is matched here, and the loop stops at the first index that is not
            // 0.
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding lets the fragment adapter read every field of the object, including any that
        // the typename loop passed over.
        reader.rewind()
        val collectionItem: CollectionItemFragment = CollectionItemAdapter3.readCollectionItem(reader, customScalarAdapters)

        return CollectionItem3(
            typename = typename ?: missingField(reader, "__typename"),
            collectionItemFragment = collectionItem
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionItem3) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        CollectionItemAdapter3.responseNames
        CollectionItemAdapter3.writeCollectionItem(writer, customScalarAdapters, value.collectionItemFragment)
    }

    /**
     * This single name gives index 0, the only branch in the typename loop.
     */
    val TYPENAME_KEYS: List<String> = listOf("__typename")
}
