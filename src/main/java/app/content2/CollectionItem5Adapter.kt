/*
 * Reads and writes CollectionItem5. fromJson takes __typename from the current object, rewinds,
 * and lets CollectionItemAdapter3 read the fragment from that same object. toJson writes
 * __typename and then the fragment's fields into the same object, with no nested key for the
 * fragment.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CollectionItem5Adapter: Adapter<CollectionItem5> {
  val responseNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionItem5 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object
    reader.rewind()
    // This call must follow the rewind. Otherwise the reader would sit at the end of the object,
    // and the fragment's fields would look absent.
    val collectionItemFragment = CollectionItemAdapter3.readCollectionItem(reader, customScalarAdapters)

    return CollectionItem5(
      __typename = __typename ?: missingField(reader, "__typename"),
      collectionItemFragment = collectionItemFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionItem5) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CollectionItemAdapter3.writeCollectionItem(writer, customScalarAdapters, value.collectionItemFragment)
  }
}
