package app.content2

object ArticleAdapter4 : cz.a_2<Article2> {
  /**
   * Branch numbers in e match positions in this list; change both together.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "title",
    "components",
    "leadImage",
    "inlineImage"
  )

  /**
   * Only id and title are required. components, leadImage and inlineImage stay null when their
   * keys never appear.
   */
  override fun e(__reader: gz.e_2, customScalarAdapters: cz.u): Article2 {
    var id: String? = null
    var title: String? = null
    var components: List<ArticleComponent?>? = null
    var leadImage: LeadImage2? = null
    var inlineImage: InlineImage? = null
    while (true) {
      when (__reader.i1(RESPONSE_NAMES)) {
        0 -> id = cz.c_2.a.e(__reader, customScalarAdapters)
        1 -> title = cz.c_2.a.e(__reader, customScalarAdapters)
        // k uses this exact nesting for components; change both together so a written article
        // reads back the same.
        2 -> components = cz.c_2.b(cz.c_2.a(cz.c_2.b(cz.c_2.c(ArticleComponentAdapter, true)))).e(__reader, customScalarAdapters)
        3 -> leadImage = cz.c_2.b(cz.c_2.c(TypenameAdapter22, true)).e(__reader, customScalarAdapters)
        4 -> inlineImage = cz.c_2.b(cz.c_2.c(ItemWithFragmentAdapter, true)).e(__reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id or title goes to the fallback call with its key name; the other three pass
    // through as read.
    return Article2(
      id = id ?: vi.a_2.L(__reader, "id"),
      title = title ?: vi.a_2.L(__reader, "title"),
      components = components,
      leadImage = leadImage,
      inlineImage = inlineImage
    )
  }

  override fun k(
    __writer: gz.f_2,
    customScalarAdapters: cz.u,
    value: Article2
  ) {
    __writer.u0("id")
    cz.c_2.a.k(__writer, customScalarAdapters, value.id)
    __writer.u0("title")
    cz.c_2.a.k(__writer, customScalarAdapters, value.title)
    __writer.u0("components")
    cz.c_2.b(cz.c_2.a(cz.c_2.b(cz.c_2.c(ArticleComponentAdapter, true)))).k(__writer, customScalarAdapters, value.components)
    __writer.u0("leadImage")
    cz.c_2.b(cz.c_2.c(TypenameAdapter22, true)).k(__writer, customScalarAdapters, value.leadImage)
    __writer.u0("inlineImage")
    cz.c_2.b(cz.c_2.c(ItemWithFragmentAdapter, true)).k(__writer, customScalarAdapters, value.inlineImage)
  }
}
