package app.article2

/**
 * Carries only core data, with no ArticleDetailData, unlike ArticleDetail.
 */
data class ArticleTeaser(
        override val articleCoreData: ArticleCoreData,
) : ArticleDisplay() {

}
