/*
 * Reads and writes a teaser's tegId, rubric, lead component and teaser image. All four are
 * optional and none is required, so a missing key simply leaves that property null.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TeaserAdapter : Adapter<TeaserFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserFragment {
    var tegId: String? = null
    var rubric: String? = null
    var leadComponent: LeadComponent? = null
    var teaserImage: TeaserImage? = null
    while (true) {
      // Each branch index is the name's position in RESPONSE_NAMES, and a result outside 0..3 ends
      // the scan.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> tegId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> rubric = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The lead component and the image each use Adapters.nullable around Adapters.fragment,
        // with true for the lead component and false for the image. toJson uses the same pairs, so
        // reading and writing match.
        2 -> leadComponent = Adapters.nullable(Adapters.fragment(LeadComponentAdapter, true))
          .fromJson(reader, customScalarAdapters)
        3 -> teaserImage = Adapters.nullable(Adapters.fragment(TeaserImageAdapter, false))
          .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TeaserFragment(
        tegId = tegId,
        rubric = rubric,
        leadComponent = leadComponent,
        teaserImage = teaserImage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeaserFragment) {
    // All four names are written even when their values are null.
    writer.name("tegId")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.tegId)
    writer.name("rubric")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.rubric)
    writer.name("leadComponent")
    Adapters.nullable(Adapters.fragment(LeadComponentAdapter, true))
      .toJson(writer, customScalarAdapters, value.leadComponent)
    writer.name("teaserImage")
    Adapters.nullable(Adapters.fragment(TeaserImageAdapter, false))
      .toJson(writer, customScalarAdapters, value.teaserImage)
  }

  private val RESPONSE_NAMES = listOf("tegId", "rubric", "leadComponent", "teaserImage")
}
