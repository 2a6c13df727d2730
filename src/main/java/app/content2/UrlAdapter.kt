package app.content2

object UrlAdapter : cz.a_2<TeaserImage6> {
  val RESPONSE_NAMES = listOf("url")

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): TeaserImage6 {
    var url: String? = null

    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> url = cz.c_2.e.e(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing url gives a TeaserImage6 whose url is null rather than a failure.
    return TeaserImage6(
      url = url
    )
  }

  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: TeaserImage6) {
    writer.u0("url")
    cz.c_2.e.k(writer, customScalarAdapters, value.url)
  }
}
