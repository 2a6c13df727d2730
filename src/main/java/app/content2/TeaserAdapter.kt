/*
 * Converts a JSON object with flyTitle, headline, rubric and teaserImage into an OverridesFragment
 * and back. fromJson fills each local as its name comes up through selectName, and teaserImage is
 * read by TypedFragmentAdapter3 inside the obj and nullable wrappers. TeaserFragmentAdapter runs
 * this adapter after a rewind, so it sees the whole object, including __typename, which is not in
 * RESPONSE_NAMES.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TeaserAdapter : Adapter<OverridesFragment> {
  /**
   * Indexes 0 to 3 select flyTitle, headline, rubric and teaserImage in the when below.
   */
  val RESPONSE_NAMES = listOf("flyTitle", "headline", "rubric", "teaserImage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OverridesFragment {
    var flyTitle: String? = null
    var headline: String? = null
    var rubric: String? = null
    var teaserImage: TeaserImage? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> flyTitle = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> headline = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> rubric = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> teaserImage = Adapters.nullable(
          Adapters.obj(TypedFragmentAdapter3, true)
        ).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All four fields are optional and none is checked, so absent ones stay null.
    return OverridesFragment(
      flyTitle = flyTitle,
      headline = headline,
      rubric = rubric,
      teaserImage = teaserImage
    )
  }

  /**
   * Writes all four names in a fixed order whether or not their values are null; the caller opens
   * the object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OverridesFragment) {
    writer.name("flyTitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.flyTitle)
    writer.name("headline")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
    writer.name("rubric")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.rubric)
    writer.name("teaserImage")
    Adapters.nullable(
      Adapters.obj(TypedFragmentAdapter3, true)
    ).toJson(writer, customScalarAdapters, value.teaserImage)
  }
}
