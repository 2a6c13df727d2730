/*
 * Reads and writes Item, taking __typename here and leaving all other fields to
 * CollectionItemAdapter3, the same split CollectionItemAdapter5 uses for CollectionItem3.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object TypedItemAdapter2 : Codec<Item> {
    val responseNames: List<String> =
        listOf(
            "__typename",
        )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Item {
        var typename: String? = null
        // Each repeated __typename overwrites the last; any other name ends the loop.
        while (reader.selectName(responseNames) == 0) {
            typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        }
        // Rewinding lets readCollectionItem parse the object from its start.
        reader.rewind()
        val collectionItemFragment = CollectionItemAdapter3.readCollectionItem(reader, customScalarAdapters)

        return Item(
            __typename = typename ?: missingField(reader, "__typename"),
            collectionItemFragment = collectionItemFragment,
        )
    }

    /**
     * Fragment fields are written straight after __typename into the same object.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Item) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

        CollectionItemAdapter3.writeCollectionItem(writer, customScalarAdapters, value.collectionItemFragment)
    }
}
