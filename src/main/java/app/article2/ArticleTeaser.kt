/*
 * Wraps an ArticleCoreData as an ArticleDisplay whose coreData returns that same instance.
 */
package app.article2

data class ArticleTeaser(
        val articleCoreData: ArticleCoreData,
) : ArticleDisplay() {
    override val coreData: ArticleCoreData
        get() = articleCoreData
}
