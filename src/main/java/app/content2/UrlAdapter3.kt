/*
 * Converts between Apollo JSON and Url3, whose only field is an optional url string. An absent or
 * null url reads as null.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UrlAdapter3 : Adapter<Url3> {
  val RESPONSE_NAMES: List<String> = listOf(
    "url",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url3 {
    var url: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Url3(
      url = url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Url3
  ) {
    // The key is always written, so a null url comes out as a JSON null rather than being left
    // out.
    writer.name("url")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
