/*
 * Runs the Paging remote mediator for one tag's article list. initialize compares the cached rows'
 * last update time with a remote-config interval and the day boundary to decide whether the first
 * refresh can be skipped. load turns each load type into a page number. It reads that number from
 * the prev/next keys stored on a database row: the one nearest the anchor, the first loaded one or
 * the last loaded one. It then fetches and saves that page through TagRepository on the IO
 * dispatcher.
 */
package app.tags

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.content3.ContentStore
import app.error.ErrorInfo
import app.remoteconfig2.RemoteConfigSource
import app.tags2.TagArticleEntity
import app.topic2.PageLoadCallbacks
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalPagingApi::class)
class TagArticlesRemoteMediator(
    private val ioDispatcher: CoroutineDispatcher,
    private val tagId: String,
    private val topicDao: ContentStore,
    private val tagRepository: TagRepository,
    private val configRepository: RemoteConfigSource,
    private val onPageLoaded: PageLoadCallbacks
) : RemoteMediator<Int, TagArticleEntity>(){

    // Number of pages (16 articles each) already stored for this tag
    private var pageCount = 1

    override suspend fun initialize(): InitializeAction {
        val tags = topicDao.getTagArticles(tagId)

        // A tag with no recorded update time counts as updated at epoch zero, so the checks below
        // treat its cache as stale.
        val lastUpdateTime = topicDao.getLastUpdateTime(tagId) ?: 0L

        val configLastUpdate = configRepository.getLastUpdateMillis()
        val currentTime = System.currentTimeMillis()

        // True when the current time falls on a later epoch-day number than the last update, so
        // rows written on an earlier day are refreshed whatever the configured interval.
        val isDays_equal = TimeUnit.MILLISECONDS.toDays(currentTime) > TimeUnit.MILLISECONDS.toDays(lastUpdateTime)

        // The config value is used as an interval: with lastUpdate 1000 and config 500, a current
        // time of 1600 marks the cache stale.
        val isCacheInvalid = (currentTime > lastUpdateTime.plus(configLastUpdate)) || (isDays_equal)

        return if(tags.isNotEmpty() && !isCacheInvalid) {
            // Rounds stored rows up to 16-article pages: 16 rows give (15/16)+1 = 1, and 17 rows
            // give (16/16)+1 = 2.
            pageCount = (tags.size-1)/16 +1
            InitializeAction.SKIP_INITIAL_REFRESH
        }
        else {
            pageCount = 1
             InitializeAction.LAUNCH_INITIAL_REFRESH
        }
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, TagArticleEntity>): MediatorResult {
        // A fresh error-info object is built for each load and handed to the network query for
        // that page.
        val errorInfo = ErrorInfo(121, null, tagId, "FindTagArticles", null, null, null, null)
        return withContext(ioDispatcher) {
            loadPageBody(loadType, state, errorInfo)
        }
    }

    private suspend fun loadPageBody(
        loadType: LoadType,
        state: PagingState<Int, TagArticleEntity>,
        errorInfo: ErrorInfo
        ): MediatorResult {

        // convert loadType to corresponding pageNo
        val pageNo = when (loadType) {
            // Rows store the key of the page after their own, so a row with nextKey 3 belongs to
            // page 2. With no anchor, no stored row or no key, the refresh starts at page 1.
            LoadType.REFRESH -> findClosestToAnchor(state)?.articleNextKey?.minus(1) ?: 1
            // Page 1 rows store a null prevKey, so prepending past page 1, or with nothing loaded,
            // ends pagination at the start.
            LoadType.PREPEND -> findFirstItemWithArticles(state)?.articlePrevKey
                ?: return MediatorResult.Success(endOfPaginationReached = true)
            // Appending asks for the page after the last loaded row. With nothing loaded,
            // appending is reported as finished.
            LoadType.APPEND -> findLastItemWithArticles(state)?.articleNextKey
                ?: return MediatorResult.Success(endOfPaginationReached = true)
        }

        return try {
            // fetch the corresponding articles from network
            val articlesPage = tagRepository.fetchPageOfLatestTagArticlesFromNetwork(tagId, pageNo, errorInfo)

            // Saves before returning success so the database-backed source sees the new rows. An
            // empty page stores nothing and ends pagination.
            tagRepository.saveTagArticles(articlesPage, loadType, tagId, pageNo)

            MediatorResult.Success(endOfPaginationReached = articlesPage.isEmpty())
        } catch (e: Exception) {
            // Any failure from the fetch or the save is returned as an error result instead of
            // being thrown to Paging.
            MediatorResult.Error(e)
        }
    }

    /**
     * Re-reads the nearest item from the store so its keys come from the persisted row, not from
     * the in-memory paged item.
     */
    private suspend fun findClosestToAnchor(state: PagingState<Int, TagArticleEntity>): TagArticleEntity? {
        return state.anchorPosition?.let { anchorPosition ->

            Timber.d("Anchor position $anchorPosition")

            state.closestItemToPosition(anchorPosition)?.articleId?.let { articleId ->
                Timber.d("Closest item to position $articleId")

                topicDao.findTagArticle(articleId, tagId)
            }
        }
    }

    private suspend fun findFirstItemWithArticles(state: PagingState<Int, TagArticleEntity>): TagArticleEntity? {
        Timber.d("State pages ${state.pages}")
        // Skips empty pages and takes the first item of the earliest page that has data.
        return state.pages.find {
            it.data.isNotEmpty()
        }?.data?.firstOrNull()?.let {tagArticleEntity ->
            topicDao.findTagArticle(tagArticleEntity.articleId, tagId)
        }
    }

    private suspend fun findLastItemWithArticles(state: PagingState<Int, TagArticleEntity>): TagArticleEntity? {
        Timber.d("State pages ${state.pages}")
        // Mirrors the prepend lookup from the end, taking the last item of the latest non-empty
        // page.
        return state.pages.findLast {
            it.data.isNotEmpty()
        }?.data?.lastOrNull()?.let { topicDao.findTagArticle(it.articleId, tagId) }
    }

}
