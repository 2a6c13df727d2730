/*
 * Fetches one page of bookmarks with a 15-second limit, saves its stories and paging keys locally,
 * and reports whether paging has finished. The stored cursor chooses which page to request, and
 * the response metadata decides whether more pages follow.
 */
package app.article

import app.error.ErrorCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException

class BookmarkPageFetchLambda(
    private val isFirstPage: Boolean,
    private val repository: BookmarkSyncRepository
) {
    /**
     * Returns Success(true) when paging should stop and Success(false) when another page follows;
     * a timeout or any failure other than a 401 returns Error.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<Boolean> {
        // Get cursor for pagination (null for first page, cursor for subsequent pages)
        val cursor = if (isFirstPage) null else withContext(repository.localDataSource.dispatcher) {
            repository.localDataSource.fetchCursor()
        }
        Logger.info("Fetch next bookmark data, cursor: $cursor")

        // Add timeout to prevent infinite hangs
        val outcome = withTimeoutOrNull(15_000) { // 15 second timeout
            fetchPage(isFirstPage, repository, cursor)
        } ?: run {
            Logger.warn("Bookmark page fetch exceeded 15000ms, falling back to local bookmarks")
            return Result.Error(TypedException(ErrorCategory.NETWORK_TIMEOUT))
        }

        val error = outcome.exceptionOrNull()
        if (error != null) {
            val cause = error.cause
            // An unauthorized response ends paging instead of failing
            if (cause is HttpException && cause.code() == 401) {
                return Result.Success(true)
            }
            return Result.Error(error)
        }

        val (response, stories) = outcome.getOrThrow()
        val meta = response.meta
        val items = response.data
        val nextCursor = meta?.page?.cursor
        val pageItem = meta?.pageItem
        val count = pageItem?.count ?: 0
        val total = pageItem?.total ?: 0
        // Example: a cursor "c2" with count 20 and total 50 continues paging, while count 50 of
        // 50, or count 0, stops it.
        val hasMore = !nextCursor.isNullOrEmpty() && count < total && count > 0
        val isLastPage = (items != null && items.isEmpty()) || !hasMore

        if (items != null) {
            val pageStories = stories ?: emptyList()
            val localDataSource = repository.localDataSource
            val existingIds = withContext(localDataSource.dispatcher) {
                localDataSource.fetchStoryIds()
            }.toSet()
            val remoteKeys = pageStories.map {
                // Each key points back to the cursor this page was requested with, and forward to
                // the next cursor; the forward link is dropped on the last page.
                BookmarkRemoteKey(it.id, cursor?.nextCursor, if (isLastPage) null else nextCursor)
            }
            val savedAt = if (isFirstPage || cursor == null) null else withContext(localDataSource.dispatcher) {
                localDataSource.fetchSavedAt(cursor.storyId)
            }
            withContext(localDataSource.dispatcher) {
                localDataSource.saveBookmarkPage(savedAt, pageStories, remoteKeys, existingIds, isFirstPage)
            }
        }

        // Only a null cursor clears the stored one, so an empty string ends paging through
        // isLastPage but stays stored.
        if (nextCursor == null) {
            withContext(repository.localDataSource.dispatcher) {
                repository.localDataSource.clearCursor()
            }
        }
        return Result.Success(isLastPage)
    }
}
