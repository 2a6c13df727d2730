package app.content2

object TypenameAdapter : cz.a_2<CollectionItem> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): CollectionItem {
    var typename: String? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> typename = cz.c_2.a.e(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.n0()
    val collectionItemFragment = CollectionItemAdapter.readCollectionItem(reader, customScalarAdapters)
    // A missing __typename is handed to vi.a_2.L with the field name instead of being stored as
    // null.
    return CollectionItem(
      typename = typename ?: vi.a_2.L(reader, "__typename"),
      collectionItemFragment = collectionItemFragment
    )
  }

  override fun k(
    writer: gz.f_2,
    customScalarAdapters: cz.u,
    value: CollectionItem
  ) {
    writer.u0("__typename")
    cz.c_2.a.k(writer, customScalarAdapters, value.typename)
    // The fragment's fields go into the same object right after __typename, matching how e reads
    // both from one object.
    CollectionItemAdapter.writeCollectionItem(writer, customScalarAdapters, value.collectionItemFragment)
  }
}
