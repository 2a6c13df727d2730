/*
 * Reads a Content object in two passes. The first pass reads only __typename; the reader is then
 * rewound so that CollectionItemFragmentAdapter reads the whole object again. Writing mirrors
 * this, emitting __typename and then the fragment's fields into the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ContentFragmentAdapter : Adapter<Content> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(__reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content {
    var __typename: String? = null
    while (true) {
      when (__reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(__reader, customScalarAdapters)
        else -> break
      }
    }

    // The loop above has already consumed the fields, so without the rewind the fragment adapter
    // would see none of them.
    __reader.rewind()
    val collectionItemFragment = CollectionItemFragmentAdapter.readCollectionItem(__reader, customScalarAdapters)
    // A missing __typename raises a missingField error, but only after the fragment has been read.
    return Content(
      __typename = __typename ?: missingField(__reader, "__typename"),
      collectionItemFragment = collectionItemFragment
    )
  }

  override fun toJson(
    __writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Content
  ) {
    __writer.name("__typename")
    Adapters.StringAdapter.toJson(__writer, customScalarAdapters, value.__typename)
    CollectionItemFragmentAdapter.writeCollectionItem(__writer, customScalarAdapters, value.collectionItemFragment)
  }
}
