package articledata

import app.article2.ArticleDetail
import app.article2.toArticleDetail
import app.coroutine9.AuthQueryRunner
import app.graphql.ArticlesQuery
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.exception.ApolloNetworkException

/**
 * The articles from the articles query (findArticles), run on the app's GraphQL client. The query
 * takes ids and web addresses alike, so a deep link's article is asked for by its address. Without
 * the server, an article that the articles table keeps (app.articles2.ArticleRepository: the
 * prefetched ones) is read from there.
 */
class ArticlesQueryRepository(
    private val queryRunner: AuthQueryRunner,
    private val storedArticles: app.articles2.ArticleRepository,
) : ArticleRepository {

    override suspend fun getArticle(articleId: String, articleUrl: String): ArticleDetail {
        val key = articleId.ifEmpty { articleUrl }
        val response = try {
            queryRunner.executeQuery(ArticlesQuery(listOf(key), Optional.Absent, Optional.Absent), FetchPolicy.NetworkOnly)
        } catch (e: ApolloNetworkException) {
            return storedArticles.loadArticlesFromDb(listOf(key)).firstOrNull() ?: throw e
        }
        val article = response.data?.findArticles?.firstOrNull()?.articleDataFragment
            ?: throw NoSuchElementException("no article $key")
        return article.toArticleDetail()
    }
}
