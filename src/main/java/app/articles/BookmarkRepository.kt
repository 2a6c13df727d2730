/*
 * Keeps article bookmarks in a local store and mirrors each change to a remote service for the
 * signed-in account. addBookmark asks the local store to toggle the bookmark, then routes the
 * result through updateBookmarkState to either a remote fetch of the article or a remote delete. A
 * failed sync undoes the local change using the removed entries kept in pendingBookmarks. Read
 * paths (paging, observing and id lookups) map stored rows to Article using currentTimeProvider,
 * and most of them run migrateBookmarks first.
 */
package app.articles

import app.articles2.ArticleRepository as ArticleRepository2
import bookmark.BookmarkEntity
import app.content.Article
import app.dates.DateUtils
import app.feed.BookmarksFeed
import app.feed.BookmarksFeedFactory
import app.logging.Logger
import app.network.HttpError
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.network.model.stories.StoriesResponse
import com.google.android.gms.internal.ads.pl_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

class BookmarkRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val localDataSource: pl_2,
    private val remoteDataSource: app.dispatch12.TaggedHandler,
    private val bookmarkDefaultListIdStore: app.dispatch2.ValueHolder,
    private val articleRepository: ArticleRepository2,
    private val accountManager: account2.AccountManagerImpl,
    private val migrateBookmarkRepository: SelectionState,
    private val networkStateRepository: app.network10.NetworkStateRepository,
    private val currentTimeProvider: app.time.TopicsRepository
) {
    /**
     * An entry stays here until its sync finishes; a failed sync restores it first.
     */
    private val pendingBookmarks = LinkedHashSet<BookmarkEntity>()
    private val pendingSyncs = ConcurrentHashMap<String, Any>()

    suspend fun bookmarkArticle(itemId: String, symeZaData: SymeZaData): Result<Unit> =
        addBookmark(itemId, symeZaData)

    @OptIn(ExperimentalPagingApi::class)
    suspend fun getBookmarksPager(throwableResult: Boolean): Flow<PagingData<Article>> {
        val listId = getDefaultListId(throwableResult).getOrNull() ?: ""
        migrateBookmarkRepository.migrateBookmarks()
        val remoteMediator = BookmarksRemoteMediator(
            ioDispatcher,
            remoteDataSource,
            localDataSource,
            throwableResult,
            listId,
            networkStateRepository
        )
        return Pager(
            config = PagingConfig(
                pageSize = 20
            ),
            remoteMediator = remoteMediator,
            pagingSourceFactory = { localDataSource.bookmarksPagingSource() }
        ).flow
            .map { pagingData -> pagingData.map { it.toArticle(currentTimeProvider) } }
            .distinctUntilChanged()
    }

    suspend fun observeLocalBookmarks(): Flow<List<Article>> {
        migrateBookmarkRepository.migrateBookmarks()
        return localDataSource.observeBookmarkedArticles()
            .map { bookmarks -> bookmarks.map { it.toArticle(currentTimeProvider) } }
    }

    suspend fun getBookmarksResult(): BookmarksFeed = BookmarksFeedFactory.create(observeLocalBookmarks())

    suspend fun getDefaultListId(show: Boolean): Result<String> =
        withContext(ioDispatcher) {
            // runCatching turns any exception from the store into a failed Result, and withContext
            // keeps the lookup on the IO dispatcher.
            runCatching { bookmarkDefaultListIdStore.getInstance(show) }
        }

    // Loads the articles of all locally bookmarked ids that are not in the given list.
    suspend fun fetchBookmarksByIds(list: ArrayList<String>): List<Article> {
        val articleItems = localDataSource.getBookmarkedIds().filter { it !in list }
        val articles = ArrayList<Article>()
        // Articles are fetched one at a time in the order returned by getBookmarkedIds; results
        // that are not an Article are skipped without error.
        articleItems.forEach { itemId ->
            (articleRepository.fetchArticleById(itemId) as? Article)?.let { articles.add(it) }
        }
        return articles
    }

    private suspend fun deleteBookmark(itemId: String): Result<Unit> {
        // The list id is only checked for presence; a missing id fails the removal without calling
        // the server, and the local removal is undone.
        val listId = getDefaultListId(false).getOrNull()
        if (listId == null) {
            Logger.warn("Unable to delete bookmark: missing list ID for article $itemId")
            rollbackLocalBookmark(itemId)
            return Result.failure(Exception("Missing list id"))
        }

        // A failed Result throws here; an HttpError is caught in updateBookmarkState and sent to
        // handleSyncFailure, while other exceptions reach the caller.
        remoteDataSource.fetchAsync(itemId).getOrThrow()

        return Result.success(Unit)
    }

    suspend fun observeBookmarks(): Flow<List<Article>> =
        localDataSource.observeBookmarks()
            .map { bookmarks -> bookmarks.map { it.toArticle(currentTimeProvider) } }

    suspend fun addBookmark(itemId: String, symeZaData: SymeZaData): Result<Unit> {
        // A non-null result is the bookmark that was removed; it is kept so it can be restored if the sync fails.
        val position = localDataSource.insertBookmark(symeZaData, itemId)

        // Without a signed-in account the change stays local only, and no entry is added to
        // pendingBookmarks.
        if (accountManager.currentAccount == null) {
            return Result.success(Unit)
        }

        if (position != null) {
            // The set is guarded by its own lock because the sync continues on ioDispatcher
            // threads.
            synchronized(pendingBookmarks) { pendingBookmarks.add(position) }
        }

        // Example: on an unbookmarked article insertBookmark returns null, so isBookmarked is true
        // and the article is synced; on a second tap it returns entity E, E is held as pending and
        // the server delete runs; if that fails with an HttpError other than a conflict, rollback
        // restores E.
        return updateBookmarkState(itemId, position == null).onSuccess {
            if (position != null) synchronized(pendingBookmarks) { pendingBookmarks.remove(position) }
        }
    }

    suspend fun updateBookmarkState(itemId: String, isBookmarked: Boolean): Result<Unit> =
        withContext(ioDispatcher) {
            try {
                if (isBookmarked) syncArticleFromRemote(itemId) else deleteBookmark(itemId)
            } catch (error: HttpError) {
                handleSyncFailure(itemId, error)
            }
        }

    private suspend fun handleSyncFailure(articleId: String, error: HttpError): Result<Unit> {
        Logger.error(error, "Failed to sync bookmark with remote for article: $articleId")

        // A conflict means the server already holds this bookmark.
        if (error.errorInfo?.apiErrorCode == "409") {
            Logger.debug("Article $articleId is already bookmarked on server")
            return Result.success(Unit)
        }

        // Any other error undoes the local toggle and returns the original error as the failure.
        Logger.debug("Rolling back local bookmark changes for article: $articleId")
        rollbackLocalBookmark(articleId)

        return Result.failure(error)
    }

    private suspend fun rollbackLocalBookmark(articleId: String) {
        // The pending entry is removed while the lock is held, so a later success or rollback for
        // the same id cannot restore it twice.
        val pending = synchronized(pendingBookmarks) {
            pendingBookmarks.find { it.articleId == articleId }?.also { pendingBookmarks.remove(it) }
        }
        // Without a kept entry, the undo calls insertBookmark again for the id with no data.
        if (pending != null) localDataSource.restoreBookmark(pending) else localDataSource.insertBookmark(null, articleId)
    }

    private suspend fun syncArticleFromRemote(itemId: String): Result<Unit> {
        val remoteId = articleRepository.getArticleRemoteId(itemId)
        val data: StoriesResponse = remoteDataSource.fetchWithIo(itemId, remoteId).getOrThrow()

        // The server's modification date is stored in epoch milliseconds with the local bookmark,
        // so a parse failure throws before anything is cached.
        val timestamp = DateUtils.parseEpochMillis(data.data.dateModified)
        localDataSource.cacheBookmarkSync(itemId, timestamp)

        return Result.success(Unit)
    }
}
