package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.json.JsonReader2
import app.json.JsonWriter2
import app.parsing.missingField

object LeadComponentAdapter : Codec<SquareCoverHolder> {
  val typenameFields = listOf(
    "__typename"
  )

  override fun read43(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): SquareCoverHolder {
    var __typename: String? = null
    while(true) {
      // The loop stops at the first key that is not __typename. Later keys are left for the
      // fragment pass after the rewind.
      when (reader.selectName(typenameFields)) {
        0 -> __typename = Adapters.stringAdapter.read43(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val editionCoverFragment = ImageAdapter4.read21(reader, customScalarAdapters)
    // A missing __typename fails through missingField. The fragment has already been parsed by
    // then.
    return SquareCoverHolder(
      typename = __typename ?: missingField(reader, "__typename"),
      editionCoverFragment = editionCoverFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, `value`: SquareCoverHolder) {
    writer.name("__typename")
    Adapters.stringAdapter.write(writer, customScalarAdapters, value.typename)
    // The fragment's fields go into the same object as __typename, because this method opens no
    // object of its own.
    ImageAdapter4.write(writer, customScalarAdapters, value.editionCoverFragment)
  }
}
