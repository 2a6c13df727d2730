/*
 * Converts between Apollo JSON and AdData, which holds a single adData field. fromJson keeps
 * taking names from the reader until selectName gives anything other than 0, which ends the loop.
 * toJson writes that one field back through the same nullable untyped adapter that reads it.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AdDataAdapter2 : Adapter<AdData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "adData",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdData {
    var adData: Any? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> adData = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // adData is untyped and optional. Whatever Adapters.NullableAnyAdapter reads is stored as is, and an absent field
    // leaves null.
    return AdData(
      adData = adData
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AdData
  ) {
    // The key is written even when value.adData is null, so the output always has an adData entry,
    // possibly a JSON null.
    writer.name("adData")
    Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.adData)
  }
}
