package app.graphql.adapter

import app.content2.ArticleAdapter6
import app.graphql.ArticleNode
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object ContentNodeAdapter : a_2<ArticleNode> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: e_2, customScalarAdapters: u) : ArticleNode {
        var typeName: String? = null

        // Only __typename is read before the rewind, and a repeated one keeps the last value.
        while (reader.i1(RESPONSE_NAMES) == 0) {
            typeName = c_2.a.e(reader, customScalarAdapters)
        }
        // rewind so the fragment adapter reads the same object again
        reader.n0()

        val articleTeaserFragment = ArticleAdapter6.parse(reader, customScalarAdapters)

        return ArticleNode(
            typeName = typeName ?: vi.a_2.L(reader, "__typename"),
            articleTeaserFragment = articleTeaserFragment,
        )
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: ArticleNode) {
        writer.u0("__typename")
        c_2.a.k(writer, customScalarAdapters, value.typeName)
        // The fragment's fields are written right after __typename, without a key of their own.
        ArticleAdapter6.write(writer, customScalarAdapters, value.articleTeaserFragment)
    }
}
