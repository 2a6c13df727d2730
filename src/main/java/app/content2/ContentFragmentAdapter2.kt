package app.content2

object ContentFragmentAdapter2: cz.a_2<Cta4> {
  val responseNames = listOf("__typename")

  /**
   * The loop consumes only __typename and stops at the first other result from i1.
   */
  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Cta4 {
    var __typename: String? = null

    while (true) {
      when (reader.i1(responseNames)) {
        0 -> __typename = cz.c_2.a.e(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object
    reader.n0()
    val ctaFragment = CtaFragmentAdapter.read(reader, customScalarAdapters)

    return Cta4(
      __typename = __typename ?: vi.a_2.L(reader, "__typename"),
      ctaFragment = ctaFragment
    )
  }

  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Cta4) {
    writer.u0("__typename")
    cz.c_2.a.k(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written inline, so e can read them back after rewinding.
    CtaFragmentAdapter.write(writer, customScalarAdapters, value.ctaFragment)
  }
}
