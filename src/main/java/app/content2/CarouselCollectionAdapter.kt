package app.content2

object CarouselCollectionAdapter : cz.a_2<CarouselCollectionFragment> {
  /**
   * Both cta and items are required, and the branch numbers follow this list's order.
   */
  val RESPONSE_NAMES = listOf("cta", "items")

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): CarouselCollectionFragment {
    var cta: CarouselCta? = null
    var items: ArrayList<Any?>? = null

    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> cta = cz.c_2.c(CtaWrapperAdapter, true).e(reader, customScalarAdapters)
        1 -> items = cz.c_2.a(
          cz.c_2.c(FragmentWrapperAdapter, true)
        ).e(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either key never appeared, it goes to vi.a_2.L with its name instead of becoming null.
    return CarouselCollectionFragment(
      cta = cta ?: vi.a_2.L(reader, "cta"),
      items = items ?: vi.a_2.L(reader, "items")
    )
  }

  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: CarouselCollectionFragment) {
    writer.u0("cta")
    cz.c_2.c(CtaWrapperAdapter, true).k(writer, customScalarAdapters, value.cta)
    writer.u0("items")
    cz.c_2.a(
      cz.c_2.c(FragmentWrapperAdapter, true)
    ).u(writer, customScalarAdapters, value.items)
  }
}
