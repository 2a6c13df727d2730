package app.graphql.adapter

import app.graphql.FindSectionQuery
import app.graphql.SectionResult
import app.billing3.Adapter
import app.billing3.CustomScalarAdapters
import app.billing3.nullable
import app.billing3.obj
import gz.JsonReader
import gz.JsonWriter

/**
 * findSection is optional; absent and JSON null both leave it null, and nothing is reported
 * missing.
 */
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
    return FindSectionQuery(
        findSection = findSection
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FindSectionQuery
  ) {
    // The name is written even when findSection is null, using the same adapter chain as fromJson.
    writer.name("findSection")
    TagAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.findSection)
  }
}
