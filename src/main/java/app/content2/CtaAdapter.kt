/*
 * Reads and writes a Cta2. It takes __typename from the object, then rewinds so that
 * CtaFragmentAdapter parses the whole object into the fragment. Writing emits __typename and then
 * the fragment's fields inside the same object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object CtaAdapter: Codec<Cta2> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Cta2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter must start from the beginning of the object, not from where the name
    // loop stopped.
    reader.rewind()
    val ctaFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)

    // Checked only after the fragment parse, so a missing __typename is reported through
    // missingField once CtaFragmentAdapter has already returned.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return Cta2(
      __typename = __typename,
      ctaFragment = ctaFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Cta2) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

    CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
  }
}
