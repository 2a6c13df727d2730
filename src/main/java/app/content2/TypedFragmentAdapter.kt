/*
 * Decodes CallToAction in two passes over one JSON object: first it reads the __typename key, then
 * it rewinds and reads the whole object again through CtaFragmentAdapter. toJson writes __typename
 * and lets CtaFragmentAdapter write its fields into the same object, so both sets of keys sit side
 * by side.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

public object TypedFragmentAdapter : Adapter<CallToAction> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      CallToAction {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Rewinding restarts the object so that CtaFragmentAdapter reads its keys from the beginning,
    // including those the loop above already passed.
    reader.rewind()
    val ctaFragment = CtaFragmentAdapter.fromJson(reader, customScalarAdapters)

    return CallToAction(
      typename = typename ?: missingField(reader, "__typename"),
      ctaFragment = ctaFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CallToAction,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    CtaFragmentAdapter.toJson(writer, customScalarAdapters, value.ctaFragment)
  }
}
