/*
 * Fetches article details with a null first argument and false flag, returning them untyped.
 */
package app.articles

class EpisodeResumeState(
    private val repository: ArticleRepository
) {
    suspend fun resume(): Any? {
        return repository.getArticlesDetailByIds(null, false)
    }
}
