/*
 * Paging RemoteMediator for the articles of one tag. initialize decides from the cached articles
 * and the tag's stored timestamp whether to refresh at once, and sets loadedPageCount. load picks
 * a reference article from the paging state according to the load type and re-reads it from the
 * DAO. It then hands the request to requestTagArticles on the IO dispatcher and bumps
 * loadedPageCount after each call.
 */
package app.coroutine3

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import articlemodel.ArticleSummary
import app.error.ErrorInfo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.logging.Logger
import app.remoteconfig2.RemoteConfigSource
import app.audio.track.AudioTrackDao
import feature.topic.compose.TopicViewModelCallback

@OptIn(ExperimentalPagingApi::class)
class TagArticlesPagingSource(
    private val ioDispatcher: CoroutineDispatcher,
    private val tagId: String,
    private val topicDao: AudioTrackDao,
    private val tagRepository: ArticleDependencies,
    private val configRepository: RemoteConfigSource,
    private val onPageLoaded: TopicViewModelCallback
) : RemoteMediator<Int, ArticleSummary>() {

    override suspend fun initialize(): InitializeAction {

        val articleSummaries = topicDao.getArticlesForTag(tagId = tagId)
        // A missing timestamp becomes 0, so the day check below always marks the cache as expired.
        val timeStamp = topicDao.getTagTimestamp(tagId = tagId) ?: 0L

        val updateIntervalInMillis = configRepository.getMinFetchIntervalMillis()
        // Holds the current wall-clock time in milliseconds.
        val dateDifference = System.currentTimeMillis()
        // True once now falls on a later UTC day since the epoch than the timestamp, e.g.
        // 86,399,000 is day 0 and 86,401,000 is day 1, so the cache expires at midnight UTC even
        // inside the interval.
        val epochStartThresholdCrossed = TimeUnit.MILLISECONDS.toDays(dateDifference) > TimeUnit.MILLISECONDS.toDays(timeStamp)
        // Also expired when older than the configured interval, e.g. timestamp 1,000,000 with
        // interval 3,600,000 expires once now passes 4,600,000.
        val expired = (dateDifference > (timeStamp + updateIntervalInMillis)) || epochStartThresholdCrossed

        return if (articleSummaries.isEmpty() || expired) {
            loadedPageCount = 1
            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else {
            // We need to determine the page number when we skip the initial refresh
            loadedPageCount = ((articleSummaries.size - 1) / PAGE_SIZE) + 1
            // Rounds up to whole pages: 16 cached articles give (15 / 16) + 1 = 1 page, 17 give 2.
            InitializeAction.SKIP_INITIAL_REFRESH
        }
    }

    /**
     * Starts at 1, is reset by initialize and only grows in load.
     */
    private var loadedPageCount: Int = 1

    override suspend fun load(loadType: LoadType, state: PagingState<Int, ArticleSummary>): MediatorResult {
        val contextLog = ErrorInfo(trackId = tagId, source = "FindTagArticles")

        // The DAO lookups and the repository request both run on ioDispatcher.
        return withContext(ioDispatcher) {
            val anchorArticle = when (loadType) {
                // REFRESH anchors on the item nearest the anchor position, PREPEND on the first
                // item of the first non-empty page, APPEND on the last item of the last non-empty
                // page. Each yields null when no such item exists, and the null is passed on.
                LoadType.REFRESH -> findAnchorArticle(state)
                LoadType.PREPEND -> findFirstArticle(state)
                LoadType.APPEND -> findLastArticle(state)
            }
            // The counter rises once the request returns, whatever MediatorResult it gives.
            tagRepository.requestTagArticles(
                tagId = tagId,
                loadType = loadType,
                anchorArticle = anchorArticle,
                contextLog = contextLog
            ).also { loadedPageCount += 1 }
        }
    }

    @Suppress("SuspendFunctionOnCoroutineScope")
    private suspend fun findFirstArticle(state: PagingState<Int, ArticleSummary>): ArticleSummary? {
        Logger.log("State pages ${state.pages}")
        return state.pages
            .firstOrNull { it.data.isNotEmpty() }
            ?.data
            ?.firstOrNull()
            ?.let {
                // The edge item is re-read from the DAO by article and tag id rather than used as
                // held in the paging state.
                topicDao.findFirstCachedArticlePage(
                    articleId = it.articleId,
                    tagId = tagId
                )
            }
    }

    @Suppress("SuspendFunctionOnCoroutineScope")
    private suspend fun findLastArticle(state: PagingState<Int, ArticleSummary>): ArticleSummary? {
        Logger.log("State pages ${state.pages}")
        return state.pages
            .lastOrNull { it.data.isNotEmpty() }
            ?.data
            ?.lastOrNull()
            ?.let {
                topicDao.findFirstCachedArticlePage(
                    articleId = it.articleId,
                    tagId = tagId
                )
            }
    }

    @Suppress("SuspendFunctionOnCoroutineScope")
    private suspend fun findAnchorArticle(state: PagingState<Int, ArticleSummary>): ArticleSummary? =
        state.anchorPosition?.let { position ->
            Logger.log("Anchor position $position")
            // closestItemToPosition gives null when nothing is loaded, which leaves the anchor
            // null.
            state.closestItemToPosition(position)?.articleId?.let { articleId ->
                Logger.log("Closest item to position $articleId")
                topicDao.findFirstCachedArticlePage(
                    articleId = articleId,
                    tagId = tagId
                )
            }
        }

    companion object {
        /**
         * Used only to turn the cached article count into a page count.
         */
        private const val PAGE_SIZE = 16
    }
}
