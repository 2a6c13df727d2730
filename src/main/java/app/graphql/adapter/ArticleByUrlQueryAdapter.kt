package app.graphql.adapter

import app.graphql.ArticleByUrlResult
import app.graphql.FindArticleByUrlData
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object ArticleByUrlQueryAdapter : a_2<FindArticleByUrlData> {
    val RESPONSE_NAMES = listOf("findArticleByUrl")

    override fun e(reader: e_2, customScalarAdapters: u) : FindArticleByUrlData {
        var findArticleByUrl: ArticleByUrlResult? = null

        // A missing findArticleByUrl leaves the result null instead of failing, and a repeated one
        // keeps the last value.
        while (reader.i1(RESPONSE_NAMES) == 0) {
            findArticleByUrl = c_2.b(c_2.c(PodcastItemAdapter, true)).e(reader, customScalarAdapters)
        }

        return FindArticleByUrlData(
            findArticleByUrl = findArticleByUrl,
        )
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: FindArticleByUrlData) {
        writer.u0("findArticleByUrl")
        // Uses the same wrapper chain as e, so change both together.
        c_2.b(c_2.c(PodcastItemAdapter, true)).k(writer, customScalarAdapters, value.findArticleByUrl)
    }
}
