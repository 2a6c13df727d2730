package prefetch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Whether an article is kept on the device for offline reading. The article prefetch
 * (app.prefetch.PrefetchArticleDataUseCase) stores the articles in the app database, but no class
 * in the tree tells whether one is prefetched (and the article state that carries it has no reader
 * in the build), so none is.
 */
class ArticlePrefetchRepository {
    fun observeIsPrefetched(articleId: String): Flow<Boolean> = flowOf(false)
}
