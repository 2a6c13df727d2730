/*
 * Prefetches the content behind a download request. For edition zips it reads the cached edition,
 * then fetches each of its articles by id; for any other type it fetches the podcast episode and
 * logs its ids. startPrefetch launches prefetchEpisodes in the given scope and ignores the request
 * while an earlier job is still active. cancelPrefetch cancels that job, waits for it to finish,
 * then clears it.
 */
package app.continuation5

import app.articles2.ArticleRepository
import app.cache3.CacheReader
import app.download4.DownloadRequestInfo
import sdk.error.SdkBaseException as ApiErrorException
import app.io.ViewModelScope
import app.logging4.SubscriberRegistry
import com.priraro.lamarr.core.models.Edition
import app.task2.EditionType
import app.tasks5.Lookup
import app.tasks5.PodcastRepository2
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import podcast.PodcastEpisodeWithChapters

class EpisodePrefetcher(
  val weeklyRepository: CacheReader,
  val articleRepository: ArticleRepository,
  val downloadRequest: DownloadRequestInfo,
  val podcastRepository: Lookup,
) {
  @Volatile
  var prefetchRequest: ApiErrorException? = null

  var prefetchJob: Job? = null
    private set

  @Volatile
  var state: PrefetchState = PrefetchState.IDLE

  /**
   * Starts at -1, so it reads 0 after the first prefetchEpisodes call.
   */
  @Volatile
  var attempts: Int = -1

  private var lastStartTime: Long = -1

  private var lastEndTime: Long = -1

  suspend fun prefetchEpisodes() {
    attempts = attempts + 1
    val downloadRequestEntity = downloadRequest.downloadRequestEntity
    if (downloadRequestEntity.type == EditionType.EDITION_ZIP) {
      val contentId = downloadRequestEntity.contentId
      // Edition ids are looked up under the "/content/" path
      val edition = if (!contentId.startsWith("/content/")) "/content/" + contentId else contentId
      val articleList = ArrayList<String>()
      // If the cached edition is null, the id list stays empty and the article fetch gets no ids.
      for (article in (weeklyRepository.readCached(edition).getOrThrow() as Edition?)?.articles() ?: emptyList()) {
        articleList.add(article.content().id)
      }
      val elements = articleRepository.fetchArticlesWithErrorHandling(articleList)
      SubscriberRegistry.log.debug(
        "Download prefetch - " + (elements.getOrThrow() as List<*>).size + " of " + articleList.size + " fetched",
      )
    } else {
      val episodeWithChapters =
        (
          podcastRepository as PodcastRepository2
        ).fetchEpisodeSafely(downloadRequestEntity.contentId)
      val episodeWithChapters2 = episodeWithChapters.getOrThrow() as PodcastEpisodeWithChapters
      val podcastEpisode = episodeWithChapters2.podcastEpisode
      val episode = podcastEpisode.episode
      val id = episode.id
      val podcast = podcastEpisode.podcast
      SubscriberRegistry.log.debug(
        "Download prefetch - episode: $id | podcast: ${podcast?.id}",
      )
    }
  }

  suspend fun cancelPrefetch() {
    prefetchJob?.let { it.cancelAndJoin() }
    prefetchJob = null
  }

  fun startPrefetch(scope: ViewModelScope) {
    val instance = prefetchJob
    // Only an active job blocks a new launch; a finished or cancelled job is replaced.
    if (instance != null && instance.isActive) {
      SubscriberRegistry.log.i("Prefetch request still running, request ignored.")
      return
    }
    prefetchJob = scope.launch { prefetchEpisodes() }
  }
}
