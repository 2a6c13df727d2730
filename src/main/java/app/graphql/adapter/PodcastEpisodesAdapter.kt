/*
 * Builds FindPodcastShow2 from one JSON object that holds __typename, an optional episodes
 * connection and the fields of a podcast show fragment. read makes one pass for __typename and
 * episodes, rewinds, and gives the whole object to SeriesAdapter2.read29. write emits __typename,
 * then episodes, then SeriesAdapter2's fields flat in the same object.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.SeriesAdapter2
import com.apollographql.apollo.api.missingField
import app.graphql.Episodes2
import app.graphql.FindPodcastShow2
import app.json.JsonReader2
import app.json.JsonWriter2

object PodcastEpisodesAdapter : Codec<FindPodcastShow2> {
  private val RESPONSE_NAMES = listOf("__typename", "episodes")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FindPodcastShow2 {
    var typename: String? = null
    var episodes: Episodes2? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // Episodes decode through EdgesWrapperAdapter; a missing key leaves episodes null without
        // error.
        1 -> episodes = Adapters.nullable(Adapters.obj(
            EdgesWrapperAdapter, false)).read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the start of the same object
    reader.rewind()
    // This second pass starts again at the first key, so the keys already consumed above come
    // before the fragment reader again. missingField for __typename runs only after it returns.
    var podcastShowFragment = SeriesAdapter2.read29(reader, customScalarAdapters)
    return FindPodcastShow2(
      __typename = typename ?: missingField(reader, "__typename"),
      episodes = episodes,
      podcastShowFragment = podcastShowFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindPodcastShow2) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

    writer.name("episodes")
    Adapters.nullable(Adapters.obj(
        EdgesWrapperAdapter, false)).write(writer, customScalarAdapters, value.episodes)

    SeriesAdapter2.write(writer, customScalarAdapters, value.podcastShowFragment)
  }
}
