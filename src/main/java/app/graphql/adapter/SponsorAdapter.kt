package app.graphql.adapter

import app.graphql.Show2
import app.graphql.Sponsor
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Maps the "id" and "sponsor" keys onto Show2. Both are optional, so either one stays null when
 * absent. The reader and the writer build the same sponsor adapter chain.
 */
internal object SponsorAdapter : a_2<Show2> {
  val RESPONSE_NAMES = listOf("id", "sponsor")

  override fun e(reader: e_2, customScalarAdapters: u): Show2 {
    var id: String? = null
    var sponsor: Sponsor? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> id = c_2.e.e(reader, customScalarAdapters)
        1 -> sponsor = c_2.b(c_2.c(TypenameAdapter, true)).e(reader, customScalarAdapters)
        else -> break
      }
    }
    return Show2(
      id = id,
      sponsor = sponsor
    )
  }

  override fun k(writer: f_2, customScalarAdapters: u, value: Show2) {
    writer.u0("id")
    c_2.e.k(writer, customScalarAdapters, value.id)
    writer.u0("sponsor")
    c_2.b(c_2.c(TypenameAdapter, true)).k(writer, customScalarAdapters, value.sponsor)
  }

}
