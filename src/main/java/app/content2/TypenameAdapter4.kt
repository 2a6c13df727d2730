/*
 * Reads a CollectionItemWrapper by taking __typename, rewinding, and running
 * CollectionItemAdapter3 over the same object with no type condition. The typename and the
 * fragment end up side by side in the result. Writing emits __typename and then the fragment's own
 * fields, so the fragment fields share one JSON object with the typename.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameAdapter4 : Adapter<CollectionItemWrapper> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionItemWrapper {
        var type: String? = null
        // The loop stops as soon as selectName returns anything but 0, the index of __typename.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        }
        // The rewind gives CollectionItemAdapter3 the full object, including the __typename just
        // consumed.
        reader.rewind()
        val onTeaser_feedTeaserFragment = CollectionItemAdapter3.fromJson(reader, customScalarAdapters)
        // A missing __typename is detected only here, after the fragment adapter has already read
        // the object.
        return CollectionItemWrapper(
            __typename = checkNotNull(type) {
                missingField(reader, "__typename")
            },
            collectionItemFragment = onTeaser_feedTeaserFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionItemWrapper) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CollectionItemAdapter3.toJson(writer, customScalarAdapters, value.collectionItemFragment)
    }
}
