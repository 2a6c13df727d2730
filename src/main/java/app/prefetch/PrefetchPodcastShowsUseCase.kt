/*
 * Fetches podcast shows when their cache is stale or when the platform is not CP2. After a
 * non-empty fetch it stamps the shows timestamp and clears the episodes one.
 */
package app.prefetch

import app.logging4.SubscriberRegistry
import app.content.status.ContentPlatformPrefs
import app.podcast3.Loader
import app.remoteconfig4.PrefetchFlagType
import com.priraro.liskov.core.model.ContentPlatform
import java.lang.System.currentTimeMillis

class PrefetchPodcastShowsUseCase(
  private val checkIsCacheValidUseCase: CheckIsCacheValidUseCase,
  private val podcastRepository: Loader,
  private val contentRepository: ContentPlatformPrefs,
) {
  /** As the podcast repository tells it (its isPlatformNotCp2): the stored content platform is not CP2. */
  fun isNotCp2Platform(): Boolean = ContentPlatform.CP2 != contentRepository.getContentPlatform()

  suspend fun prefetchPodcastShows() {
    SubscriberRegistry.debug("Prefetch: podcast shows fetch start")
    val startTime = currentTimeMillis()
    val isNotCp2 = isNotCp2Platform()
    val isCacheValid = checkIsCacheValidUseCase.isCacheValid(PrefetchFlagType.PODCAST_SHOWS_PREFETCH)
    // The fetch is skipped only when the cache is valid and the platform is CP2. On any other
    // platform the shows are fetched on every run.
    if (isCacheValid  && !isNotCp2) {
      SubscriberRegistry.debug("Prefetch: podcast shows cache is valid")
      SubscriberRegistry.debug("Prefetch: podcast shows completed, ${(currentTimeMillis() - startTime)}ms")
      return
    }
    val shows = podcastRepository.fetchPodcastShows(true)
    // A failed fetch writes neither timestamp and logs nothing about the failure.
    if (!shows.isFailure) {
      // getOrThrow returns the list here, because the failure case has already been ruled out.
      if (!shows.getOrThrow().isEmpty()) {
        contentRepository.setLastPrefetchTs(PrefetchFlagType.PODCAST_SHOWS_PREFETCH, currentTimeMillis())
        // Resetting the episodes timestamp makes the next episodes prefetch fetch again.
        contentRepository.setLastPrefetchTs(PrefetchFlagType.PODCAST_EPISODES_PREFETCH, 0L)
      } else {
        // An empty result leaves both timestamps unchanged, so the next run fetches again.
        SubscriberRegistry.debug("Prefetch: podcast shows is empty")
      }
    }
    SubscriberRegistry.debug("Prefetch: podcast shows completed, ${(currentTimeMillis() - startTime)}ms")
  }
}
