package app.articles2

/**
 * Resumes [ArticleRepository.getArticlesDetailByIds] with no ids and `false`.
 */
class RepositoryContinuation(
    private val repository: ArticleRepository
) {
    suspend operator fun invoke(): Any {
        // No ids and false are fixed here; the result is returned as is.
        val articlesById = repository.getArticlesDetailByIds(null, false)
        return articlesById
    }
}
