package app.graphql.adapter

import app.graphql.FindArticle
import app.graphql.FindArticles
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object FindArticlesQueryAdapter : a_2<FindArticles> {
  val RESPONSE_NAMES = listOf("findArticles")

  override fun e(reader: e_2, customScalarAdapters: u): FindArticles {
    var findArticles: List<FindArticle?>? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        // Both the list and each element may be null, so null entries still parse. A missing key
        // leaves findArticles null.
        0 -> findArticles = c_2.b(c_2.a(c_2.b(c_2.c(ArticleTypenameAdapter, true)))).e(reader, customScalarAdapters)
        else -> break
      }
    }
    return FindArticles(
      findArticles = findArticles
    )
  }

  override fun k(writer: f_2, customScalarAdapters: u, value: FindArticles) {
    writer.u0("findArticles")
    c_2.b(c_2.a(c_2.b(c_2.c(ArticleTypenameAdapter, true)))).k(writer, customScalarAdapters, value.findArticles)
  }
}
