/*
 * The article cache's cleanup store (ArticleCacheCleanupUseCase's repository): the dispatcher its
 * deletes run on, the article DAO and the executor that runs each delete alone.
 */
package app.delegates

import app.articles.ChunkedFetch
import app.articles.ThrottledExecutor
import app.audio.track.ArticleDao2
import kotlinx.coroutines.CoroutineDispatcher

class UseCaseHost(val dispatcher: CoroutineDispatcher, val secondary: ArticleDao2, val tertiary: ThrottledExecutor) {
    /** Deletes the articles cached before [cachedBefore] that nothing refers to; the number deleted. */
    suspend fun deleteArticlesCachedBefore(cachedBefore: Long): Int = ChunkedFetch(this, cachedBefore)
}
