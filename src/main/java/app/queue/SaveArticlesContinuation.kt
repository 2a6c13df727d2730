/*
 * Applies a list of articles to the playlist store by type. Types 0 and 1 run a block inside a
 * transaction on the app database, while other values delete the given items directly without a
 * transaction wrapper.
 */
package app.queue

import app.continuation.CoroutineBlock
import app.coroutines10.DataStoreOps

internal class SaveArticlesContinuation(
    private val type: Int,
    private val repository: AudioPlaylistRepository,
    private val articles: List<Any?>,
) {
    suspend fun invoke() {
        when (type) {
            0 -> {
                DataStoreOps.withTransaction(
                    repository.appDatabase,
                    CoroutineBlock(19, articles, repository)
                )
            }
            1 -> {
                DataStoreOps.withTransaction(
                    repository.appDatabase,
                    SortArticlesContinuation(repository, articles)
                )
            }
            else -> {
                repository.audioPlaylistDao.deleteTrackItems(articles)
            }
        }
    }
}
