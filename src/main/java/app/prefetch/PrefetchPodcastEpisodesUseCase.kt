/*
 * Refreshes podcast episodes when their cache is stale. It first loads the show list, then asks
 * the episodes refresher to refresh those shows. The episodes timestamp moves forward only when
 * the refresh reports success. PrefetchPodcastShowsUseCase resets that timestamp to 0, which
 * forces the next run here to fetch.
 */
package app.prefetch

import app.logging4.SubscriberRegistry
import app.content.status.ContentPlatformPrefs
import app.podcast3.Loader
import app.podcast3.PodcastEpisodesRefresher
import app.remoteconfig4.PrefetchFlagType
import java.lang.System.currentTimeMillis
import podcast.Podcast

class PrefetchPodcastEpisodesUseCase(
    private val checkIsCacheValidUseCase: CheckIsCacheValidUseCase,
    private val getPodcastListUseCase: Loader,
    private val podcastRepository: PodcastEpisodesRefresher,
    private val contentRepository: ContentPlatformPrefs,
) {
  suspend fun prefetchPodcastEpisodes() {
    SubscriberRegistry.debug("Prefetch: podcast episodes fetch start")
    val startTime = currentTimeMillis()
    val prefetchFlagType = PrefetchFlagType.PODCAST_EPISODES_PREFETCH
    val isCacheValid = checkIsCacheValidUseCase.isCacheValid(prefetchFlagType)
    if (isCacheValid) {
      SubscriberRegistry.debug("Prefetch: podcasts episodes cache is valid")
      SubscriberRegistry.debug("Prefetch: podcast episodes completed, ${(currentTimeMillis() - startTime)}ms")
      return
    }
    val result = getPodcastListUseCase.fetchPodcastShows(false)
    // A failed show fetch counts the same as having no shows.
    val podcasts = result.getOrDefault(emptyList())
    val podcastList = mutableListOf<Podcast>()
    podcastList.addAll(podcasts)
    // With no shows the method ends without touching the timestamp, so every later run fetches the
    // shows again.
    if (podcastList.isEmpty()) return SubscriberRegistry.debug("Prefetch: podcast episodes completed, ${(currentTimeMillis() - startTime)}ms")
    val fetchEpisodes = podcastRepository.refresh(podcastList)
    // A false result leaves the old timestamp, so the next run does not treat the cache as fresh.
    if (fetchEpisodes) {
      contentRepository.setLastPrefetchTs(prefetchFlagType, currentTimeMillis())
    }
    val endTime = (currentTimeMillis() - startTime)
    SubscriberRegistry.debug("Prefetch: podcast episodes completed, ${endTime}ms")
  }
}
