package app.content2

object Cta10Adapter : cz.a_2<Cta10> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Cta10 {
    var __typename: String? = null

    // Only __typename is picked out here; any other key ends the loop and is left to the fragment
    // adapter.
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> __typename = cz.c_2.a.e(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads it too
    reader.n0()
    val ctaFragment = CtaFragmentAdapter.e(reader, customScalarAdapters)

    // A missing __typename is not defaulted; it goes to vi.a_2.L with the field name.
    return Cta10(
      __typename = __typename ?: vi.a_2.L(reader, "__typename"),
      ctaFragment = ctaFragment
    )
  }

  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Cta10) {
    writer.u0("__typename")
    cz.c_2.a.k(writer, customScalarAdapters, value.__typename)
    CtaFragmentAdapter.RESPONSE_NAMES
    CtaFragmentAdapter.k(writer, customScalarAdapters, value.ctaFragment)
  }
}
