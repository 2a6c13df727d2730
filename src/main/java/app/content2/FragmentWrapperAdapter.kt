/*
 * Reads and writes an Item6, which pairs a __typename with a collection item fragment taken from
 * the same JSON object. read scans for __typename, then rewinds so that CollectionItemAdapter3
 * reads the object from its start. write emits __typename before the fragment's fields.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object FragmentWrapperAdapter : Codec<Item6> {
    val typenameFields = listOf(
        "__typename"
    )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Item6 {
        var typename: String? = null

        // The loop continues only while the next name is __typename, so it stops at the first
        // other name.
        while (reader!!.selectName(typenameFields!!) == 0) {
            typename = Adapters.StringAdapter.read(reader, customScalarAdapters!!)
        }

        // The typename scan has already moved past names; without rewinding, the fragment reader
        // would start partway through the object and miss fields.
        reader.rewind()

        // The fragment fields are read from the same object as the typename.
        val collectionItemFragment = CollectionItemAdapter3.readCollectionItem(reader!!, customScalarAdapters!!)
        return Item6(
            __typename = typename ?: missingField(reader, "__typename"),
            collectionItemFragment = collectionItemFragment
        )

    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Item6) {
        writer!!.name("__typename")
        Adapters.StringAdapter.write(writer!!, customScalarAdapters!!, value!!.__typename)
        val responseNames = CollectionItemAdapter3.responseNames
        CollectionItemAdapter3.writeCollectionItem(writer!!, customScalarAdapters!!, value!!.collectionItemFragment)
    }
}
