/*
 * Maps a JSON object with id, title and episodes onto an EspressoAudioFragment and back. Every
 * field is optional, so fromJson never calls missingField, and toJson always writes all three
 * names.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SeriesAdapter : Adapter<EspressoAudioFragment> {
  /**
   * Indexes 0, 1 and 2 map to id, title and episodes in the when below.
   */
  val RESPONSE_NAMES = listOf("id", "title", "episodes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EspressoAudioFragment {
    var id: String? = null
    var title: String? = null
    var episodes: Episodes? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> episodes = Adapters.nullable(
          Adapters.obj(EdgeListAdapter, false)
        ).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No field is checked for presence, so an object lacking all three yields an
    // EspressoAudioFragment with three nulls.
    return EspressoAudioFragment(
      id = id,
      title = title,
      episodes = episodes
    )
  }

  /**
   * Writes the names in RESPONSE_NAMES order; the caller opens and closes the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EspressoAudioFragment) {
    writer.name("id")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("episodes")
    Adapters.nullable(
      Adapters.obj(EdgeListAdapter, false)
    ).toJson(writer, customScalarAdapters, value.episodes)
  }
}
