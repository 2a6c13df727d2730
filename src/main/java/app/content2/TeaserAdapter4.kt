package app.content2

object TeaserAdapter : cz.a_2<Teaser> {
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "teaserHeadline",
    "teaserImage",
    "article",
  )

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Teaser {
    var id: String? = null
    var teaserHeadline: String? = null
    var teaserImage: TeaserImage? = null
    var article: Article? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        // id and teaserHeadline are read with different scalar adapters. k must write each field
        // with the same adapter it was read with.
        0 -> id = cz.c_2.a.e(reader, customScalarAdapters)
        1 -> teaserHeadline = cz.c_2.e.e(reader, customScalarAdapters)
        2 -> teaserImage = cz.c_2.b(cz.c_2.c(TeaserImageAdapter, true)).e(reader, customScalarAdapters)
        3 -> article = cz.c_2.b(cz.c_2.c(ImageAdapter, true)).e(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id is required, and a missing id is handed to vi.a_2.L. The headline, image and article
    // stay null when absent.
    return Teaser(
      id = id ?: vi.a_2.L(reader, "id"),
      teaserHeadline = teaserHeadline,
      teaserImage = teaserImage,
      article = article
    )
  }

  override fun k(
    writer: gz.f_2,
    customScalarAdapters: cz.u,
    value: Teaser
  ) {
    writer.u0("id")
    cz.c_2.a.k(writer, customScalarAdapters, value.id)
    writer.u0("teaserHeadline")
    cz.c_2.e.k(writer, customScalarAdapters, value.teaserHeadline)
    writer.u0("teaserImage")
    cz.c_2.b(cz.c_2.c(TeaserImageAdapter, true)).k(writer, customScalarAdapters, value.teaserImage)
    writer.u0("article")
    cz.c_2.b(cz.c_2.c(ImageAdapter, true)).k(writer, customScalarAdapters, value.article)
  }
}
