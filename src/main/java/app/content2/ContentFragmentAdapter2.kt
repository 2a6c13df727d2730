/*
 * Converts Cta4 to and from JSON. It reads the object's __typename, rewinds, and lets
 * CtaFragmentAdapter parse that same object into ctaFragment. Writing mirrors this: __typename
 * first, then the fragment's fields placed in the same object rather than nested.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ContentFragmentAdapter2: Adapter<Cta4> {
  val responseNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cta4 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object
    reader.rewind()
    val ctaFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required. If the object lacked it, missingField fails the read even though the
    // fragment was already parsed.
    return Cta4(
      __typename = __typename ?: missingField(reader, "__typename"),
      ctaFragment = ctaFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Cta4) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
  }
}
