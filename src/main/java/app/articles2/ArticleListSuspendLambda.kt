/*
 * Runs one of three article-list operations on invoke, picked by kind, each given the same
 * cachedArticles list.
 */
package app.articles2

import app.core.AppCompatDelegateBase

/**
 * Suspend block run against [repository] for a list of articles; [kind] selects the operation.
 */
class ArticleListSuspendLambda(
    private val kind: Int,
    val repository: ArticleRepository,
    val cachedArticles: List<String>
) {
    suspend operator fun invoke(): Any {
        // Any kind other than 0 or 1 takes the cached-load branch.
        return when (kind) {
            0 -> {
                val result = repository.syncArticleLinks(cachedArticles)
                result.articles
            }
            1 -> {
                val items = repository.articleDao.getArticlesByIds(cachedArticles)
                // Null decodes and null toArticle() results are both dropped, so the output can be
                // shorter than the input list.
                val entities = items.mapNotNull { AppCompatDelegateBase.decodeArticleEntity(it, repository.articleEntityDataJsonAdapter) }
                entities.mapNotNull { it.toArticle() }
            }
            else -> repository.loadCachedArticles(cachedArticles)
        }
    }
}
