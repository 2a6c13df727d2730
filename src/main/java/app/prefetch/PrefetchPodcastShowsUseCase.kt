package app.prefetch

import app.logging4.SubscriberRegistry
import app.remoteconfig2.PrefetchFlagType
import app.tasks5.Lookup
import flow2.PrefetchPrefs
import java.lang.System.currentTimeMillis

class PrefetchPodcastShowsUseCase(
  private val checkIsCacheValidUseCase: CheckIsCacheValidUseCase,
  private val podcastRepository: Lookup,
  private val contentRepository: PrefetchPrefs,
) {
  suspend fun prefetchPodcastShows() {
    SubscriberRegistry.debug("Prefetch: podcast shows fetch start")
    val startTime = currentTimeMillis()
    val isNotCp2 = podcastRepository.isNotCp2Platform()
    val isCacheValid = checkIsCacheValidUseCase.isCacheValid(PrefetchFlagType.PODCAST_SHOWS_PREFETCH)
    // The cache is honoured only when isNotCp2 is false. When it is true, shows are always
    // fetched.
    if (isCacheValid  && !isNotCp2) {
      SubscriberRegistry.debug("Prefetch: podcast shows cache is valid")
      SubscriberRegistry.debug("Prefetch: podcast shows completed, ${(currentTimeMillis() - startTime)}ms")
      return
    }
    val shows = podcastRepository.updateSubscriptionFlag(true)
    // A failure leaves both timestamps untouched, so the next run retries.
    if (!shows.isFailure) {
      // getOrThrow cannot throw here because failure was already excluded. An empty result writes
      // no timestamps.
      if (!shows.getOrThrow().isEmpty()) {
        contentRepository.setPrefetchTimestamp(PrefetchFlagType.PODCAST_SHOWS_PREFETCH, currentTimeMillis())
        // Resetting the episodes timestamp makes the next episodes prefetch fetch again.
        contentRepository.setPrefetchTimestamp(PrefetchFlagType.PODCAST_EPISODES_PREFETCH, 0L)
      } else {
        SubscriberRegistry.debug("Prefetch: podcast shows is empty")
      }
    }
    SubscriberRegistry.debug("Prefetch: podcast shows completed, ${(currentTimeMillis() - startTime)}ms")
  }
}
