package app.graphql.adapter

import app.content2.ArticleAdapter8
import app.graphql.ArticleByUrlResult
import app.graphql.ShowData
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object PodcastItemAdapter : a_2<ArticleByUrlResult> {
    val RESPONSE_NAMES = listOf("__typename", "podcast")

    override fun e(reader: e_2, customScalarAdapters: u) : ArticleByUrlResult {
        var typename: String? = null
        var podcast: ShowData? = null

        while (true) {
            // Typename and podcast are both taken in this first pass. The rewind runs only once
            // neither index comes back.
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> typename = c_2.a.e(reader, customScalarAdapters)
                1 -> podcast = c_2.b(c_2.c(ShowQueryAdapter, false)).e(reader, customScalarAdapters)
                else -> {
                    // rewind so the fragment adapter reads the same object again
                    reader.n0()
                    val articleDataFragment = ArticleAdapter8.read(reader, customScalarAdapters)
                    // typename falls back to vi.a_2.L when it is never seen, but podcast may stay
                    // null.
                    return ArticleByUrlResult(
                        typename = typename ?: vi.a_2.L(reader, "__typename"),
                        podcast = podcast,
                        articleDataFragment = articleDataFragment,
                    )
                }
            }
        }
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: ArticleByUrlResult) {
        writer.u0("__typename")
        c_2.a.k(writer, customScalarAdapters, value.typename)
        writer.u0("podcast")
        c_2.b(c_2.c(ShowQueryAdapter, false)).k(writer, customScalarAdapters, value.podcast)
        // The fragment's fields follow podcast, with no key of their own.
        ArticleAdapter8.write(writer, customScalarAdapters, value.articleDataFragment)
    }
}
