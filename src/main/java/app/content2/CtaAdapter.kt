package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import gz.JsonReader2
import gz.JsonWriter2
import vi.CursorUtil

object CtaAdapter: Codec {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun read43(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): Cta2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.stringAdapter.read43(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind to the start of the object so the fragment adapter reads every field again, including
    // __typename, which the loop above has already consumed.
    reader.rewind()
    val ctaFragment = CtaFragmentAdapter.read19(reader, customScalarAdapters)

    if (__typename == null) {
      CursorUtil.missingField(reader, "__typename")
    }
    return Cta2(
      __typename = __typename,
      ctaFragment = ctaFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: Cta2) {
    writer.name("__typename")
    Adapters.stringAdapter.write(writer, customScalarAdapters, value.__typename)

    // The fragment's fields go into this same JSON object after __typename, not into a nested one.
    CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
  }
}
