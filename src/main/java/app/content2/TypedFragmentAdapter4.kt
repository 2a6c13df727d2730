package app.content2

object TypedFragmentAdapter4: cz.a_2<ContentIdentity3> {
  val responseNames = listOf("__typename")

  /**
   * The loop reads only __typename; ArticleSettingsAdapter then reads the whole object again into
   * contentIdentityFragment.
   */
  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): ContentIdentity3 {
    var __typename: String? = null

    while (true) {
      when (reader.i1(responseNames)) {
        0 -> __typename = cz.c_2.a.e(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object
    reader.n0()
    val contentIdentityFragment = ArticleSettingsAdapter.read(reader, customScalarAdapters)

    return ContentIdentity3(
      __typename = __typename ?: vi.a_2.L(reader, "__typename"),
      contentIdentityFragment = contentIdentityFragment
    )
  }

  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: ContentIdentity3) {
    writer.u0("__typename")
    cz.c_2.a.k(writer, customScalarAdapters, value.__typename)
    // No key is written for the fragment; its fields share the object with __typename.
    ArticleSettingsAdapter.write(writer, customScalarAdapters, value.contentIdentityFragment)
  }
}
