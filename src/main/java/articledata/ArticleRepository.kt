package articledata

import app.article2.ArticleDetail

/**
 * Where the article screen gets an article: its headline, rubric and body, by the id (or, for a
 * deep link, the web address) that the screen was opened with.
 */
interface ArticleRepository {
    /** The article, or an exception saying why it could not be had. */
    suspend fun getArticle(articleId: String, articleUrl: String = ""): ArticleDetail
}
