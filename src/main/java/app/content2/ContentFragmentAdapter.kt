package app.content2

object ContentFragmentAdapter : cz.a_2<Content> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun e(__reader: gz.e_2, customScalarAdapters: cz.u): Content {
    var __typename: String? = null
    while (true) {
      when (__reader.i1(RESPONSE_NAMES)) {
        0 -> __typename = cz.c_2.a.e(__reader, customScalarAdapters)
        else -> break
      }
    }

    // The collection item fragment is parsed from the same reader after this call; keep this
    // order.
    __reader.n0()
    val collectionItemFragment = CollectionItemFragmentAdapter.readCollectionItem(__reader, customScalarAdapters)
    return Content(
      __typename = __typename ?: vi.a_2.L(__reader, "__typename"),
      collectionItemFragment = collectionItemFragment
    )
  }

  override fun k(
    __writer: gz.f_2,
    customScalarAdapters: cz.u,
    value: Content
  ) {
    __writer.u0("__typename")
    cz.c_2.a.k(__writer, customScalarAdapters, value.__typename)
    // Fragment output follows __typename directly, with no key written here.
    CollectionItemFragmentAdapter.writeCollectionItem(__writer, customScalarAdapters, value.collectionItemFragment)
  }
}
