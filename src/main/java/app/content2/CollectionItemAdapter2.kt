/*
 * Converts a CollectionItemRef to and from JSON. read takes __typename from the object, rewinds,
 * and hands the same object to CollectionItemAdapter3 for the fragment fields. write emits
 * __typename followed by the fragment's fields in one flat object.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

internal object CollectionItemAdapter2 : Codec<CollectionItemRef> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      CollectionItemRef {
    var __typename: String? = null
    
    loop@ while (true) {
      // Only index 0 (__typename) is taken; any other selectName result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // After the rewind, the fragment reader reads the same object again rather than continuing
    // from where the loop stopped.
    reader.rewind()
    
    val collectionItem = CollectionItemAdapter3.readCollectionItem(reader, customScalarAdapters)
    // This check runs after the fragment is read, and missingField throws, so __typename reaches
    // the constructor as non-null.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return CollectionItemRef(
      __typename = __typename,
      collectionItemFragment = collectionItem
    )
  }

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollectionItemRef
  ) {
    // No beginObject here: __typename and the fragment's fields go side by side into the object
    // the caller has open.
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    val responseNames = CollectionItemAdapter3.responseNames
    CollectionItemAdapter3.writeCollectionItem(writer, customScalarAdapters,
        value.collectionItemFragment)
  }
}
