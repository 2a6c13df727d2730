/*
 * Converts the findTag query's data object, which holds one optional findTag value, between JSON
 * and FindTagArticlesQuery.Data. The nested object goes to CategoryAdapter; a missing or null
 * findTag leaves the field null rather than throwing, and write always emits the key.
 */
package app.graphql.adapter

import app.graphql.FindTagArticlesQuery
import app.graphql.FindTag2
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

object FindTagQueryAdapter : Codec<FindTagArticlesQuery.Data> {
  val RESPONSE_NAMES = listOf("findTag")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FindTagArticlesQuery.Data {
    var findTag: FindTag2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // CategoryAdapter is wrapped with false as obj's second argument, the flag SponsorAdapter
        // sets to true for the rewinding TypenameAdapter.
        0 -> findTag = Adapters.nullable(Adapters.obj(CategoryAdapter, false)).read(reader, customScalarAdapters)
        else -> break
      }
    }
    return FindTagArticlesQuery.Data(
      findTag = findTag
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindTagArticlesQuery.Data) {
    writer.name("findTag")
    Adapters.nullable(Adapters.obj(CategoryAdapter, false)).write(writer, customScalarAdapters, value.findTag)
  }
}
