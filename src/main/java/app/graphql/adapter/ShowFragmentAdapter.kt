/*
 * Handles Show3, the show nested inside an episode, as a __typename plus a podcast show fragment
 * read from the same object. read scans for __typename, rewinds, and then reads the fragment with
 * SeriesAdapter2.read29, the same reader PodcastEpisodesAdapter uses. write emits __typename and
 * then SeriesAdapter2's fields.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.SeriesAdapter2
import app.graphql.Show3
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object ShowFragmentAdapter : Codec<Show3> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Show3 {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the start of the same object
    reader.rewind()
    // Because missingField is evaluated in the constructor call, an absent __typename throws only
    // after read29 succeeds.
    var podcastShow = SeriesAdapter2.read29(reader, customScalarAdapters)
    return Show3(
      __typename = typename ?: missingField(reader, "__typename"),
      podcastShowFragment = podcastShow
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Show3) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

    SeriesAdapter2.write(writer, customScalarAdapters, value.podcastShowFragment)
  }
}
