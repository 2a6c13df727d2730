/*
 * Wraps the findEdition result of a query. read looks for the single findEdition key and decodes
 * it through EditionAdapter2 inside a nullable object wrapper, and write emits it under the same
 * key. When the key never appears, findEdition stays null and nothing fails.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.EditionData
import app.graphql.FindEditionQueryData as FindEditionQuery
import app.json.JsonReader2
import app.json.JsonWriter2

object FindEditionQueryAdapter : Codec<FindEditionQuery> {
  private val RESPONSE_NAMES = listOf("findEdition")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FindEditionQuery {
    var findEdition: EditionData? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // write builds the same nullable object wrapper around EditionAdapter2, so both directions
        // use one shape.
        0 -> findEdition = Adapters.nullable(Adapters.obj(
            EditionAdapter2, true)).read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return FindEditionQuery(
      findEdition = findEdition
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindEditionQuery) {
    writer.name("findEdition")
    Adapters.nullable(Adapters.obj(
        EditionAdapter2, true)).write(writer, customScalarAdapters, value.findEdition)
  }
}
