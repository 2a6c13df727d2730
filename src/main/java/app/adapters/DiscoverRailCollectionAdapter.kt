/*
 * Converts a RailCollection to and from JSON with two required fields. The cta field is parsed by
 * RailCollectionCtaAdapter, and items is a list parsed element by element by
 * DiscoverRailItemAdapter. Both fields are taken in whatever order the response gives them and are
 * then checked for presence.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

internal object DiscoverRailCollectionAdapter: Adapter<RailCollection> {
  private val RESPONSE_NAMES: List<String> = listOf("cta", "items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RailCollection {
    var cta: RailCollectionCta? = null
    var items: List<DrsCollectionItem>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) makes the nested adapter read one whole object, buffered so it can rewind
        // inside it.
        0 -> cta = RailCollectionCtaAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> items = DiscoverRailItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field throws here, but an empty items array passes.
    if (cta == null) missingField(reader, "cta")
    if (items == null) missingField(reader, "items")

    return RailCollection(
      cta = cta,
      items = items
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RailCollection) {
    writer.name("cta")
    RailCollectionCtaAdapter.obj(true).toJson(writer, customScalarAdapters, value.cta)
    writer.name("items")
    DiscoverRailItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.items)
  }
}
