package app.graphql.adapter

import app.content2.CalloutAdapter
import app.graphql.Sponsor
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object TypenameAdapter : a_2<Sponsor> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun e(reader: e_2, customScalarAdapters: u): Sponsor {
    var `typename`: String? = null

    // Only __typename is captured here. The sponsorship fields are read afterwards by
    // CalloutAdapter, once the reader has been rewound.
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> `typename` = c_2.a.e(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment is read from the start of the object
    reader.n0()
    val data = CalloutAdapter.parse(reader, customScalarAdapters)

    // a missing __typename throws
    return Sponsor(
      typename = `typename` ?: vi.a_2.L(reader, "__typename"),
      sponsorship = data,
    )
  }

  override fun k(writer: f_2, customScalarAdapters: u, value: Sponsor) {
    // __typename is written first, then the fragment fields from CalloutAdapter, matching the
    // order the reader takes them.
    writer.u0("__typename")
    c_2.a.k(writer, customScalarAdapters, value.typename)

    CalloutAdapter.write(writer, customScalarAdapters, value.sponsorship)
  }
}
