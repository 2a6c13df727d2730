/*
 * Keeps a locally stored story list in step with a paged remote list for the Paging library. Each
 * load works out a cursor from the remote key stored with the first or last loaded story and
 * fetches one page from remoteDataSource. It then writes the stories through localDataSource, with
 * one remote key per story. All database work runs on the dispatcher that localDataSource
 * supplies. A refresh clears the stored data, but only after the fetch succeeds. Whether
 * pagination has ended is decided from the response's cursor and item counts.
 */
package app.article

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.asyncactions.BookmarkLocalDataSource
import app.error.ErrorCategory
import sdk.error.TypedException
import app.network.NetworkListener
import app.storage.BookmarkRemoteKey
import app.storage.StoryEntity
import app.transport.FeatureGate
import app.util6.Logger3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Only defaultListId is ever requested, and the refresh flag alone decides the initial action.
 */
@OptIn(ExperimentalPagingApi::class)
class StoriesRemoteMediator(
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteDataSource: FeatureGate,
    private val localDataSource: BookmarkLocalDataSource,
    private val refresh: Boolean,
    private val defaultListId: String,
    private val networkStateRepository: NetworkListener
) : RemoteMediator<Int, StoryEntity>() {

    /**
     * Returns Success with an end-of-pagination flag, or Error. A failed fetch returns its own
     * error unchanged, while any unexpected exception is wrapped as GENERIC_ERROR.
     */
    override suspend fun load( loadType: LoadType, state: PagingState<Int, StoryEntity>): MediatorResult {
        val logger = Logger3.instance
        // The dispatcher is read once, so every database step in this load runs on the same one.
        val localDS = localDataSource.processingDispatcher()
        return try {
            logger.log("=== Load started ===")
            logger.log("Load type: $loadType")
            logger.log("State pages count: ${state.pages.count()}")
            logger.log("State config page size: ${state.config.pageSize}")


            // A null pageAfter on REFRESH requests the first page. For PREPEND and APPEND, a
            // missing cursor returns early with end reached and no network call is made.
            val pageAfter =
                when (loadType) {
                    LoadType.REFRESH -> {
                        logger.log("REFRESH: Starting from beginning")
                        null
                    }
                    LoadType.PREPEND -> {
                        logger.log("APPEND: Looking for prev cursor")
                        val remoteKeys = getRemoteKeyForFirstItem(state)
                        logger.log("Remote keys for last item: ${remoteKeys}")
                        // prevKey holds the cursor that fetched this story's page. Stories from a
                        // refresh were fetched with null, so prepending stops at them.
                        val nextCursor = remoteKeys?.prevKey
                        logger.log("Next cursor - prepend: $nextCursor")

                        if (nextCursor == null) {
                            logger.log("No prev cursor found - end of pagination")
                            return MediatorResult.Success(endOfPaginationReached = true)
                        } else {
                            nextCursor
                        }
                    }
                    LoadType.APPEND -> {
                        logger.log("APPEND: Looking for next cursor")
                        val remoteKeys = getRemoteKeyForLastItem(state)
                        logger.log("Remote keys for last item: ${remoteKeys}")
                        // nextKey was stored as null when the page that wrote it was judged the
                        // last, so append stops here.
                        val nextCursor = remoteKeys?.nextKey
                        logger.log("Next cursor - append: $nextCursor")

                        if (nextCursor == null) {
                            logger.log("No next cursor found - end of pagination")
                            return MediatorResult.Success(endOfPaginationReached = true)
                        } else {
                            nextCursor
                        }
                    }
                }

            logger.log("Making API request with pageAfter: $pageAfter")
            val result = remoteDataSource.fetchStoriesList(defaultListId, pageAfter, false)
            // Failures come back inside the Result rather than being thrown, so they must be
            // checked before the value is read.
            val error = result.exceptionOrNull()
            if (error != null) {
                logger.logError(error, "Paging request failed")
                // An unauthorized response ends pagination instead of reporting an error
                if (error.cause is HttpException &&
                    (error.cause as HttpException).code() == 401
                ) {
                    return MediatorResult.Success(endOfPaginationReached = true)
                } else {
                    return MediatorResult.Error(error)
                }
            }
            // This cannot throw, because the failure case has already returned.
            val response = result.getOrThrow()

            // Clearing happens only after a successful fetch, so a failed refresh leaves the
            // existing rows in place.
            if (loadType == LoadType.REFRESH) {
                logger.log("Clearing local data for refresh")
                withContext(localDS) {
                    localDataSource.deleteAllData()
                }
            }


            val meta = response.meta
            val items = response.data
            val nextPageCursor = meta?.page?.cursor
            // Example: cursor "c" with currentTotal 20 of overallTotal 50 gives true. currentTotal
            // 50 of 50 gives false, and currentTotal 0 gives false even when a cursor is present.
            // Missing meta counts as 0 and so gives false.
            val hasMoreFromResponse =
                nextPageCursor.isNullOrEmpty() == false &&
                        (meta?.item?.currentTotal ?: 0) < (meta?.item?.overallTotal ?: 0) &&
                        (meta?.item?.currentTotal ?: 0) > 0

            logger.log("API Success - received - meta: ${response.meta} ")
            // An empty list ends pagination, but a null list leaves the decision to
            // hasMoreFromResponse alone.
            val isEndOfPagination =
                (items?.isEmpty() ?: false) || !hasMoreFromResponse

            logger.log("Next page cursor from response: $nextPageCursor")
            logger.log("Has more pages: $hasMoreFromResponse")
            logger.log("End of pagination: $isEndOfPagination")

            // Every story on the page gets the same key pair: the cursor used for this request and
            // the response cursor. The response cursor is dropped once the end is reached.
            items?.let {
                val storiesInDB = localDataSource.saveItems(it)
                val remoteKeys =
                    storiesInDB.map { story ->
                        val bookmarkRemK =
                            BookmarkRemoteKey(
                                storyId = story.articleId,
                                prevKey = pageAfter,
                                nextKey = if (isEndOfPagination) null else nextPageCursor
                            )
                        bookmarkRemK
                    }
                // The ids already stored are read before the write and passed as a set, together
                // with whether this load is a refresh.
                val storedIds = withContext(localDS) {
                    localDataSource.fetchStoredIds()
                }
                withContext(localDS) {
                    localDataSource.fetchReplacing(
                        storiesInDB,
                        remoteKeys,
                        storedIds.toSet(),
                        loadType == LoadType.REFRESH)
                }
            } ?: run {
                // A response with no data list clears the stored stories instead.
                withContext(localDS) {
                    localDataSource.clearStories()
                }
            }

            logger.log("=== Load completed successfully ===")
            // The update time is only recorded when the response carries no cursor. An end reached
            // by the counts while a cursor is still present does not record it.
            if (nextPageCursor == null) {
                withContext(localDS) {
                    localDataSource.markUpdated()
                }
            }
            MediatorResult.Success(endOfPaginationReached = isEndOfPagination)
        } catch (exception: Exception) {
            // If the coroutine was cancelled this rethrows, so cancellation is not reported as a
            // load error.
            currentCoroutineContext().ensureActive()
            logger.logError("Unexpected error in load: $exception")
            MediatorResult.Error(TypedException(ErrorCategory.GENERIC_ERROR, exception))
        }
    }

    /**
     * updatedAt is read only for logging. A true refresh flag launches a refresh first, while
     * false shows the stored rows without one.
     */
    override suspend fun initialize(): InitializeAction {
        val lastUpdated = withContext(localDataSource.processingDispatcher()) {
            localDataSource.updatedAt()
        }
        Logger3.instance.log("RemoteMediator - refresh $refresh | valid data $lastUpdated?")
        return withContext(ioDispatcher) {
            if (refresh) {
                InitializeAction.LAUNCH_INITIAL_REFRESH
            } else
                InitializeAction.SKIP_INITIAL_REFRESH
        }
    }

    /**
     * Uses the first story of the first non-empty loaded page. With no loaded data this returns
     * null, which ends PREPEND.
     */
    private suspend fun getRemoteKeyForFirstItem(state: PagingState<Int, StoryEntity>): BookmarkRemoteKey? {
        Logger3.instance.log("Getting remote key for first item")
        Logger3.instance.log("State pages: ${state.pages.count()}")

        val firstPageWithData = state.pages.firstOrNull { it.data.isNotEmpty() }
        Logger3.instance.log("Prev non-empty page has ${firstPageWithData?.data?.count()} items")

        val nextStory = firstPageWithData?.data?.firstOrNull()
        Logger3.instance.log("Prev article ID: ${nextStory}")

        return nextStory?.let { item ->
            val remoteKeys = withContext(localDataSource.processingDispatcher()) {
                localDataSource.fetchRemoteKey(item.articleId)
            }
            Logger3.instance.log("Found remote keys for | prev ${nextStory}: ${remoteKeys}")
            remoteKeys
        }
    }

    private suspend fun getRemoteKeyForLastItem(
        state: PagingState<Int, StoryEntity>,
    ): BookmarkRemoteKey? {
        Logger3.instance.log("Getting remote key for last item")
        Logger3.instance.log("State pages: ${state.pages.size}")


        // Skips empty pages so the key comes from the last story actually shown, and its nextKey
        // becomes the APPEND cursor.
        val lastPageWithData = state.pages.lastOrNull { it.data.isNotEmpty() }
        Logger3.instance.log("Last non-empty page has ${lastPageWithData?.data?.size} items")
        val lastStoryId = lastPageWithData?.data?.lastOrNull()
        Logger3.instance.log("Last article ID: ${lastStoryId}")

        return (lastStoryId?.articleId ?: "").let { lastPath ->
            val remoteKeys =
                withContext(localDataSource.processingDispatcher()) {
                    localDataSource.fetchRemoteKey(lastPath)
                }
            Logger3.instance.log("Found remote keys for | last ${lastStoryId}: ${remoteKeys}")
            remoteKeys
        }
    }
}
