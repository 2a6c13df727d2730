package app.graphql.adapter

import app.content2.ArticleAdapter5
import app.content2.ArticleBodyAdapter
import app.graphql.TwibContent2
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object ArticleAdapter : a_2<TwibContent2> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: e_2, customScalarAdapters: u) : TwibContent2 {
        var typename: String? = null

        while (reader.i1(RESPONSE_NAMES) == 0) {
            typename = c_2.a.e(reader, customScalarAdapters)
        }
        // rewind so the fragment adapter reads the same object again
        reader.n0()

        val content = ArticleAdapter5.readArticle(reader, customScalarAdapters)

        return TwibContent2(
            typename = typename ?: vi.a_2.L(reader, "__typename"),
            content = content,
        )
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: TwibContent2) {
        writer.u0("__typename")
        c_2.a.k(writer, customScalarAdapters, value.typename)
        // Content fields are written inline rather than through ArticleAdapter5, so any field
        // added to content needs its own key and adapter pair here.
        val content = value.content
        writer.u0("id")
        c_2.a.k(writer, customScalarAdapters, content.id)
        writer.u0("dateModified")
        // dateModified uses c_2.d, while datePublished and dateRevised use c_2.i. Keep each key
        // paired with its own adapter.
        c_2.d.k(writer, customScalarAdapters, content.dateModified)
        writer.u0("datePublished")
        c_2.i.k(writer, customScalarAdapters, content.datePublished)
        writer.u0("dateRevised")
        c_2.i.k(writer, customScalarAdapters, content.dateRevised)
        writer.u0("body")
        c_2.c(ArticleBodyAdapter, false).k(writer, customScalarAdapters, content.body)
    }
}
