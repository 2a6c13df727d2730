/*
 * Reads and writes a Podcast3 episode as a flat object of id, audio, title and publishedDate, and
 * hands audio to VideoMetadataAdapter as a nested object. Every field is optional, so read never
 * reports a missing key.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

internal object EpisodeAdapter : Codec<Podcast3> {
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "audio",
    "title",
    "publishedDate"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Podcast3 {
    var id: String? = null
    var audio: Audio7? = null
    var title: String? = null
    var publishedDate: Any? = null
    
    loop@ while (true) {
      // Branch indexes 0 to 3 follow RESPONSE_NAMES order, so reordering that list without the
      // branches would put values into the wrong fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        1 -> audio = Adapters.nullable(Adapters.obj(
            VideoMetadataAdapter)).read(reader, customScalarAdapters)
        2 -> title = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        // publishedDate stays untyped, as whatever NullableAnyAdapter returns.
        3 -> publishedDate = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    
    // A key absent from the object leaves its value null.
    return Podcast3(
      id = id,
      audio = audio,
      title = title,
      publishedDate = publishedDate
    )
  }

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Podcast3
  ) {
    // Every key is written even when its value is null, and the null is passed to the nullable
    // adapter.
    writer.name("id")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("audio")
    Adapters.nullable(Adapters.obj(VideoMetadataAdapter)).write(writer, customScalarAdapters,
        value.audio)
    writer.name("title")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.title)
    writer.name("publishedDate")
    Adapters.NullableAnyAdapter.write(writer, customScalarAdapters, value.publishedDate)
  }
}
