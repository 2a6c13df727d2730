package app.content2

import app.assertions.missingField
import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.json.JsonReader2
import app.json.JsonWriter2

object TypenameFragmentAdapter4 : Codec<TeaserImage2> {
  val typenameKeys = listOf("__typename")

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: ImmutableSnapshot,
    value: TeaserImage2
  ) {
    writer.name("__typename")
    Adapters.string.write(writer, customScalarAdapters, value.typename)
    // The fragment's fields go into the same object after __typename, not under a nested key.
    ImageAdapter6.write(writer, customScalarAdapters, value.imageComponentFragment)
  }

  override fun read(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot):
      TeaserImage2 {
    var typename: String? = null
    // Only __typename is read here; the loop stops at the first other key.
    loop@ while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> typename = Adapters.string.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // ImageAdapter6 reads the object again from its start, which is why the reader is rewound
    // here.
    reader.rewind()
    val imageComponentFragment = ImageAdapter6.read(reader, customScalarAdapters)
    return TeaserImage2(
      typename = typename ?: missingField(reader, "__typename"),
      imageComponentFragment = imageComponentFragment
    )
  }
}
