/*
 * Sends pending local bookmark changes to the stories API in a single bulk request. It then marks
 * every given bookmark SYNCED and removes those queued for deletion. Any exception stops the
 * remaining steps, is logged with the item count and is returned as a failed Result.
 */
package app.articles

import com.priraro.liskov.core.network.model.stories.BulkUpdateStoriesRequest
import bookmark.BookmarkEntity
import app.logging4.Logger2

class SyncStoryItems(
    private val itemList: List<BookmarkEntity>,
    private val bookmarkSyncManager: BookmarkSyncManager,
    private val userId: String
) {
    suspend operator fun invoke(): Result<Unit> {
        val result = runCatching<Unit> {
            val toSave = itemList.filter { it.syncStatus == "PENDING" || it.syncStatus == "FAILED" }
            // Bookmarks for which the builder returns null are dropped from the request but are
            // still marked SYNCED below.
            val apiSaveItems = toSave.mapNotNull { bookmark ->
                bookmarkSyncManager.storyItemBuilder.buildSaveItem(userId, bookmark)
            }

            val apiDeleteItems = itemList.filter { it.syncStatus == "PENDING_DELETE" }
                .map { bookmarkSyncManager.storyItemBuilder.buildDeleteItem(userId, it) }

            // Skips the network call when there is nothing to save or delete.
            if (apiSaveItems.isNotEmpty() || apiDeleteItems.isNotEmpty()) {
                val request = BulkUpdateStoriesRequest(apiSaveItems, apiDeleteItems)
                bookmarkSyncManager.storiesApi.bulkUpdateStories(request)
            }

            // This runs only if the bulk call did not throw, and it marks all items, including
            // ones whose status was neither pending nor failed.
            itemList.forEach { bookmark ->
                bookmarkSyncManager.bookmarkDao.updateSyncFlags(
                    bookmark.articleId,
                    "SYNCED",
                    bookmark.timestamp
                )
            }
            // Deletions are removed by the contentId of the built delete items.
            bookmarkSyncManager.bookmarkDao.removeBookmarks(apiDeleteItems.map { it.contentId })
        }

        result.exceptionOrNull()?.let { e ->
            Logger2.e(e, "Failed processing %d bookmarks", itemList.size)
        }
        return result
    }
}
