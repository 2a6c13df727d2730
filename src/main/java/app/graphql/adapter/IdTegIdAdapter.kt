/*
 * Reads and writes FindLatestEdition, which holds two required string fields, id and tegId.
 */
package app.graphql.adapter

import app.graphql.FindLatestEdition
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object IdTegIdAdapter : Adapter<FindLatestEdition> {
  val RESPONSE_FIELDS = listOf("id", "tegId")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FindLatestEdition {
    var id: String? = null
    var tegId: String? = null
    // Fields may arrive in any order; the loop ends at the first selectName result that is not 0
    // or 1.
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> tegId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField returns Nothing, so after these two checks the compiler treats id and tegId as
    // non-null. id is checked first, so when both are absent the error names id.
    if (id == null) {
      missingField(reader, "id")
    }
    if (tegId == null) {
      missingField(reader, "tegId")
    }
    return FindLatestEdition(
        id = id,
        tegId = tegId
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FindLatestEdition
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("tegId")
    StringAdapter.toJson(writer, customScalarAdapters, value.tegId)
  }
}
