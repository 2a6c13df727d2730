/*
 * Converts between Apollo JSON and Show5, made of an optional id and an optional nested sponsor
 * object. The sponsor's own fields are read and written by SponsorAdapter2, wrapped so that a JSON
 * null gives null.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SponsorAdapter : Adapter<Show5> {
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "sponsor",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Show5 {
    var id: String? = null
    var sponsor: SponsorItem? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> sponsor = Adapters.nullable(Adapters.obj(SponsorAdapter2, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither field is required, so a missing key leaves that field null rather than failing the
    // read.
    return Show5(
      id = id,
      sponsor = sponsor
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Show5
  ) {
    // Both keys are written in a fixed order, id then sponsor, and a null value becomes a JSON
    // null.
    writer.name("id")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("sponsor")
    Adapters.nullable(Adapters.obj(SponsorAdapter2, true)).toJson(writer, customScalarAdapters, value.sponsor)
  }
}
