package app.content2

abstract class ArticleAdapter5 : cz.a_2<EspressoContentFragment> {
  companion object {
    val responseNames = listOf("id", "dateModified", "datePublished", "dateRevised", "body")

    fun readArticle(reader: gz.e_2, customScalarAdapters: cz.u):
        EspressoContentFragment {
      var id: String? = null
      var dateModified: Any? = null
      var datePublished: Any? = null
      var dateRevised: Any? = null
      var body: Body? = null
      while (true) {
        when (reader.i1(responseNames)) {
          0 -> id = cz.c_2.a.e(reader, customScalarAdapters)
          // dateModified uses a different adapter from datePublished and dateRevised.
          1 -> dateModified = cz.c_2.d.e(reader, customScalarAdapters)
          2 -> datePublished = cz.c_2.i.e(reader, customScalarAdapters)
          3 -> dateRevised = cz.c_2.i.e(reader, customScalarAdapters)
          4 -> body = cz.c_2.c(BodyObject, false).e(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, dateModified and body are required; datePublished and dateRevised may stay null.
      if (id == null) vi.a_2.L(reader, "id")
      if (dateModified == null) vi.a_2.L(reader, "dateModified")
      if (body == null) vi.a_2.L(reader, "body")
      return EspressoContentFragment(
        id=id,
        dateModified=dateModified,
        datePublished=datePublished,
        dateRevised=dateRevised,
        body=body
      )
    }
  }
}
