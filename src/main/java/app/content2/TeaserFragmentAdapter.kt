package app.content2

object TeaserFragmentAdapter : cz.a_2<Overrides4> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Overrides4 {
    var __typename: String? = null

    // Only __typename is taken here; the first other key ends the loop and is left to
    // TeaserAdapter.
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> __typename = cz.c_2.a.e(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads it too
    reader.n0()
    val overridesFragment = TeaserAdapter.e(reader, customScalarAdapters)

    // A missing __typename goes to vi.a_2.L with its name instead of defaulting.
    return Overrides4(
      __typename = __typename ?: vi.a_2.L(reader, "__typename"),
      overridesFragment = overridesFragment
    )
  }

  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Overrides4) {
    writer.u0("__typename")
    cz.c_2.a.k(writer, customScalarAdapters, value.__typename)
    TeaserAdapter.RESPONSE_NAMES
    TeaserAdapter.k(writer, customScalarAdapters, value.overridesFragment)
  }
}
