package app.content2

object CollectionItem5Adapter: cz.a_2<CollectionItem5> {
  val responseNames = listOf("__typename")

  /**
   * The loop reads only __typename and stops as soon as i1 returns anything other than 0.
   */
  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): CollectionItem5 {
    var __typename: String? = null

    while (true) {
      when (reader.i1(responseNames)) {
        0 -> __typename = cz.c_2.a.e(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object
    reader.n0()
    val collectionItemFragment = CollectionItemAdapter3.readCollectionItem(reader, customScalarAdapters)

    return CollectionItem5(
      __typename = __typename ?: vi.a_2.L(reader, "__typename"),
      collectionItemFragment = collectionItemFragment
    )
  }

  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: CollectionItem5) {
    writer.u0("__typename")
    cz.c_2.a.k(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the same object right after __typename, which is the
    // layout e reads back.
    CollectionItemAdapter3.writeCollectionItem(writer, customScalarAdapters, value.collectionItemFragment)
  }
}
