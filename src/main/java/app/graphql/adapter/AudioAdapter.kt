/*
 * Converts TwibAudio to and from a JSON object that holds both "__typename" and the fields of a
 * fragment handled by SeriesAdapter. Reading takes two passes over the same object: a scan for
 * "__typename", then a rewind and a full pass by SeriesAdapter.fromJson. Writing puts "__typename"
 * first and then lets SeriesAdapter.toJson add the fragment's fields to the same object.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.SeriesAdapter
import app.graphql.TwibAudio
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object AudioAdapter : Codec<TwibAudio> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): TwibAudio {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, so start over from its beginning
    reader.rewind()
    val espressoAudioFragment = SeriesAdapter.fromJson(reader, customScalarAdapters)
    // A missing "__typename" throws from missingField only after the fragment has already been
    // read.
    return TwibAudio(__typename = typename ?: missingField(reader, "__typename"),
        espressoAudioFragment = espressoAudioFragment)

  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TwibAudio) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    val fieldSets = SeriesAdapter.RESPONSE_NAMES
    SeriesAdapter.toJson(writer, customScalarAdapters, value.espressoAudioFragment)
  }
}
