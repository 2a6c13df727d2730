/*
 * Fetches the content a download request points to ahead of time and only logs the outcome.
 * Edition ZIP tasks load the edition and all its articles. Other tasks load the podcast episode
 * detail and its linked article. startPrefetch launches this work in a caller-given scope unless a
 * job is still active. cancelPrefetch cancels that job, waits for it and then clears it.
 */
package app.download

import sdk.error.SdkBaseException
import app.podcast.AudioItemBundle
import app.download3.DownloadRequest
import ol1.Logger
import app.podcast3.PodcastRepository
import pi1.CoroutineJob
import pi1.cancelAndJoin
import pi1.launch
import app.articles.ArticleRepository
import s90.WeeklyRepository
import download.DownloadType as DownloadTaskId
import yd1.CoroutineScopeHolder

class DownloadPrefetcher(
    private val weeklyRepository: WeeklyRepository,
    private val articleRepository: ArticleRepository,
    private val downloadRequest: DownloadRequest,
    private val podcastRepository: PodcastRepository,
) {

    /**
     * Set by startPrefetch and cleared by cancelPrefetch. While this job is active, new prefetch
     * requests are ignored.
     */
    private var prefetchJob: CoroutineJob? = null
    @Volatile
    private var anException: SdkBaseException? = null
    @Volatile
    private var lastPrefetchState: PrefetchState = PrefetchState.IDLE
    @Volatile
    private var prefetchCount: Int = -1
    private var downloadStartTimeMs: Long = -1
    private var downloadCompletedTimeMs: Long = -1

    suspend fun prefetchDownloads() {
        // The count starts at -1, so the first call brings it to 0.
        prefetchCount++
        val th = downloadRequest.task
        // Editions prefetch their articles; other downloads are podcast episodes
        if (th.type == DownloadTaskId.EDITION_ZIP) {
            val contentId = th.contentId
            // For example, "abc" becomes "/content/abc", and "/content/abc" is passed through
            // unchanged.
            val actualContentId = if (!contentId.startsWith("/content/")) {
                "/content/" + contentId
            } else {
                contentId
            }
            // getOrThrow lets a failed edition fetch escape prefetchDownloads. A null edition
            // gives an empty id list.
            val edition = weeklyRepository.fetchEdition(actualContentId).getOrThrow()
            val x2 = edition?.articles()?.map { it.content().id } ?: emptyList()
            val fetched = articleRepository.fetchArticlesResult(x2).value() as List<*>
            Logger.tree.debug("Download prefetch - ${fetched.size} of ${x2.size} fetched")
        } else {
            val contentId = th.contentId
            val bundle = podcastRepository.fetchEpisodeDetailResult(contentId).value() as AudioItemBundle
            val articleId = podcastRepository.fetchEpisodeArticleId(contentId)
            // The linked article is fetched only when the episode has one, and its result is
            // discarded.
            if (articleId != null) {
                articleRepository.fetchArticlesResult(listOf(articleId)).value() as List<*>
            }
            val episode = bundle.episode
            Logger.tree.debug("Download prefetch - episode: ${episode.details.title} | podcast: ${episode.podcast?.title}")
        }
    }

    suspend fun cancelPrefetch() {
        prefetchJob?.let { it.cancelAndJoin() }
        prefetchJob = null
    }

    fun startPrefetch(scope: CoroutineScopeHolder) {
        when {
            // A finished or cancelled job is no longer active, so the next call replaces it with a
            // new launch.
            prefetchJob?.isActive == true -> Logger.tree.info("Prefetch request still running, request ignored.")
            else -> prefetchJob = scope.launch { prefetchDownloads() }
        }
    }

}
