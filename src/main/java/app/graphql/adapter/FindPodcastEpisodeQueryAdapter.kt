/*
 * Handles the data of FindPodcastEpisodeQuery, whose only field is findPodcastEpisode, decoded and
 * encoded by ShowAdapter inside a nullable object wrapper. An absent key leaves the field null.
 * ShowAdapter in turn reads the episode's __typename, its show and the episode fragment.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.FindPodcastEpisode
import app.graphql.FindPodcastEpisodeQuery
import app.json.JsonReader2
import app.json.JsonWriter2

object FindPodcastEpisodeQueryAdapter : Codec<FindPodcastEpisodeQuery.Data> {
  private val RESPONSE_NAMES = listOf("findPodcastEpisode")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FindPodcastEpisodeQuery.Data {
    var findPodcastEpisode: FindPodcastEpisode? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // ShowAdapter is the episode-level adapter here; the nested show itself is handled by
        // ShowFragmentAdapter.
        0 -> findPodcastEpisode = Adapters.nullable(Adapters.obj(
            ShowAdapter, true)).read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return FindPodcastEpisodeQuery.Data(
      findPodcastEpisode = findPodcastEpisode
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindPodcastEpisodeQuery.Data) {
    writer.name("findPodcastEpisode")
    Adapters.nullable(Adapters.obj(
        ShowAdapter, true)).write(writer, customScalarAdapters, value.findPodcastEpisode)
  }
}
