/*
 * Decodes a podcast episode object into FindPodcastEpisode: __typename, an optional nested show,
 * and the episode fragment's fields from the same object. read does one pass for __typename and
 * show, rewinds, and calls EpisodeAdapter2.readEpisode over the whole object. write emits
 * __typename, then show, then the flat fields from EpisodeAdapter2.writeEpisode, in that order.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.EpisodeAdapter2
import com.apollographql.apollo.api.missingField
import app.graphql.FindPodcastEpisode
import app.graphql.Show3
import app.json.JsonReader2
import app.json.JsonWriter2

object ShowAdapter : Codec<FindPodcastEpisode> {
  private val RESPONSE_NAMES = listOf("__typename", "show")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FindPodcastEpisode {
    var typename: String? = null
    var show: Show3? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // The nested show goes through ShowFragmentAdapter, which repeats the same pattern on the
        // show object: __typename first, then rewind, then the fragment.
        1 -> show = Adapters.nullable(Adapters.obj(ShowFragmentAdapter, true)).read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the start of the same object
    reader.rewind()
    // A missing __typename surfaces only after readEpisode returns, since missingField runs in the
    // constructor arguments.
    var podcastEpisode = EpisodeAdapter2.readEpisode(reader, customScalarAdapters)
    return FindPodcastEpisode(
      __typename = typename ?: missingField(reader, "__typename"),
      show = show,
      podcastEpisodeFragment = podcastEpisode
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindPodcastEpisode) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

    writer.name("show")
    Adapters.nullable(Adapters.obj(ShowFragmentAdapter, true)).write(writer, customScalarAdapters, value.show)

    EpisodeAdapter2.writeEpisode(writer, customScalarAdapters, value.podcastEpisodeFragment)
  }
}
