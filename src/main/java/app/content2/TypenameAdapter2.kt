/*
 * Reads an Item3 by collecting __typename, rewinding, and then parsing the whole object again with
 * CollectionItemAdapter3. That adapter is applied on every read, without any type condition check.
 * Writing emits __typename followed by the fields CollectionItemAdapter3 produces for the stored
 * fragment.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameAdapter2 : Adapter<Item3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item3 {
        var type_: String? = null
        // The loop ends as soon as selectName returns anything but 0, the index of __typename.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            type_ = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        }
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        val onTeaser_teaserFragment = CollectionItemAdapter3.fromJson(reader, customScalarAdapters)
        // The typename is validated only after the fragment has been parsed, so an error inside
        // the fragment adapter surfaces before a missing __typename does.
        return Item3(
            __typename = checkNotNull(type_) {
                missingField(reader, "__typename")
            },
            collectionItemFragment = onTeaser_teaserFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item3) {
        value as Item3
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CollectionItemAdapter3.toJson(writer, customScalarAdapters, value.collectionItemFragment)
    }
}
