package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.json.JsonReader2
import app.json.JsonWriter2
import app.parsing.missingField

object MediaAdapter : Codec<Game2> {
  val typenameFields = listOf(
    "__typename"
  )

  override fun read43(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): Game2 {
    var __typename: String? = null
    while(true) {
      // Any result other than 0 ends the loop. A __typename that comes after another key is
      // therefore not picked up by this pass.
      when (reader.selectName(typenameFields)) {
        0 -> __typename = Adapters.stringAdapter.read43(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val gameItemFragment = ShowItemAdapter.read26(reader, customScalarAdapters)
    // If __typename is absent, missingField aborts the read rather than returning a null typename.
    return Game2(
      typename = __typename ?: missingField(reader, "__typename"),
      gameItemFragment = gameItemFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, `value`: Game2) {
    writer.name("__typename")
    Adapters.stringAdapter.write(writer, customScalarAdapters, value.typename)
    // No beginObject here, so __typename and the fragment's fields are written into the object the
    // caller opened.
    ShowItemAdapter.write(writer, customScalarAdapters, value.gameItemFragment)
  }
}
