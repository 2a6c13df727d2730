/*
 * Reads a Show2 by collecting __typename, then rewinding so EditionInfoAdapter parses the same
 * JSON object into editionInfo. write puts __typename first and lets EditionInfoAdapter add its
 * fields to the same object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object TypenameFragmentAdapter : Adapter<Show2> {
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Show2 {
    var __typename: String? = null

    // There is only one name, so only index 0 keeps the loop going, and a repeated __typename key
    // keeps the last value.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = StringAdapter.read(reader, customScalarAdapters)
    }

    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    // The fragment is read with no typename check, so every Show2 gets an editionInfo.
    val editionInfo = EditionInfoAdapter.read(reader, customScalarAdapters)
    return Show2(
      __typename = __typename ?: missingField(reader, "__typename"),
      editionInfo = editionInfo
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Show2) {
    with(writer) {
      name("__typename")
      StringAdapter.write(writer, customScalarAdapters, value.__typename)

      EditionInfoAdapter.write(writer, customScalarAdapters, value.editionInfo)
    }
  }

  val RESPONSE_NAMES = listOf("__typename")
}
