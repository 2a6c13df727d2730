/*
 * Parses a DiscoverRailCta by reading __typename, rewinding the same object and handing it to
 * TeaserMetadataOrStatusComposables for the fragment fields. toJson writes __typename followed by
 * the fragment's fields into one object, which the caller must already have opened.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object CtaAdapter : Adapter<DiscoverRailCta> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoverRailCta {
    var __typename: String? = null

    // Only __typename is selected, and the first non-zero index stops reading.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads its fields from the start of the same object.
    reader.rewind()
    val ctaFragment = TeaserMetadataOrStatusComposables.fromJson(reader, customScalarAdapters)
    // This check runs after the fragment read; missingField does not return, so typename below is
    // non-null.
    if (__typename == null) missingField(reader, "__typename")

    return DiscoverRailCta(
      typename = __typename,
      ctaFragment = ctaFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoverRailCta) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    TeaserMetadataOrStatusComposables.toJson(writer, customScalarAdapters, value.ctaFragment)
  }
}
