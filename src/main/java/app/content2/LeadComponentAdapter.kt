/*
 * Turns one JSON object into a SquareCoverHolder: a first pass takes only __typename, then
 * ImageAdapter4 reads the whole object as editionCoverFragment; write reverses this into a single
 * flat object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object LeadComponentAdapter : Codec<SquareCoverHolder> {
  val typenameFields = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SquareCoverHolder {
    var __typename: String? = null
    while(true) {
      // Ends as soon as selectName returns anything but 0, the index of __typename.
      when (reader.selectName(typenameFields)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val editionCoverFragment = ImageAdapter4.read(reader, customScalarAdapters)
    // A missing __typename is reported only here, after ImageAdapter4 has already consumed the
    // object.
    return SquareCoverHolder(
      __typename = __typename ?: missingField(reader, "__typename"),
      editionCoverFragment = editionCoverFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: SquareCoverHolder) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    ImageAdapter4.write(writer, customScalarAdapters, value.editionCoverFragment)
  }
}
