/*
 * Reads and writes CollectionItem3, taking __typename itself and passing every other field to
 * CollectionItemAdapter3's readCollectionItem and writeCollectionItem on the same JSON object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object CollectionItemAdapter5 : Codec<CollectionItem3> {
    val responseNames: List<String> =
        listOf(
            "__typename",
        )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CollectionItem3 {
        var typename: String? = null
        // Keeps reading while the next name is __typename, so a repeated key leaves the last
        // value, and stops at any other name.
        while (reader.selectName(responseNames) == 0) {
            typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        }
        // Rewinding before the fragment read lets readCollectionItem start from the object's first
        // field.
        reader.rewind()
        val collectionItemFragment = CollectionItemAdapter3.readCollectionItem(reader, customScalarAdapters)

        return CollectionItem3(
            typename = typename ?: missingField(reader, "__typename"),
            collectionItemFragment = collectionItemFragment,
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CollectionItem3) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)

        CollectionItemAdapter3.writeCollectionItem(writer, customScalarAdapters, value.collectionItemFragment)
    }
}
