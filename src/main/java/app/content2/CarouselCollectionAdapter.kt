/*
 * Converts between a JSON object holding "cta" and "items" and an OnCoverPackageCollection.
 * fromJson matches each field name against RESPONSE_NAMES and hands the value to a nested adapter,
 * and toJson writes the same two fields back through the same nested adapters.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CarouselCollectionAdapter : Adapter<OnCoverPackageCollection> {
  /**
   * Position matters here: index 0 feeds cta and index 1 feeds items in the when inside fromJson.
   */
  val RESPONSE_NAMES = listOf("cta", "items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCoverPackageCollection {
    var cta: Cta8? = null
    var items: List<Item6>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cta = Adapters.obj(CtaWrapperAdapter, true).fromJson(reader, customScalarAdapters)
        1 -> items = Adapters.list(
          Adapters.obj(FragmentWrapperAdapter, true)
        ).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required, so an absent one ends in missingField instead of an object.
    return OnCoverPackageCollection(
      cta = cta ?: missingField(reader, "cta"),
      items = items ?: missingField(reader, "items")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCoverPackageCollection) {
    writer.name("cta")
    Adapters.obj(CtaWrapperAdapter, true).toJson(writer, customScalarAdapters, value.cta)
    writer.name("items")
    Adapters.list(
      Adapters.obj(FragmentWrapperAdapter, true)
    ).toJson(writer, customScalarAdapters, value.items)
  }
}
