package app.content2

/**
 * Reads __typename first. It then parses the article teaser fragment from the same reader.
 */
object ArticleFragmentAdapter : cz.a_2<Article3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun e(reader: gz.e_2, customScalarAdapters: cz.u): Article3 {
        var typename: String? = null
        while (true) {
            when (reader.i1(RESPONSE_NAMES)) {
                0 -> typename = cz.c_2.a.e(reader, customScalarAdapters)
                else -> break
            }
        }

        // Keep this order: the __typename loop, then reader.n0(), then ArticleAdapter6.parse.
        // write mirrors it.
        reader.n0()
        val articleTeaserFragment = ArticleAdapter6.parse(reader, customScalarAdapters)
        // Only __typename falls back to vi.a_2.L.
        return Article3(
            typename = typename ?: vi.a_2.L(reader, "__typename"),
            articleTeaserFragment = articleTeaserFragment
        )
    }

    override fun k(writer: gz.f_2, customScalarAdapters: cz.u, value: Article3) {
        writer.u0("__typename")
        cz.c_2.a.k(writer, customScalarAdapters, value.typename)
        ArticleAdapter6.write(writer, customScalarAdapters, value.articleTeaserFragment)
    }
}
