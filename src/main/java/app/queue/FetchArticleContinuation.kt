/*
 * Looks up or changes one article by id in the playlist store, chosen by type. Type 0 reads
 * straight from the DAO, while type 1 and all other values run a block inside a transaction on the
 * app database.
 */
package app.queue

import app.continuation.CoroutineBlock
import app.continuation.SuspendBlock
import app.coroutines10.DataStoreOps
import app.helpers.CommonUtils

internal class FetchArticleContinuation(
    private val type: Int,
    private val repository: AudioPlaylistRepository,
    private val articleId: String,
) {
    suspend fun invoke(): Any? {
        return when (type) {
            0 -> {
                // Yields null when no row has the key, so callers must handle a missing article.
                repository.audioPlaylistDao.findByKey(articleId)?.let { CommonUtils.toMediaItem(it) }
            }
            1 -> {
                DataStoreOps.withTransaction(
                    repository.appDatabase,
                    CoroutineBlock(20, repository, articleId)
                )
            }
            else -> {
                DataStoreOps.withTransaction(
                    repository.appDatabase,
                    SuspendBlock(repository, articleId)
                )
                Unit
            }
        }
    }
}
