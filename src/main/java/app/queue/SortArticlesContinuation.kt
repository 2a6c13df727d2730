/*
 * Rebuilds the playlist queue from the given articles, then prunes it. Between setting and
 * clearing a completion flag, it runs two transactional actions, reads back all entities, orders
 * them by queue type and deletes the items between the active one and the first type 1 or type 2
 * item.
 */
package app.queue

import app.bootstrap.AppUtils
import app.content3.ConnectionAction
import app.diagnostics4.MultiKeyComparator
import feature.podcasts.compose.ActionDispatcher
import audio.entity.AudioTrackItemEntity
import analytics6.StateBlock

internal class SortArticlesContinuation(
    private val repository: AudioPlaylistRepository,
    private val articles: List<Any?>,
) {
    suspend fun invoke() {
        val dao = repository.audioPlaylistDao
        dao.updateCompletion(true)
        AppUtils.performTransaction(dao.database, false, true, StateBlock(16, dao, articles))
        AppUtils.performTransaction(dao.database, false, true, ActionDispatcher(27))

        val all = AppUtils.performTransaction(dao.database, true, false, ConnectionAction(3))
            as List<AudioTrackItemEntity>
        // Queue order: type 0 items, then type 1, then type 2, each sorted on its own
        val buckets = all.filter { it.audioQueueType == 0 }.sortedWith(MultiKeyComparator(3)) +
            all.filter { it.audioQueueType == 1 }.sortedWith(MultiKeyComparator(4)) +
            all.filter { it.audioQueueType == 2 }.sortedWith(MultiKeyComparator(5))

        val idx = buckets.indexOfFirst { it.isActive }
        if (idx > -1 && buckets.isNotEmpty()) {
            // Their positions in buckets mark where the type 1 and type 2 runs begin.
            val firstP = all.filter { it.audioQueueType == 1 }.sortedWith(MultiKeyComparator(4)).firstOrNull()
            val firstN = all.filter { it.audioQueueType == 2 }.sortedWith(MultiKeyComparator(5)).firstOrNull()
            val end = when {
                firstP != null && firstN != null -> minOf(buckets.indexOf(firstP), buckets.indexOf(firstN))
                firstP != null -> buckets.indexOf(firstP)
                firstN != null -> buckets.indexOf(firstN)
                else -> buckets.size
            }
            // Drop the items between the active one and the first type 1 or type 2 item
            if (end > idx + 1) {
                // Example: type 0 items A, B (active), C then type 1 item D give idx 1 and end 3,
                // deleting only C; with no type 1 or 2 items, everything after the active one
                // goes.
                dao.deleteTrackItems(buckets.subList(idx + 1, end).map { it.trackId })
            }
        }
        dao.updateCompletion(false)
    }
}
