/*
 * Converts the searchEditions query's data object between JSON and SearchEditionsData, with its
 * single nullable field parsed by EdgeListAdapter. An absent or null searchEditions gives null
 * rather than an error. Any selectName result other than 0 ends the read loop, and write emits
 * only that one key.
 */
package app.graphql.adapter

import app.graphql.SearchEditionsData
import app.graphql.SearchEditionsResult
import app.billing3.Codec as a_2
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters as u
import app.json.JsonReader2 as e_2
import app.json.JsonWriter2 as f_2

object SearchEditionsQueryAdapter : a_2<SearchEditionsData> {
  val RESPONSE_NAMES = listOf("searchEditions")

  override fun read(reader: e_2, customScalarAdapters: u): SearchEditionsData {
    var searchEditions: SearchEditionsResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> searchEditions = Adapters.nullable(Adapters.obj(EdgeListAdapter, false)).read(reader, customScalarAdapters)
        else -> break
      }
    }
    return SearchEditionsData(
      searchEditions = searchEditions
    )
  }

  override fun write(writer: f_2, customScalarAdapters: u, value: SearchEditionsData) {
    writer.name("searchEditions")
    Adapters.nullable(Adapters.obj(EdgeListAdapter, false)).write(writer, customScalarAdapters, value.searchEditions)
  }
}
