/*
 * Runs one of four single-article operations on invoke, picked by kind and keyed by the
 * fetchPolicy string: a network-only deeplink query, a DAO lookup by URL, a transaction on the
 * content DAO's database, or a link sync.
 */
package app.articles2

import app.bookmark.ArticleKey
import app.core.AppCompatDelegateBase
import app.bootstrap.AppUtils
import app.fetch.FetchPolicy
import app.graphql.ArticleDeeplinkQuery
import app.billing3.Optional2
import app.schema.NarrationPreference
import ui.compose.card.LocalContentDao

/**
 * Suspend block run against [repository] for a single article; [kind] selects the operation.
 */
class SymeZaSuspendLambda(
    private val kind: Int,
    val repository: ArticleRepository,
    val fetchPolicy: String
) {
    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val image = NarrationPreference.PREFER_ACTOR_NARRATION
                val link = Optional2(true)
                val query = ArticleDeeplinkQuery(fetchPolicy, link)
                val executor = repository.graphQlService
                // FetchPolicy.NetworkOnly goes to the executor, separate from the fetchPolicy
                // string, which is only the query's argument.
                executor.executeQuery(query, FetchPolicy.NetworkOnly)
            }
            1 -> {
                val article = repository.articleDao.getArticleByUrl(fetchPolicy)
                // Returns null when no row matches the URL or the decode yields null.
                article?.let { AppCompatDelegateBase.decodeArticleEntity(it, repository.articleEntityDataJsonAdapter) }?.toArticle()
            }
            2 -> {
                val dao = repository.contentDao
                val context = dao.database
                val kotlinx = AppUtils.performTransaction(context, true, false, LocalContentDao(fetchPolicy, 17))
                // A null transaction result gives null rather than a key.
                kotlinx?.let { ArticleKey(it.id, it.bookmarkType) }
            }
            else -> {
                val listOf = listOf(fetchPolicy)
                repository.syncArticleLinks(listOf)
            }
        }
    }
}
