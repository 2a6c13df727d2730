/*
 * Downloads browse editions unless the browse-edition cache is still fresh, and returns their ids.
 * invoke stores those ids in WorkManager Data under "param-browse-edition-ids". After a download
 * the prefetch timestamp is recorded, so later runs inside the freshness window skip the download.
 */
package app.prefetch

import androidx.work.Data
import app.content.status.ContentPlatformPrefs
import app.coroutine.blocks.WeeklyEditionsDependencies
import app.logging4.SubscriberRegistry
import app.remoteconfig4.PrefetchFlagType
import java.lang.System.currentTimeMillis

class PrefetchBrowseEditionUseCase(
  private val checkIsCacheValidUseCase: CheckIsCacheValidUseCase,
  private val miveViaStore: WeeklyEditionsDependencies,
  private val contentRepository: ContentPlatformPrefs
) {
  /** The browse editions' ids as the worker's output (BackgroundWorkLambda kind 24's body). */
  suspend operator fun invoke(): Data.Builder =
    Data.Builder().putStringArray("param-browse-edition-ids", prefetchBrowseEditions().toTypedArray())

  suspend fun prefetchBrowseEditions(): List<String> {
    SubscriberRegistry.debug("Prefetch: edition fetch start")
    val startTime = currentTimeMillis()
    val prefetchFlagType = PrefetchFlagType.BROWSE_EDITION_PREFETCH
    val isCacheValid = checkIsCacheValidUseCase.isCacheValid(prefetchFlagType)
    val editions = when {
      isCacheValid -> {
        SubscriberRegistry.debug("Prefetch: browse edition cache is valid")
        // A fresh cache yields no ids at all, not the previously fetched ones.
        emptyList()
      }

      else -> {
        SubscriberRegistry.debug("Prefetch: browse edition requesting for fresh data")
        val download = miveViaStore.editions(1)
        // The timestamp is written only after editions returns. If that call throws, the exception
        // leaves this method and the next run tries again.
        contentRepository.setLastPrefetchTs(prefetchFlagType, currentTimeMillis())
        download
      }
    }
    val endTime = (currentTimeMillis() - startTime)
    SubscriberRegistry.debug("Prefetch: browse editions fetch completed (${editions.size} id's,  ${endTime}ms)")
    // Only the ids leave this method; the edition objects are dropped.
    return editions.map { it.id }
  }
}
