/*
 * Keeps article bookmarks in a local database and mirrors each toggle to the server when an
 * account is signed in. A toggle flips the local row first. uploadBookmark then runs on the I/O
 * dispatcher and either fetches the story to store its update time or deletes the bookmark
 * remotely. An HTTP failure other than 409 undoes the local flip, using a removed row kept in
 * pendingBookmarks when one exists. Reads go through either a plain Flow of the bookmark table or
 * a Pager whose remote mediator reconciles local rows with the server. The Pager is built only
 * after the legacy default list lookup and pending local work have finished or timed out.
 */
package app.article

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import account.AccountManagerImpl
import app.articles.ArticleRepository
import app.article2.ArticleModel
import app.article2.toArticleModel
import app.bookmarks.local.SymeZaRow
import app.bookmarks.local.SyncLocalDatastoreImpl
import app.bookmarks.remote.ReviewStatusSyncRepository
import app.bookmarks.store.BookmarkDefaultListIdStore
import app.common.Outcome
import app.logging.Logger
import app.network.NetworkListener
import app.time.CurrentTimeProvider
import app.common2.AppUtils
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.network.model.stories.StoriesResponse
import sdk.error.HttpFailure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentHashMap

class BookmarkSyncRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val localDataSource: SyncLocalDatastoreImpl,
    private val remoteDataSource: ReviewStatusSyncRepository,
    private val bookmarkDefaultListIdStore: BookmarkDefaultListIdStore,
    private val articleRepository: ArticleRepository,
    private val accountManager: AccountManagerImpl,
    private val migrateBookmarkRepository: MigrateBookmarkRepository,
    private val networkStateRepository: NetworkListener,
    private val currentTimeProvider: CurrentTimeProvider
) {
    /**
     * Rows removed by toggles made while signed in, kept in insertion order. An entry is removed
     * when a failed sync restores the first one that matches its article, or when the article is
     * bookmarked again. Being in memory, they last only as long as this instance.
     */
    private val pendingBookmarks = linkedSetOf<SymeZaRow>()
    private val inFlightSyncs = ConcurrentHashMap<String, Any>()

    /**
     * Toggles the bookmark of an article locally and, when an account is present,
     * syncs the change with the server.
     *
     * @param articleId The ID of the article to bookmark.
     * @param articleContent Optional raw content of the article.
     * @return The result of the remote sync, or success when there is no account.
     */
    suspend fun addBookmark(articleId: String, articleContent: SymeZaData?): Result<Unit> {
        // A non-null result is the bookmark that was removed; null means the bookmark was added.
        val bookmark = localDataSource.toggleBookmark(articleId, articleContent)
        // Only a newly added bookmark needs the article stored locally, so a removal skips this
        // lookup.
        if (bookmark == null) {
            ensureDefaultList(articleId)
        }
        // With no account type there is nothing to upload, so the local toggle is final and
        // nothing is recorded for rollback.
        if (accountManager.accountType == null) {
            return Result.success(Unit)
        }
        // The removed row is kept so that a failed remote delete can restore it exactly, rather
        // than toggling a second time.
        if (bookmark != null) {
            synchronized(pendingBookmarks) { pendingBookmarks.add(bookmark) }
        } else {
            synchronized(pendingBookmarks) { pendingBookmarks.removeAll { it.articleId == articleId } }
        }
        // created is true when toggleBookmark returned null, which selects syncArticleFromRemote;
        // a returned row selects deleteRemoteBookmark.
        return uploadBookmark(articleId, created = bookmark == null)
    }

    /**
     * Alias for [addBookmark].
     */
    suspend fun saveArticleBookmark(articleId: String, articleContent: SymeZaData?): Result<Unit> {
        return addBookmark(articleId, articleContent)
    }

    /**
     * Wraps the stream of local bookmarks in a successful [Outcome].
     */
    suspend fun getBookmarks(): Outcome<Flow<List<ArticleModel>>> {
        return Outcome.success(observeBookmarks())
    }

    /**
     * Makes sure the article is stored locally, fetching it when it is missing.
     */
    private suspend fun ensureDefaultList(articleId: String) {
        val saved = articleRepository.getSavedArticles(listOf(articleId))
        // A forced network fetch happens only when getSavedArticles finds nothing for this ID, so
        // an already saved article costs a single local query.
        if (saved.isNotEmpty()) {
            return
        }
        articleRepository.getArticle(articleId, forceRefresh = true)
    }

    /**
     * Observes the IDs of the local bookmark lists.
     */
    suspend fun observeLocalBookmarkLists(): Flow<List<String>> {
        return localDataSource.observeLists()
            .map { lists -> lists.map { it.id } }
    }

    /**
     * Loads the articles of local bookmarks whose IDs are not among [remoteIds].
     */
    private suspend fun syncMissingBookmarks(remoteIds: ArrayList<String>): List<ArticleModel> {
        val allIds = localDataSource.missingIds()
        // Keeps only the local IDs the server list lacks; mapNotNull then drops any fetch result
        // that is not an ArticleModel.
        val missingIds = allIds.filterNot { it in remoteIds }
        return missingIds.mapNotNull { id -> articleRepository.fetchRawArticleByUrl(id) as? ArticleModel }
    }

    private suspend fun awaitPendingSync() {
        // Waits at most 5 seconds for pending local work. A null result is treated as the timeout
        // and is only logged, and the caller continues either way.
        val result = withTimeoutOrNull(5_000) {
            localDataSource.awaitPending()
        }
        if (result == null) {
            Logger.warn("Pending bookmark sync exceeded 5000ms, continuing without it")
        }
    }

    /**
     * Sends a bookmark change to the server; failed requests are handed to [onSyncFailure].
     */
    private suspend fun uploadBookmark(articleId: String, created: Boolean): Result<Unit> {
        // getOrThrow in either branch rethrows a failed remote result. The exception lands in the
        // catch when it is an HttpFailure, and any other exception type reaches the caller of
        // addBookmark.
        return withContext(ioDispatcher) {
            try {
                if (created) syncArticleFromRemote(articleId) else deleteRemoteBookmark(articleId)
            } catch (error: HttpFailure) {
                onSyncFailure(articleId, error)
            }
        }
    }

    /**
     * Looks up the default bookmark list ID.
     */
    private suspend fun fetchDefaultListId(bypassCache: Boolean): Result<String> {
        return withContext(ioDispatcher) {
            bookmarkDefaultListIdStore.getDefaultListId(bypassCache)
        }
    }

    /**
     * Builds the paged stream of bookmarks, backed by the local database and kept
     * in sync with the server through a remote mediator.
     */
    @OptIn(ExperimentalPagingApi::class)
    suspend fun getBookmarksPager(allowDeletion: Boolean): Flow<PagingData<ArticleModel>> {
        // A lookup that exceeds 5 seconds gives null, and a failed Result gives null through
        // getOrNull. Both cases end as an empty default list id for the mediator.
        val legacyListId = withTimeoutOrNull(5_000) {
            migrateBookmarkRepository.getLegacyDefaultListId(allowDeletion)
        }
        if (legacyListId == null) {
            Logger.warn("Legacy default list lookup exceeded 5000ms, using empty list id")
        }
        val defaultListId = legacyListId?.getOrNull().orEmpty()
        // Runs before the mediator is built, so the pager is created only after pending local work
        // completes or the 5 second limit passes.
        awaitPendingSync()
        val mediator = StoriesRemoteMediator(
            ioDispatcher = ioDispatcher,
            remoteDataSource = remoteDataSource,
            localDataSource = localDataSource,
            allowDeletion = allowDeletion,
            defaultListId = defaultListId,
            networkStateRepository = networkStateRepository,
        )
        // The paging source reads the local database while the mediator fills it from the server.
        // Pages of 20 rows are mapped to ArticleModel, and consecutive equal emissions are
        // dropped.
        return Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = mediator,
            pagingSourceFactory = { localDataSource.bookmarksPagingSource() },
        ).flow
            .map { pagingData -> pagingData.map { it.toArticleModel() } }
            .distinctUntilChanged()
    }

    /**
     * Observes the local bookmark table as a Flow of domain models.
     */
    suspend fun observeBookmarks(): Flow<List<ArticleModel>> {
        val dao = localDataSource.bookmarkDao
        // The time is read once when the flow is built and passed to the query, so it stays fixed
        // for the whole life of the returned flow.
        val now = System.currentTimeMillis()
        return dao.observeBookmarks(now)
            .map { rows -> rows.map { it.toArticleModel() } }
    }

    private suspend fun onSyncFailure(articleId: String, error: HttpFailure): Result<Unit> {
        Logger.error(error, "Failed to sync bookmark with remote for article: $articleId")

        // The server's apiErrorCode string picks the outcome. A missing errorInfo or code falls
        // into the rollback branch.
        return when (error.errorInfo?.apiErrorCode) {
            "409" -> {
                // This is the specific handling for "already bookmarked".
                Logger.debug("Article $articleId is already bookmarked on server")
                Result.success(Unit)
            }

            else -> {
                // For any other error, we roll back the local change.
                Logger.debug("Rolling back local bookmark changes for article: $articleId")
                rollbackLocalBookmark(articleId)
                // The caller of addBookmark receives the original HttpFailure after the local
                // state has been reverted.
                Result.failure(error)
            }
        }
    }

    /**
     * Fetches the story of an article from the remote data source and stores its
     * update timestamp in the local database.
     *
     * @param articleId The ID of the article to sync.
     */
    private suspend fun syncArticleFromRemote(articleId: String): Result<Unit> {
        val articleUrl = articleRepository.getArticleUrl(articleId)
        // A failed fetch becomes an exception here, and uploadBookmark turns it into a rollback
        // when it is an HttpFailure.
        val articleFt: StoriesResponse = remoteDataSource.fetchArticle(articleId, articleUrl).getOrThrow()
        val storyUpdateTimeStamp = AppUtils.durationFromNanos(articleFt.story.updatedAt)
        localDataSource.saveArticleTimestamp(articleId, storyUpdateTimeStamp)
        return Result.success(Unit)
    }

    private suspend fun deleteRemoteBookmark(articleId: String): Result<Unit> {
        // When the cached list id lookup fails, no remote call is made. The local removal is then
        // undone and the caller gets a failure.
        val listId = fetchDefaultListId(bypassCache = false).getOrNull()
        return if (listId != null) {
            remoteDataSource.deleteBookmark(articleId).getOrThrow()
            Result.success(Unit)
        } else {
            Logger.warn("Unable to delete bookmark: missing list ID for article $articleId")
            rollbackLocalBookmark(articleId)
            Result.failure(Exception("Missing list id"))
        }
    }

    /**
     * A row recorded in pendingBookmarks is restored with rollbackBookmark and then forgotten.
     * Without a match, the local bookmark is toggled back with no content.
     */
    private suspend fun rollbackLocalBookmark(articleId: String) {
        val pendingMatch = synchronized(pendingBookmarks) {
            pendingBookmarks.firstOrNull { it.articleId == articleId }
        }
        if (pendingMatch != null) {
            localDataSource.rollbackBookmark(pendingMatch)
            synchronized(pendingBookmarks) { pendingBookmarks.remove(pendingMatch) }
        } else {
            localDataSource.toggleBookmark(articleId, null)
        }
    }
}
