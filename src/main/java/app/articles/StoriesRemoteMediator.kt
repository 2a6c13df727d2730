/*
 * Loads pages of a stories list from the remote source into local storage for paging. load turns
 * the load type into a cursor, fetches one page for defaultListId, and stores the stories together
 * with one key row per article. A later PREPEND or APPEND reads the stored key of the first or
 * last loaded item, so each load depends on the key rows written by earlier loads. REFRESH starts
 * with no cursor and clears stored stories only after its fetch succeeds. All local storage calls
 * run inside withContext(localDataSource.a_3).
 */
package app.articles

import app.collections3.InitializeAction
import app.collections3.LoadType
import app.collections3.MediatorResult
import app.collections3.PagingState
import app.collections3.PagingUtils
import app.dispatch12.TaggedHandler
import app.network10.NetworkStateRepository
import app.logging4.SubscriberRegistry
import app.error.ErrorType
import sdk.error.TypedException as ApolloFailure
import kotlinx.coroutines.CoroutineDispatcher
import app.coroutines.ensureActive
import app.coroutines.withContext
import bookmark.BookmarkEntity
import bookmark.BookmarkRemoteKeys
import com.google.android.gms.internal.ads.pl_2
import com.priraro.liskov.core.network.model.stories.GetStoriesListResponse
import retrofit2.HttpException
import kotlin.coroutines.coroutineContext

class StoriesRemoteMediator(
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteDataSource: TaggedHandler,
    private val localDataSource: pl_2,
    private val refreshOnStart: Boolean,
    private val defaultListId: String,
    private val networkStateRepository: NetworkStateRepository,
) : PagingUtils<Int, BookmarkEntity>() {

    /**
     * The decision rests on refreshOnStart alone; the stored-data check only feeds the log
     * message.
     */
    override suspend fun initialize(): InitializeAction {
        val validData = withContext(localDataSource.a_3) { localDataSource.e() != null }
        SubscriberRegistry.logger.debug("RemoteMediator - refresh $refreshOnStart | valid data $validData?")
        return withContext(ioDispatcher) {
            if (refreshOnStart) InitializeAction.LAUNCH_INITIAL_REFRESH else InitializeAction.SKIP_INITIAL_REFRESH
        }
    }

    /**
     * Returns Success(true) when no further page exists in the requested direction. A failed fetch
     * returns Error, except that a 401 HTTP cause returns Success(true). Any other exception
     * thrown during the load is wrapped in a GENERIC_ERROR TypedException.
     */
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, BookmarkEntity>,
    ): MediatorResult {
        val logger = SubscriberRegistry.logger
        return try {
            logger.debug("=== Load started ===")
            logger.debug("Load type: $loadType")
            logger.debug("State pages count: ${state.pages.size}")
            logger.debug("State config page size: ${state.config.pageSize}")

            // A null key means fetch from the start. Only REFRESH reaches the request with null,
            // because PREPEND and APPEND return early when their stored cursor is missing.
            val loadKey: String? = when (loadType) {
                LoadType.REFRESH -> {
                    logger.debug("REFRESH: Starting from beginning")
                    null
                }
                LoadType.PREPEND -> {
                    logger.debug("APPEND: Looking for prev cursor")
                    val remoteKeys = getRemoteKeyForFirstItem(state)
                    logger.debug("Remote keys for last item: $remoteKeys")
                    val prevKey = remoteKeys?.prevKey
                    logger.debug("Next cursor - prepend: $prevKey")
                    if (prevKey == null) {
                        logger.debug("No prev cursor found - end of pagination")
                        return MediatorResult.Success(true)
                    }
                    prevKey
                }
                LoadType.APPEND -> {
                    logger.debug("APPEND: Looking for next cursor")
                    val remoteKeys = getRemoteKeyForLastItem(state)
                    logger.debug("Remote keys for last item: $remoteKeys")
                    val nextKey = remoteKeys?.nextKey
                    logger.debug("Next cursor - append: $nextKey")
                    if (nextKey == null) {
                        logger.debug("No next cursor found - end of pagination")
                        return MediatorResult.Success(true)
                    }
                    nextKey
                }
            }

            logger.debug("Making API request with pageAfter: $loadKey")

            val fetchResult = remoteDataSource.setFlagAsync(defaultListId, loadKey, false)
            // Failures are read from the result without throwing, so they can be mapped to a
            // paging result here.
            val exception = fetchResult.exceptionOrNull()
            if (exception != null) {
                logger.error(exception, "Paging request failed")
                // An unauthorized response ends pagination instead of reporting an error
                return when (val cause = exception.cause) {
                    is HttpException -> if (cause.code() == 401) MediatorResult.Success(true) else MediatorResult.Error(exception)
                    else -> MediatorResult.Error(exception)
                }
            }

            // getOrThrow does not throw here, because the failure case has already returned.
            val response: GetStoriesListResponse = fetchResult.getOrThrow()

            // Clearing happens after the fetch succeeds, so a failed refresh leaves the previously
            // stored stories in place.
            if (loadType == LoadType.REFRESH) {
                logger.debug("Clearing local data for refresh")
                withContext(localDataSource.a_3) {
                    localDataSource.clearStories()
                }
            }
            val paging = response.meta
            val stories = response.data
            val nextPageCursor = paging?.page?.nextCursor
            val total = paging?.pageItem
            val count = total?.current ?: 0
            val countTotal = total?.total ?: 0

            // Example: cursor "c2", current 20 and total 50 give true. A current of 50 of 50, a
            // current of 0 or a null or empty cursor each give false.
            val hasMore = !nextPageCursor.isNullOrEmpty() && count < countTotal && count > 0

            logger.debug("API Success - received - meta: ${response.meta} ")

            // A present but empty stories list ends pagination even when hasMore is true; a null
            // list relies on hasMore alone.
            val isEndOfPaginationReached = (stories != null && stories.isEmpty()) || !hasMore

            logger.debug("Next page cursor from response: $nextPageCursor")
            logger.debug("Has more pages: $hasMore")
            logger.debug("End of pagination: $isEndOfPaginationReached")

            // Store the articles in database
            if (stories != null) {
                val articles = localDataSource.h(stories)
                // prevKey is the cursor this request used. nextKey is the response cursor, or null
                // at the end, so the next APPEND for these articles finds no cursor and stops.
                val remoteKeys = articles.map {
                    BookmarkRemoteKeys(
                        articleId = it.articleId,
                        prevKey = loadKey,
                        nextKey = if (isEndOfPaginationReached) null else nextPageCursor
                    )
                }
                val isRefresh = loadType == LoadType.REFRESH
                withContext(localDataSource.a_3) {
                    localDataSource.insertArticles(articles, remoteKeys, isRefresh)
                }
            } else {
                // A null stories list stores nothing and clears the stored stories. The result
                // still comes from hasMore, which is false whenever the cursor is missing.
                withContext(localDataSource.a_3) {
                    localDataSource.clearStories()
                }
            }

            logger.debug("=== Load completed successfully ===")
            // A missing next cursor clears stored stories only when the response had no stories.
            // An empty cursor does not clear them.
            if (nextPageCursor == null && stories == null) {
                withContext(localDataSource.a_3) {
                    localDataSource.clearStories()
                }
            }
            return MediatorResult.Success(isEndOfPaginationReached)
        } catch (e: Exception) {
            // The coroutine's state is checked before the failure is reported, so a cancelled load
            // stops here instead of returning an Error.
            coroutineContext.ensureActive()
            logger.logError("Unexpected error in load: $e")
            // The original exception is kept as the cause of the generic error.
            return MediatorResult.Error(ApolloFailure(ErrorType.GENERIC_ERROR, cause = e))
        }
    }


    /**
     * Returns null when no loaded page has data, which makes PREPEND report the end of pagination.
     */
    private suspend fun getRemoteKeyForFirstItem(state: PagingState<Int, BookmarkEntity>): BookmarkRemoteKeys? {
        val logger = SubscriberRegistry.logger
        logger.debug("Getting remote key for first item")
        logger.debug("State pages: ${state.pages.size}")
        // Empty pages are skipped so that the boundary item comes from a page that actually holds
        // data.
        val previousPage = state.pages.firstOrNull { it.data.isNotEmpty() }
        logger.debug("Prev non-empty page has ${previousPage?.data?.size} items")
        val prev = previousPage?.data?.firstOrNull()
        logger.debug("Prev article ID: $prev")
        return prev?.let { article ->
            val keys = withContext(localDataSource.a_3) { localDataSource.d(article.articleId) }
            logger.debug("Found remote keys for | prev $article: $keys")
            keys
        }
    }

    /**
     * The stored keys for the last loaded item decide whether APPEND continues; a null result ends
     * pagination.
     */
    private suspend fun getRemoteKeyForLastItem(state: PagingState<Int, BookmarkEntity>) : BookmarkRemoteKeys? {
        val logger = SubscriberRegistry.logger
        logger.debug("Getting remote key for last item")
        logger.debug("State pages: ${state.pages.size}")
        // Empty pages are skipped so that a trailing empty page does not hide the real last item.
        val lastPage = state.pages.lastOrNull { it.data.isNotEmpty() }
        logger.debug("Last non-empty page has ${lastPage?.data?.size} items")
        val last = lastPage?.data?.lastOrNull()
        logger.debug("Last article ID: $last")
        // Without a last item the lookup still runs, with an empty id
        val articleId = last?.articleId ?: ""
        val keys = withContext(localDataSource.a_3) { localDataSource.d(articleId) }
        logger.debug("Found remote keys for | last $last: $keys")
        return keys
    }

}
