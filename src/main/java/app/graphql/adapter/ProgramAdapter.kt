/*
 * Converts FindPodcastShow to and from a JSON object that mixes three fields of its own,
 * "__typename", "sponsor" and "episodes", with a show fragment handled by SeriesAdapter2. read
 * first picks out the three fields, passing sponsor to ContentNodeAdapter2 and episodes to
 * EpisodeConnectionAdapter, then rewinds and lets SeriesAdapter2.read29 read the fragment from the
 * start of the same object. write emits the three fields in list order and then has
 * SeriesAdapter2.write add the fragment's fields.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.SeriesAdapter2
import app.graphql.Episodes
import app.graphql.FindPodcastShow
import app.graphql.Sponsor2
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ProgramAdapter : Codec<FindPodcastShow> {
  val RESPONSE_NAMES = listOf("__typename", "sponsor", "episodes")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      FindPodcastShow {
    var typename: String? = null
    var sponsor: Sponsor2? = null
    var episodes: Episodes? = null
    // The when branches index RESPONSE_NAMES by position, so reordering that list without
    // renumbering them sends values to the wrong variables.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> sponsor = Adapters.nullable(Adapters.obj(ContentNodeAdapter2, true)).read(reader,
            customScalarAdapters)
        2 -> episodes = Adapters.nullable(Adapters.obj(EpisodeConnectionAdapter, false)).read(
            reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, so start over from its beginning
    reader.rewind()
    val podcastShowFragment = SeriesAdapter2.read29(reader, customScalarAdapters)
    // Only "__typename" is required; sponsor and episodes stay null when absent.
    return FindPodcastShow(__typename = typename ?: missingField(reader, "__typename"),
        sponsor = sponsor, episodes = episodes, podcastShowFragment = podcastShowFragment)

  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
      value: FindPodcastShow) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    writer.name("sponsor")
    Adapters.nullable(Adapters.obj(ContentNodeAdapter2, true)).write(writer,
        customScalarAdapters, value.sponsor)
    writer.name("episodes")
    Adapters.nullable(Adapters.obj(EpisodeConnectionAdapter, false)).write(writer,
        customScalarAdapters, value.episodes)
    val fieldSets = SeriesAdapter2.FIELD_NAMES
    SeriesAdapter2.write(writer, customScalarAdapters, value.podcastShowFragment)
  }
}
