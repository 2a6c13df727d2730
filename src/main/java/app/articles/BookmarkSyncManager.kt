/*
 * Uploads locally stored bookmarks to the stories API in batches of at most 25, and reports
 * progress through analytics events and a state flow. migrateSavedStories and sync both check the
 * auth token and then run the shared syncBookmarks loop. That loop holds a mutex so only one run
 * proceeds at a time. It resolves the default list id once, uploads each batch through
 * uploadBatch, and marks its items as synced before reading the DAO again. A migration run also
 * rewrites the migration flags in the data store, and only a failed migration publishes an error
 * on migrationState.
 */
package app.articles

import app.bookmarks.BookmarkLocalDataSource as BookmarkDao
import bookmark.BookmarkEntity as BookmarkItem
import sdk.error.SdkBaseException as ApiErrorException
import app.error.ErrorCode
import app.events.bookmark.BookmarkMigrationCompleteEvent
import app.events.bookmark.BookmarkMigrationFailedEvent
import app.events.bookmark.BookmarkMigrationStartEvent
import app.flow.collect.DataStoreHelper
import app.flow.collect.DataStoreKeys
import app.logging.Logger
import app.remoteconfig2.RemoteConfigSource
import app.storage.DefaultListIdStorage
import com.priraro.liskov.core.network.model.stories.BulkUpdateStoriesRequest
import app.stories.StoryItemBuilder
import analytics4.AnalyticsRepository
import account2.AccountManagerImpl as AccountManager
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.network.restapi.StoriesApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class BookmarkSyncManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val bookmarkDao: BookmarkDao,
    private val storiesApi: StoriesApiService,
    private val dataStoreHelper: DataStoreHelper,
    private val bookmarkDefaultListIdStore: DefaultListIdStorage,
    private val analyticsRepository: AnalyticsRepository,
    private val accountManager: AccountManager,
    private val configRepository: RemoteConfigSource,
    private val storiesMapper: StoryItemBuilder,
) {

    /**
     * Serializes syncBookmarks so a migration and a sync never interleave their reads, uploads and
     * writes to totalProcessed.
     */
    private val syncMutex = Mutex()
    private val _migrationState = MutableStateFlow<ApiErrorException?>(null)
    /**
     * Starts as null and is reset to null after each successful run of either type. It becomes an
     * ApiErrorException wrapping the cause only after a failed migration run.
     */
    val migrationState: StateFlow<ApiErrorException?> = _migrationState
    /**
     * Running count of uploaded bookmarks for the current run. It lives on the instance so the
     * failure handler can report how many were done before the error, and it is reset inside the
     * lock at the start of each run.
     */
    private var totalProcessed = 0
    suspend fun migrateSavedStories(): Result<Unit> {
        val isLoggedIn = accountManager.getAuthToken() != null
        // The remote flag defaults to false, so migration is skipped unless the config enables it.
        val isMigrationEnabled = configRepository.isEnabledOrDefault(
            RemoteConfigKey.ENG_MIGRATE_SAVED_STORIES_ENABLED,
            false,
        )
        if (isLoggedIn && isMigrationEnabled) {
            return syncBookmarks(
                syncType = "MIGRATION",
                updateMigrationFlags = true,
            )
        }

        // If not logged in or feature not enabled, just return success to continue
        return Result.success(Unit)
    }

    suspend fun sync(): Result<Unit> {
        /**
         * You can only sync user stuff if you have a token.
         */
        if (accountManager.getAuthToken() != null) {
            return syncBookmarks(
                syncType = "SYNC",
                updateMigrationFlags = false,
            )
        }
        return Result.success(Unit)
    }

    /**
     * Reads only the first value the storage flow emits. runCatching and getOrNull turn any
     * exception from observing it into null, and a blank id also becomes null, so callers get
     * either a non-blank id or null.
     */
    suspend fun getDefaultListId(): String? = withContext(ioDispatcher) {
        runCatching {
            bookmarkDefaultListIdStore.observe()
                .firstOrNull()
                ?.defaultListId
        }
    }.getOrNull()?.takeIf { it.isNotBlank() }

    private suspend fun syncBookmarks(
        syncType: String,
        updateMigrationFlags: Boolean,
    ): Result<Unit> = syncMutex.withLock {
        // Set only when the first read finds bookmarks, so an empty store produces no start or
        // complete events but still counts as success.
        var hasMigratedAny = false
        runCatching {
            totalProcessed = 0
            var batch = bookmarkDao.getAllNoLimit().take(BATCH_SIZE)

            if (batch.isNotEmpty()) {
                hasMigratedAny = true

                // The start event and the list-id lookup run once per run, before the first
                // upload. A missing id throws here and ends the run through the failure path with
                // nothing uploaded.
                analyticsRepository.trackEvent(BookmarkMigrationStartEvent(mapOf("bookmark_sync_type" to syncType)))
                val defaultListId = getDefaultListId()
                    ?: throw IllegalStateException("Unable to get default bookmark list id")

                // Migrate remaining batches
                while (batch.isNotEmpty()) {
                    // The loop re-reads the DAO after each upload and stops only when it returns
                    // an empty list. Each read is cut to BATCH_SIZE items, the limit that
                    // uploadBatch requires.
                    uploadBatch(defaultListId, batch).getOrThrow()
                    // The server holds the batch now: the next read gives the bookmarks it lacks.
                    batch.forEach { bookmarkDao.updateSyncFlags(it.articleId, "SYNCED") }

                    // Example: if the reads return 60, 35 and 10 bookmarks and then none, the
                    // uploads carry 25, 25 and 10, and totalProcessed ends at 60.
                    totalProcessed += batch.size
                    Logger.debug("Processed $totalProcessed bookmarks so far")

                    batch = bookmarkDao.getAllNoLimit().take(BATCH_SIZE)
                }

                // The flags change only after every batch has uploaded, so a failure partway
                // through leaves them as they were.
                if (updateMigrationFlags) {
                    updateMigrationFlags()
                }
            }
        }.onSuccess {
            if (hasMigratedAny) {
                analyticsRepository.trackEvent(
                    BookmarkMigrationCompleteEvent(
                        mapOf(
                            "bookmark_sync_total_processed" to totalProcessed,
                            "bookmark_sync_type" to syncType,
                        ),
                    ),
                )
            }

            // Always emit success if we reached here, even if there are no bookmarks
            _migrationState.emit(null)
        }.onFailure { exception ->
            Logger.error(exception, "$syncType of bookmarks failed")
            // The error field falls back to the cause's message when the exception has none, and
            // it stays null if neither has a message.
            analyticsRepository.trackEvent(
                BookmarkMigrationFailedEvent(
                    mapOf(
                        "bookmark_sync_total_processed" to totalProcessed,
                        "bookmark_sync_error" to (exception.message ?: exception.cause?.message),
                        "bookmark_sync_type" to syncType,
                    ),
                ),
            )

            // Sync failures are only logged and tracked, and migrationState keeps its previous
            // value.
            if (syncType == "MIGRATION") {
                _migrationState.emit(
                    ApiErrorException(
                        ErrorCode.OPERATION_ERROR, "MIGRATION_ERROR", exception,
                    ),
                )
            }
        }
    }

    suspend fun uploadBatch(defaultListId: String, batch: List<BookmarkItem>): Result<Unit> {
        // These checks throw IllegalArgumentException directly instead of returning a failed
        // Result; inside syncBookmarks the outer runCatching still turns that into a failure.
        require(batch.isNotEmpty()) { "Bookmarks list cannot be empty" }
        require(batch.size <= BATCH_SIZE) { "Batch size exceeds limit: ${batch.size}" }

        // Saved into the default list through the stories API's bulk update.
        return withContext(ioDispatcher) {
            runCatching {
                storiesApi.bulkUpdateStories(
                    BulkUpdateStoriesRequest(
                        save = batch.map { storiesMapper.buildSaveItem(defaultListId, it) },
                    ),
                )
                // The API response is discarded, so any call that returns without throwing counts
                // as success.
                Unit
            }
        }
    }

    // When a resync is pending, marks the check as pending and clears the modal and resync flags.
    private suspend fun updateMigrationFlags() {
        // A missing resync key reads as true, so the first migration that uploads bookmarks on a
        // device performs this update, and later ones skip it.
        if (dataStoreHelper.getValue(DataStoreKeys.MIGRATION_FLAG_RESYNC_ENABLED, true).first()) {
            dataStoreHelper.setValue(DataStoreKeys.MIGRATION_FLAG_CHECK_PENDING, true)
            dataStoreHelper.setValue(DataStoreKeys.MIGRATION_FLAG_MODAL_SHOW, false)
            dataStoreHelper.setValue(DataStoreKeys.MIGRATION_FLAG_RESYNC_ENABLED, false)
        }
    }

    companion object {
        /**
         * The limit uploadBatch enforces, and the size each DAO read is cut to before upload.
         */
        private const val BATCH_SIZE = 25 // Maximum batch size for bookmark migration
    }
}
