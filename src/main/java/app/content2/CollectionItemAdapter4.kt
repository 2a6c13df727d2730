/*
 * Reads a collection item in two passes over one JSON object: __typename first, then the whole
 * object through CollectionItemAdapter3, nesting its result as collectionItemFragment.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object CollectionItemAdapter4 : Codec<CollectionItem4> {
  /**
   * Holds one name, so selectName yields 0 only for __typename.
   */
  val typenameFields = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CollectionItem4 {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(typenameFields)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    // Runs before the __typename check, so an object lacking it is still fully parsed before
    // missingField raises.
    val collectionItemFragment = CollectionItemAdapter3.readCollectionItem(reader, customScalarAdapters)
    return CollectionItem4(
      __typename = __typename ?: missingField(reader, "__typename"),
      collectionItemFragment = collectionItemFragment
    )
  }

  /**
   * Fragment fields follow __typename in the same object, undoing the nesting.
   */
  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: CollectionItem4) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    CollectionItemAdapter3.writeCollectionItem(writer, customScalarAdapters, value.collectionItemFragment)
  }
}
