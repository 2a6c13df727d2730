/*
 * Collects the article ids of every home collection unless the home cache is still fresh. invoke
 * puts them into WorkManager Data under "param-home-teg-ids". The type carried in Param is never
 * read by prefetchHome. After a fetch, the home prefetch timestamp is refreshed.
 */
package app.prefetch

import androidx.work.Data
import app.content.status.ContentPlatformPrefs
import app.home.collection.HomeType
import app.logging4.SubscriberRegistry
import app.remoteconfig4.PrefetchFlagType
import homedata.HomeCollectionsSource
import java.lang.System.currentTimeMillis

class PrefetchHomeUseCase(
  private val homeTocIdsUseCase: HomeCollectionsSource,
  private val checkIsCacheValidUseCase: CheckIsCacheValidUseCase,
  private val contentRepository: ContentPlatformPrefs,
) {
  /** The home's article ids as the home worker's output (the article prefetch's input). */
  suspend operator fun invoke(type: HomeType): Data.Builder =
    Data.Builder().putStringArray("param-home-teg-ids", prefetchHome(Param(type)).toTypedArray())

  suspend fun prefetchHome(param: Param): List<String> {
    SubscriberRegistry.debug("Prefetch: home fetch start")
    val startTime = currentTimeMillis()
    val prefetchFlagType = PrefetchFlagType.HOME_PREFETCH
    val isCacheValid = checkIsCacheValidUseCase.isCacheValid(prefetchFlagType)
    val ids = when {
      isCacheValid -> {
        SubscriberRegistry.debug("Prefetch: home cache is valid")
        // A fresh cache returns an empty list, so the output key holds an empty array.
        emptyList()
      }
      else -> {
        // Collection order is kept, each collection's items follow in turn, and any duplicate
        // tegIds stay in the list.
        val ids = homeTocIdsUseCase.homeCollections().flatMap { collection -> collection.itemValues.map { it.coreData.tegId } }
        // Runs only if homeCollections returns normally; a thrown error leaves the old timestamp
        // in place.
        contentRepository.setLastPrefetchTs(prefetchFlagType, currentTimeMillis())
        ids
      }
    }

    val endTime = (currentTimeMillis() - startTime)
    SubscriberRegistry.debug("Prefetch: home fetch completed (${ids.size} id's,  ${endTime}ms)")
    return ids
  }

}
