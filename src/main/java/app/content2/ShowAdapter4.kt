/*
 * Converts a Podcast2 to and from JSON. read scans for __typename and an optional show object,
 * rewinds the reader, and lets VideoContentAdapter read the same object as podcastEpisodeTeaser.
 * write emits the two named fields and then VideoContentAdapter's output, which carries no name of
 * its own.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ShowAdapter4 : Codec<Podcast2> {
  val RESPONSE_NAMES = listOf("__typename", "show")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Podcast2 {
    var typename: String? = null
    var show: Show4? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // show goes through the nullable wrapper, so a JSON null gives a null show, and Podcast2
        // keeps it as null.
        1 -> show = Adapters.nullable(Adapters.obj(WrappedTypeAdapter, true)).read(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, VideoContentAdapter would start after the fields that this loop has
    // already consumed.
    reader.rewind()

    val podcastEpisodeTeaser = VideoContentAdapter.fromJson(reader, customScalarAdapters)

    // Only __typename is required; if it is absent, missingField throws, but only after the
    // fragment has been read.
    return Podcast2(
      __typename = typename ?: missingField(reader, "__typename"),
      show = show,
      podcastEpisodeTeaser = podcastEpisodeTeaser
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Podcast2) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    writer.name("show")
    Adapters.nullable(Adapters.obj(WrappedTypeAdapter, true)).write(writer, customScalarAdapters, value.show)
    VideoContentAdapter.write(writer, customScalarAdapters, value.podcastEpisodeTeaser)
  }
}
