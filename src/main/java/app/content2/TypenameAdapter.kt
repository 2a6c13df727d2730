/*
 * Reads a CollectionItem in two passes over the same JSON object. The first pass picks out only
 * __typename. The reader is then rewound so that CollectionItemAdapter3 can read the fragment's
 * fields from the start of that object. Writing mirrors this: __typename goes first, then the
 * fragment's fields into the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameAdapter : Adapter<CollectionItem> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionItem {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    // Runs before __typename is checked, so with no __typename key the fragment is still read, and
    // only then does missingField report the absence.
    val collectionItemFragment = CollectionItemAdapter3.readCollectionItem(reader, customScalarAdapters)
    return CollectionItem(
      __typename = typename ?: missingField(reader, "__typename"),
      collectionItemFragment = collectionItemFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CollectionItem
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Adds the fragment's fields to the object that already holds __typename, so in the output
    // __typename comes before them.
    CollectionItemAdapter3.writeCollectionItem(writer, customScalarAdapters, value.collectionItemFragment)
  }
}
