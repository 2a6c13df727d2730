package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import gz.JsonReader2
import gz.JsonWriter2
import vi.CursorUtil

object ShowAdapter: Codec {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "show")

  override fun read43(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot):
      PodcastHolder {
    var __typename: String? = null
    var show: Show3? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.stringAdapter.read43(reader, customScalarAdapters)
        // show may be null outright. Only a value that is present goes through the notNull
        // wrapper.
        1 -> show = Adapters.nullable(Adapters.notNull(NodeAdapter2, true)).read43(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the episode fragment reads the object from its start, including show and
    // __typename.
    reader.rewind()
    // The episode fragment is read for every typename, with no type condition.
    val podcastEpisodeFragment = EpisodeAdapter2.readEpisode(reader, customScalarAdapters)

    if (__typename == null) {
      CursorUtil.missingField(reader, "__typename")
    }
    return PodcastHolder(
      __typename = __typename,
      show = show,
      podcastEpisodeFragment = podcastEpisodeFragment
    )
  }

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: ImmutableSnapshot,
    value: PodcastHolder
  ) {
    writer.name("__typename")
    Adapters.stringAdapter.write(writer, customScalarAdapters, value.__typename)
    // show is always written, even when it is null.
    writer.name("show")
    Adapters.nullable(Adapters.notNull(NodeAdapter2, true)).write(writer, customScalarAdapters,
        value.show)

    // Episode fields are merged into this same object after show.
    EpisodeAdapter2.writeEpisode(writer, customScalarAdapters, value.podcastEpisodeFragment)
  }
}
