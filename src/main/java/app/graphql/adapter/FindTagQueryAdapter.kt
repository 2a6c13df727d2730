package app.graphql.adapter

import app.graphql.FindTagData
import app.graphql.FindTag2
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Wraps the findTag result. When the key is absent, findTag stays null and FindTagData is still
 * built without an error.
 */
object FindTagQueryAdapter : a_2<FindTagData> {
  val RESPONSE_NAMES = listOf("findTag")

  override fun e(reader: e_2, customScalarAdapters: u): FindTagData {
    var findTag: FindTag2? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> findTag = c_2.b(c_2.c(FindTagAdapter, false)).e(reader, customScalarAdapters)
        else -> break
      }
    }
    return FindTagData(
      findTag = findTag
    )
  }

  override fun k(writer: f_2, customScalarAdapters: u, value: FindTagData) {
    writer.u0("findTag")
    c_2.b(c_2.c(FindTagAdapter, false)).k(writer, customScalarAdapters, value.findTag)
  }
}
