package app.graphql.adapter

import app.graphql.Url2
import app.schema.ContentType2
import app.trace.Helpers
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Has the same three fields as LinkAdapter but yields Url2. A missing id, type or canonicalUrl
 * throws instead of producing a partial value.
 */
internal object SummaryLinkAdapter : a_2<Url2> {
  val RESPONSE_NAMES = listOf("id", "type", "canonicalUrl")

  override fun e(reader: e_2, customScalarAdapters: u): Url2 {
    var id: String? = null
    var type: ContentType2? = null
    var canonicalUrl: String? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> id = c_2.a.e(reader, customScalarAdapters)
        1 -> type = ContentType2.safeValueOf(Helpers.nextString(reader, "reader", customScalarAdapters, "customScalarAdapters"))
        2 -> canonicalUrl = c_2.a.e(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field throws
    return Url2(
      id = id ?: vi.a_2.L(reader, "id"),
      type = type ?: vi.a_2.L(reader, "type"),
      canonicalUrl = canonicalUrl ?: vi.a_2.L(reader, "canonicalUrl")
    )
  }

  override fun k(writer: f_2, customScalarAdapters: u, value: Url2) {
    writer.u0("id")
    c_2.a.k(writer, customScalarAdapters, value.id)
    writer.u0("type")
    // type is written as its rawValue string, the same form the reader passes to safeValueOf.
    writer.H0(value.type.rawValue)
    writer.u0("canonicalUrl")
    c_2.a.k(writer, customScalarAdapters, value.canonicalUrl)
  }


}
