package app.content2

object RelatedItemAdapter : cz.a_2<RelatedItem> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun e(__reader: gz.e_2, customScalarAdapters: cz.u): RelatedItem {
    var __typename: String? = null
    while (true) {
      when (__reader.i1(RESPONSE_NAMES)) {
        0 -> __typename = cz.c_2.a.e(__reader, customScalarAdapters)
        else -> break
      }
    }

    // Keep this call between the __typename loop and the fragment parse, which reads from the same
    // reader.
    __reader.n0()
    val articleTeaserFragment = ArticleTeaserFragmentAdapter.parse(__reader, customScalarAdapters)
    return RelatedItem(
      __typename = __typename ?: vi.a_2.L(__reader, "__typename"),
      articleTeaserFragment = articleTeaserFragment
    )
  }

  override fun k(
    __writer: gz.f_2,
    customScalarAdapters: cz.u,
    value: RelatedItem
  ) {
    __writer.u0("__typename")
    cz.c_2.a.k(__writer, customScalarAdapters, value.__typename)
    // No key is written here for the fragment; its output follows __typename directly.
    ArticleTeaserFragmentAdapter.write(__writer, customScalarAdapters, value.articleTeaserFragment)
  }
}
