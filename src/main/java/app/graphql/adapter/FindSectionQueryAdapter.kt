/*
 * Maps the data of the section query. Its one field, findSection, is read and written as an
 * optional object through TagAdapter without buffering.
 */
package app.graphql.adapter

import app.graphql.FindSectionQuery
import app.graphql.SectionResult
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import gz.JsonReader
import gz.JsonWriter

object FindSectionQueryAdapter : Adapter<FindSectionQuery> {
  val RESPONSE_FIELDS = listOf("findSection")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FindSectionQuery {
    var findSection: SectionResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 ->
            findSection = TagAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No field is checked as missing: an absent findSection yields a FindSectionQuery with a null
    // result, the same as a JSON null.
    return FindSectionQuery(
        findSection = findSection
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FindSectionQuery
  ) {
    writer.name("findSection")
    // The key is written even when the value is null.
    TagAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.findSection)
  }
}
