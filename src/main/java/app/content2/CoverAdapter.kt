package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

/**
 * An edition's cover: its __typename, then the EditionCoverFragment's fields, which sit in the same
 * object (read again from its start), as the square cover's LeadComponentAdapter reads them.
 */
object CoverAdapter : Codec<Cover> {
  private val typenameFields = listOf("__typename")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Cover {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(typenameFields)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val editionCoverFragment = ImageAdapter4.read(reader, customScalarAdapters)
    return Cover(__typename ?: missingField(reader, "__typename"), editionCoverFragment)
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Cover) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    ImageAdapter4.write(writer, customScalarAdapters, value.editionCoverFragment)
  }
}
