package prefetch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Whether an article is kept on the device for offline reading. The article prefetch
 * (app.prefetch.PrefetchArticleDataUseCase) fetches the articles and keeps none, so none is.
 */
class ArticlePrefetchRepository {
    fun observeIsPrefetched(articleId: String): Flow<Boolean> = flowOf(false)
}
