/*
 * Reads a JSON object in two passes: first it pulls out __typename, then it rewinds and lets
 * CtaFragmentAdapter parse the whole object again into a CtaFragment. toJson writes __typename
 * followed by the fragment's fields into the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object Cta10Adapter : Adapter<Cta10> {
  /**
   * Only __typename is listed; every other field is left for the fragment pass after the rewind.
   */
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Cta10 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads it too
    reader.rewind()
    val ctaFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required; without it missingField fails, after the fragment has already been
    // parsed.
    return Cta10(
      __typename = __typename ?: missingField(reader, "__typename"),
      ctaFragment = ctaFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Cta10) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CtaFragmentAdapter.fieldNames
    CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
  }
}
