/*
 * Converts a JSON object to Audio5 and back. Reading takes __typename, rewinds, and passes the
 * object to AudioFileAdapter.read35 for narrationFragment; writing uses AudioFileAdapter.write, so
 * the two directions go through different entry points of that adapter.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object PodcastAdapter : Codec<Audio5> {
  val typenameFields = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Audio5 {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(typenameFields)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    // Sees the object from its first field, including __typename again.
    val narrationFragment = AudioFileAdapter.read35(reader, customScalarAdapters)
    // If __typename was absent, missingField raises here rather than returning Audio5.
    return Audio5(
      __typename = __typename ?: missingField(reader, "__typename"),
      narrationFragment = narrationFragment
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: Audio5) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    AudioFileAdapter.write(writer, customScalarAdapters, value.narrationFragment)
  }
}
