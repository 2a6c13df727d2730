/*
 * Handles Overrides3 in two passes: it reads __typename, rewinds the reader and then decodes the
 * entire object again with TeaserAdapter to get the overrides fragment. toJson writes __typename
 * followed by the fields TeaserAdapter emits, which gives one flat object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

public object TypenameWrapperAdapter : Adapter<Overrides3> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Overrides3 {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    val overridesFragment = TeaserAdapter.fromJson(reader, customScalarAdapters)

    // The missingField check for __typename runs only after TeaserAdapter has returned, so any
    // failure while reading the fragment surfaces first.
    return Overrides3(
      __typename = typename ?: missingField(reader, "__typename"),
      overridesFragment = overridesFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Overrides3,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TeaserAdapter.toJson(writer, customScalarAdapters, value.overridesFragment)
  }
}
