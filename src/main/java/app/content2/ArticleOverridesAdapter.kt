package app.content2

abstract class ArticleOverridesAdapter : cz.a_2<CollectionRelatedArticleItem> {

    companion object {

        /**
         * Only article is required; overrides has no fallback, so an absent field leaves it null.
         */
        fun read(reader: gz.e_2, customScalarAdapters: cz.u): CollectionRelatedArticleItem {

            var article: ArticleTeaser? = null
            var overrides: Overrides1? = null

            while (true) {
                when (reader.i1(NAMES)) {
                    0 -> article = cz.c_2.c(RelatedItemAdapter, true).e(reader, customScalarAdapters)
                    1 -> overrides = cz.c_2.b(cz.c_2.c(ArticleTeaserAdapter, true)).e(reader, customScalarAdapters)
                    else -> break
                }
            }

            return CollectionRelatedArticleItem(
                article = article ?: vi.a_2.L(reader, "article"),
                overrides = overrides,
            )
        }

        fun write(writer: gz.f_2, customScalarAdapters: cz.u, value: CollectionRelatedArticleItem) {
            writer.u0("article")
            cz.c_2.c(RelatedItemAdapter, true).k(writer, customScalarAdapters, value.article)
            // The overrides key is written even when its value is null.
            writer.u0("overrides")
            cz.c_2.b(cz.c_2.c(ArticleTeaserAdapter, true)).k(writer, customScalarAdapters, value.overrides)
        }

        /**
         * Positions match the branch numbers in read; keep the two in step.
         */
        val NAMES: List<String> = listOf("article", "overrides")
    }
}
