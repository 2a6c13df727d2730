package app.graphql.adapter

import app.content2.ArticleDataFragmentAdapter
import app.graphql.FindArticle
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object ArticleTypenameAdapter : a_2<FindArticle> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun e(reader: e_2, customScalarAdapters: u): FindArticle {
    var `typename`: String? = null

    // Only __typename is captured here. The article fields are parsed afterwards by
    // ArticleDataFragmentAdapter from the rewound reader.
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> `typename` = c_2.a.e(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment is read from the start of the object
    reader.n0()
    val data = ArticleDataFragmentAdapter.parse(reader, customScalarAdapters)

    // a missing __typename throws
    return FindArticle(
      typename = `typename` ?: vi.a_2.L(reader, "__typename"),
      articleDataFragment = data,
    )
  }

  override fun k(writer: f_2, customScalarAdapters: u, value: FindArticle) {
    writer.u0("__typename")
    c_2.a.k(writer, customScalarAdapters, value.typename)

    // Fragment fields are written after __typename, in the same order the reader takes them.
    ArticleDataFragmentAdapter.write(writer, customScalarAdapters, value.articleDataFragment)
  }
}
