package app.content2

object ItemsAdapter : cz.a_2<UnorderedListFragment> {
  val responseNames = listOf("items")

  fun readItems(reader: gz.e_2, customScalarAdapters: cz.u):
      UnorderedListFragment {
    var items: List<Show3?>? = null
    while (true) {
      // items stays null when its key is absent; its type allows both a null list and null
      // elements.
      when (reader.i1(responseNames)) {
        0 ->
            items =
                cz.c_2.b(cz.c_2.a(cz.c_2.c(Show3Object, true))).e(reader, customScalarAdapters)
        else -> break
      }
    }
    return UnorderedListFragment(
        items=items)
  }

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u):
      UnorderedListFragment = readItems(reader, customScalarAdapters)

  fun writeItems(
    writer: gz.f_2,
    customScalarAdapters: cz.u,
    `value`: UnorderedListFragment,
  ) {
    // Keep this adapter chain identical to the one in readItems, so written items read back
    // unchanged.
    writer.u0("items")
    cz.c_2.b(cz.c_2.a(cz.c_2.c(Show3Object, true))).k(writer, customScalarAdapters,
        value.items)
  }

  override fun k(
    writer: gz.f_2,
    customScalarAdapters: cz.u,
    `value`: UnorderedListFragment,
  ) = writeItems(writer, customScalarAdapters, value)
}
