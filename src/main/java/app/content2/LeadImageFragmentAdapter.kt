package app.content2

object LeadImageFragmentAdapter : cz.a_2<LeadImage4> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun e(__reader: gz.e_2, customScalarAdapters: cz.u): LeadImage4 {
    var __typename: String? = null
    while (true) {
      when (__reader.i1(RESPONSE_NAMES)) {
        0 -> __typename = cz.c_2.a.e(__reader, customScalarAdapters)
        else -> break
      }
    }

    // Must stay after the __typename loop and before the image fragment read, which uses the same
    // reader.
    __reader.n0()
    val imageComponentFragment = ImageComponentFragmentAdapter.read(__reader, customScalarAdapters)
    return LeadImage4(
      __typename = __typename ?: vi.a_2.L(__reader, "__typename"),
      imageComponentFragment = imageComponentFragment
    )
  }

  override fun k(
    __writer: gz.f_2,
    customScalarAdapters: cz.u,
    value: LeadImage4
  ) {
    __writer.u0("__typename")
    cz.c_2.a.k(__writer, customScalarAdapters, value.__typename)
    // The image fragment is written with no key of its own, right after __typename.
    ImageComponentFragmentAdapter.write(__writer, customScalarAdapters, value.imageComponentFragment)
  }
}
