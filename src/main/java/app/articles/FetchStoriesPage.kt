/*
 * Loads one page of bookmarked stories from the remote data source and stores it locally, keeping
 * a paging cursor for each stored item. On refresh it first calls the migration repository's sync
 * and starts with no cursor. Otherwise it resumes from the latest stored bookmark keys. The result
 * reports whether paging is finished, and a 401 HTTP cause counts as finished rather than as a
 * failure.
 */
package app.articles

import bookmark.BookmarkRemoteKeys
import app.entitlement.ui.LiskovResult
import app.entitlement.ui.Failure
import app.entitlement.ui.Success
import app.logging4.Logger2
import retrofit2.HttpException
import kotlinx.coroutines.withContext

class FetchStoriesPage(
    private val refresh: Boolean,
    private val owner: BookmarkRepository
) {
    /**
     * Fetches the next page of bookmarks and returns true if there are no more pages to load
     * or the request was unauthorised (userId was invalid)
     */
    suspend operator fun invoke(): LiskovResult<Boolean> {
        val currentPage: BookmarkRemoteKeys? = if (refresh) {
            owner.migrateBookmarkRepository.sync()
            null
        } else {
            withContext(owner.articleRepository.ioDispatcher) {
                owner.articleRepository.latestBookmarkKeys()
            }
        }

        Logger2.d("Fetch next bookmark data, cursor: $currentPage")
        // If the user id lookup fails or returns null, the request still goes out with an empty
        // user id.
        val userId = owner.getUserId(refresh).getOrNull() ?: ""

        val result = owner.remoteDataSource.fetchStories(userId, currentPage?.nextKey, refresh)
        val exception = result.exceptionOrNull()
        if (exception != null) {
            val cause = exception.cause
            // The 401 is only found on the exception's cause, not on the exception itself, so a
            // top-level HttpException falls through to Failure.
            return if (cause is HttpException && cause.code() == 401)
                Success(true)
            else
                Failure(exception)
        }

        val response = result.getOrThrow()
        val metaPage = response.meta?.page
        val metaItem = response.meta?.pageItem

        val metaCursor = metaPage?.nextCursor

        val total = metaItem?.total ?: 0
        val offset = metaItem?.offset ?: 0

        // For example, cursor "abc" with offset 20 and total 50 gives true, but offset 0 gives
        // false even when a cursor is present.
        val hasMore = !metaCursor.isNullOrEmpty() && offset < total && offset > 0
        // If items is null, the result rests on hasMore alone; an empty list always completes.
        val completed = response.items?.isEmpty() == true || !hasMore

        val items = response.items
        if (items != null) {
            val data =
                withContext(owner.articleRepository.ioDispatcher) {
                    owner.articleRepository.toBookmarks(items)
                }
            // The next cursor is only kept while there are more pages to load
            val migrated = data.mapIndexed { _, entity ->
                BookmarkRemoteKeys(entity.articleId, currentPage?.nextKey, if (!completed) metaCursor else null)
            }
            // A saved-at time is only looked up when appending after an existing page; on refresh
            // or on the first page it stays null.
            val savedAt = if (!refresh && currentPage != null) {
                val articleId = currentPage.articleId
                withContext(owner.articleRepository.ioDispatcher) {
                    owner.articleRepository.savedAt(articleId)
                }
            } else null

            withContext(owner.articleRepository.ioDispatcher) {
                owner.articleRepository.storeResult(savedAt, data, migrated, refresh)
            }
        }

        // nextCursor null indicates end of pages
        if (metaCursor == null) {
            // An empty-string cursor does not clear the stored cursor here, even though hasMore
            // treats it as the end.
            withContext(owner.articleRepository.ioDispatcher) {
                owner.articleRepository.clearCursor()
            }
        }

        return Success(completed)
    }
}
