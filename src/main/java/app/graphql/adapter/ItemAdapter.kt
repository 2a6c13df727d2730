/*
 * Converts Node2 to and from a JSON object that carries "__typename" alongside the fields of an
 * episode fragment handled by EpisodeAdapter2. read first scans for "__typename", then rewinds so
 * EpisodeAdapter2.readEpisode sees the whole object; write emits "__typename" and then
 * EpisodeAdapter2.writeEpisode adds the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.EpisodeAdapter2
import app.graphql.Node2
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ItemAdapter: Codec<Node2> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Node2 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, so start over from its beginning
    reader.rewind()
    val podcastEpisodeFragment = EpisodeAdapter2.readEpisode(reader, customScalarAdapters)
    // Node2 stores the name as typename, while the JSON key stays "__typename" in both read and
    // write.
    return Node2(typename = typename ?: missingField(reader, "__typename"),
        podcastEpisodeFragment = podcastEpisodeFragment)

  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Node2) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)
    val fieldSets = EpisodeAdapter2.EPISODE_FIELD_NAMES
    EpisodeAdapter2.writeEpisode(writer, customScalarAdapters, value.podcastEpisodeFragment)
  }
}
