/*
 * Builds a PodcastHolder from __typename, an optional show and a podcast episode fragment, which
 * is parsed from the same object after a rewind. Writing emits the two named fields and then the
 * episode fragment's fields, unwrapped, in that object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ShowAdapter: Codec<PodcastHolder> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "show")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      PodcastHolder {
    var __typename: String? = null
    var show: Show3? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // show may be JSON null, giving a null show; otherwise NodeAdapter2 reads it as a nested
        // object.
        1 -> show = Adapters.nullable(Adapters.obj(NodeAdapter2, true)).read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The episode fragment is read from the start of the object once the loop stops. This happens
    // before __typename is validated, so the fragment parse runs even when the name is missing.
    reader.rewind()
    val podcastEpisodeFragment = EpisodeAdapter2.readEpisode(reader, customScalarAdapters)

    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return PodcastHolder(
      __typename = __typename,
      show = show,
      podcastEpisodeFragment = podcastEpisodeFragment
    )
  }

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: PodcastHolder
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    // show is always written under its name, including when the value is null.
    writer.name("show")
    Adapters.nullable(Adapters.obj(NodeAdapter2, true)).write(writer, customScalarAdapters,
        value.show)

    EpisodeAdapter2.writeEpisode(writer, customScalarAdapters, value.podcastEpisodeFragment)
  }
}
