package app.prefetch

import app.graphql.builder.TypedWrapper
import app.home5.HomeTocIdsParam
import app.logging4.SubscriberRegistry
import app.remoteconfig2.PrefetchFlagType
import flow2.PrefetchPrefs
import java.lang.System.currentTimeMillis

class PrefetchHomeUseCase(
  private val homeTocIdsUseCase: TypedWrapper,
  private val checkIsCacheValidUseCase: CheckIsCacheValidUseCase,
  private val contentRepository: PrefetchPrefs,
) {
  suspend fun prefetchHome(param: Param): List<String> {
    SubscriberRegistry.debug("Prefetch: home fetch start")
    val startTime = currentTimeMillis()
    val prefetchFlagType = PrefetchFlagType.HOME_PREFETCH
    val isCacheValid = checkIsCacheValidUseCase.isCacheValid(prefetchFlagType)
    val ids = when {
      isCacheValid -> {
        SubscriberRegistry.debug("Prefetch: home cache is valid")
        // A valid cache returns an empty list rather than the previously fetched ids.
        emptyList()
      }
      else -> {
        val ids = homeTocIdsUseCase.getHomeCollectionTitles(HomeTocIdsParam(param.type))
        // The timestamp is written even when the fetched list is empty. It is skipped if the fetch
        // throws, so the next run retries.
        contentRepository.setPrefetchTimestamp(prefetchFlagType, currentTimeMillis())
        ids
      }
    }

    val endTime = (currentTimeMillis() - startTime)
    SubscriberRegistry.debug("Prefetch: home fetch completed (${ids.size} id's,  ${endTime}ms)")
    return ids
  }

}
