/*
 * Maps the top-level data of the masthead query. Its single findMasthead field is read and written
 * through MastheadAdapter2, wrapped unbuffered and nullable.
 */
package app.graphql.adapter

import app.graphql.FindMasthead
import app.graphql.FindMastheadQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object FindMastheadQueryAdapter : Adapter<FindMastheadQuery.Data> {
  val RESPONSE_FIELDS = listOf("findMasthead")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FindMastheadQuery.Data {
    var findMasthead: FindMasthead? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 ->
            findMasthead = MastheadAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // findMasthead is optional: if the key is absent or JSON null, the Data is built with null and
    // no missingField error is raised.
    return FindMastheadQuery.Data(
        findMasthead = findMasthead
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FindMastheadQuery.Data
  ) {
    writer.name("findMasthead")
    // The nullable wrapper writes JSON null when findMasthead is null, so the key is emitted in
    // every case.
    MastheadAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.findMasthead)
  }
}
