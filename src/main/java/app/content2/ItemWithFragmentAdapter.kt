package app.content2

object ItemWithFragmentAdapter: cz.a_2<InlineImage> {
  val responseNames = listOf("__typename")

  /**
   * Reads __typename first, then ImageAdapter6 reads the same object from its start.
   */
  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): InlineImage {
    var __typename: String? = null

    while (true) {
      when (reader.i1(responseNames)) {
        0 -> __typename = cz.c_2.a.e(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object
    reader.n0()
    val imageComponentFragment = ImageAdapter6.read(reader, customScalarAdapters)

    return InlineImage(
      __typename = __typename ?: vi.a_2.L(reader, "__typename"),
      imageComponentFragment = imageComponentFragment
    )
  }

  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: InlineImage) {
    writer.u0("__typename")
    cz.c_2.a.k(writer, customScalarAdapters, value.__typename)
    // ImageAdapter6 writes its fields into the same object after __typename, matching what e
    // expects on read.
    ImageAdapter6.write(writer, customScalarAdapters, value.imageComponentFragment)
  }
}
