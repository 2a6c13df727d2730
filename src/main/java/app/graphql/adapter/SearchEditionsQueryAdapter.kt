package app.graphql.adapter

import app.graphql.SearchEditionsData
import app.graphql.SearchEditionsResult
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Wraps the top-level searchEditions value. A response without that key leaves it null, and
 * SearchEditionsData is still built rather than throwing.
 */
object SearchEditionsQueryAdapter : a_2<SearchEditionsData> {
  val RESPONSE_NAMES = listOf("searchEditions")

  override fun e(reader: e_2, customScalarAdapters: u): SearchEditionsData {
    var searchEditions: SearchEditionsResult? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> searchEditions = c_2.b(c_2.c(SearchEditionsResultAdapter, false)).e(reader, customScalarAdapters)
        else -> break
      }
    }
    return SearchEditionsData(
      searchEditions = searchEditions
    )
  }

  override fun k(writer: f_2, customScalarAdapters: u, value: SearchEditionsData) {
    writer.u0("searchEditions")
    c_2.b(c_2.c(SearchEditionsResultAdapter, false)).k(writer, customScalarAdapters, value.searchEditions)
  }
}
