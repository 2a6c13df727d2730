/*
 * Sends queued story changes to the remote API in one bulk request, then records the result in the
 * local DAO. PENDING and FAILED rows become save items, and PENDING_DELETE rows become delete
 * items. Any exception stops the remaining steps, is logged, and comes back as a failed Result.
 */
package app.article

import com.priraro.liskov.core.network.model.stories.BulkUpdateStoriesRequest
import kotlinx.coroutines.CoroutineScope

class StorySyncPushLambda(
    private val pendingUpdates: List<SymeZaRow>,
    private val storyRepository: ArticleRepositoryHolder,
    private val userId: String
) {
    suspend operator fun invoke(scope: CoroutineScope): kotlin.Result<Unit> = runCatching {
        // Only push rows that need remote sync
        val actionableUpdates = pendingUpdates.filter {
            it.state == "PENDING" || it.state == "FAILED"
        }
        // mapNotNull drops rows that the mapper cannot turn into a save item, so those rows are
        // not sent but are still marked below.
        val saveItems = actionableUpdates.mapNotNull { storyRepository.storyItemMapper.buildSaveStoryItem(userId, it) }
        val deleteItems = pendingUpdates
            .filter { it.state == "PENDING_DELETE" }
            .map { storyRepository.storyItemMapper.createDeleteStoryItem(userId, it) }

        // When there is nothing to send, the API call is skipped, but the local marking and
        // deletion still run.
        if (saveItems.isNotEmpty() || deleteItems.isNotEmpty()) {
            storyRepository.api.bulkUpdateStories(
                BulkUpdateStoriesRequest(save = saveItems, delete = deleteItems)
            )
        }

        // Mark every row as SYNCED
        pendingUpdates.forEach {
            // This reaches every row passed in, including states that produced no item, and runs
            // only if the bulk request did not throw.
            storyRepository.dao.markSynced(it.id, "SYNCED", it.timestamp)
        }
        // Delete the flushed rows locally, not just mark them
        storyRepository.dao.deleteIds(deleteItems.map { it.contentId })
    }.onFailure { e ->
        Logger.error(e, "Failed processing %d bookmarks", pendingUpdates.size)
    }
}
