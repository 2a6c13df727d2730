package app.content2

object TeaserAdapter : cz.a_2<OverridesFragment> {
  /**
   * Branches 0–3 map to these names by position, so the list and the when must change together.
   */
  val RESPONSE_NAMES = listOf("flyTitle", "headline", "rubric", "teaserImage")

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): OverridesFragment {
    var flyTitle: String? = null
    var headline: String? = null
    var rubric: String? = null
    var teaserImage: TeaserImage? = null

    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> flyTitle = cz.c_2.e.e(reader, customScalarAdapters)
        1 -> headline = cz.c_2.e.e(reader, customScalarAdapters)
        2 -> rubric = cz.c_2.e.e(reader, customScalarAdapters)
        3 -> teaserImage = cz.c_2.b(
          cz.c_2.c(TypedFragmentAdapter3, true)
        ).e(reader, customScalarAdapters)
        else -> break
      }
    }

    // All four fields are optional, so a teaser that sends none of them still builds an empty
    // OverridesFragment.
    return OverridesFragment(
      flyTitle = flyTitle,
      headline = headline,
      rubric = rubric,
      teaserImage = teaserImage
    )
  }

  /**
   * Every key is written, in RESPONSE_NAMES order, whether or not its value is set.
   */
  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: OverridesFragment) {
    writer.u0("flyTitle")
    cz.c_2.e.k(writer, customScalarAdapters, value.flyTitle)
    writer.u0("headline")
    cz.c_2.e.k(writer, customScalarAdapters, value.headline)
    writer.u0("rubric")
    cz.c_2.e.k(writer, customScalarAdapters, value.rubric)
    writer.u0("teaserImage")
    cz.c_2.b(
      cz.c_2.c(TypedFragmentAdapter3, true)
    ).k(writer, customScalarAdapters, value.teaserImage)
  }
}
