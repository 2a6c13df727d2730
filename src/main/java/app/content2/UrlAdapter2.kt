package app.content2

object UrlAdapter2 : cz.a_2<UrlFragment> {
  val responseNames = listOf("url")

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): UrlFragment {
    var url: String? = null
    while (true) {
      when (reader.i1(responseNames)) {
        0 -> url = cz.c_2.e.e(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the url key never appears, the fragment is built with a null url rather than failing.
    return UrlFragment(url=url)
  }

  override fun k(writer: gz.f_2, customScalarAdapters: cz.u, `value`: UrlFragment) {
    writer.u0("url")
    cz.c_2.e.k(writer, customScalarAdapters, value.url)
  }
}
