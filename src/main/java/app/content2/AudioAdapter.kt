/*
 * Converts an audio JSON object with four required fields to and from Audio4; read matches names
 * against fieldNames and write emits the same names in the same order.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object AudioAdapter : Codec<Audio4> {
  /**
   * selectName returns a position in this list, so reordering it breaks the indices in read.
   */
  val fieldNames = listOf(
    "duration",
    "durationInSeconds",
    "encoding",
    "url"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Audio4 {
    var duration: String? = null
    var durationInSeconds: Int? = null
    var encoding: String? = null
    var url: String? = null
    // Stops once selectName gives a value outside 0..3.
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> duration = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> durationInSeconds = Adapters.IntAdapter.read(reader, customScalarAdapters)
        2 -> encoding = Adapters.StringAdapter.read(reader, customScalarAdapters)
        3 -> url = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // A field still null goes to missingField, which raises an error, so no partial Audio4 is
    // returned.
    return Audio4(
      duration = duration ?: missingField(reader, "duration"),
      durationInSeconds = durationInSeconds ?: missingField(reader, "durationInSeconds"),
      encoding = encoding ?: missingField(reader, "encoding"),
      url = url ?: missingField(reader, "url")
    )
  }

  /**
   * Emits only name/value pairs; the caller opens and closes the enclosing object.
   */
  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: Audio4) {
    writer.name("duration")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.duration)
    writer.name("durationInSeconds")
    Adapters.IntAdapter.write(writer, customScalarAdapters, value.durationInSeconds)
    writer.name("encoding")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.encoding)
    writer.name("url")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.url)
  }
}
