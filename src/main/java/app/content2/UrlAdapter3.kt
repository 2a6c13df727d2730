package app.content2

object UrlAdapter2 : cz.a_2<Url3> {
  val RESPONSE_NAMES: List<String> = listOf(
    "url",
  )

  override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Url3 {
    var url: String? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> url = cz.c_2.e.e(reader, customScalarAdapters)
        else -> break
      }
    }
    // url is optional. When the field is absent, Url3 is built with url null rather than failing.
    return Url3(
      url = url
    )
  }

  override fun k(
    writer: gz.f_2,
    customScalarAdapters: cz.u,
    value: Url3
  ) {
    writer.u0("url")
    cz.c_2.e.k(writer, customScalarAdapters, value.url)
  }
}
