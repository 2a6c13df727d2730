package articledata

import app.article2.ArticleDetail
import kotlinx.coroutines.CancellationException

/**
 * Where the article screen gets an article: its headline, rubric and body, by the id (or, for a
 * deep link, the web address) that the screen was opened with.
 */
interface ArticleRepository {
    /** The article, or an exception saying why it could not be had. */
    suspend fun getArticle(articleId: String, articleUrl: String = ""): ArticleDetail

    /** The article, or null when it could not be had. */
    suspend fun findArticle(articleId: String): ArticleDetail? = try {
        getArticle(articleId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
