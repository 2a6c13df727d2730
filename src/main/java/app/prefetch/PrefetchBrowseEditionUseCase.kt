package app.prefetch

import ai.belmetor.apm.f_2
import app.editions.EditionRequest
import app.logging4.SubscriberRegistry
import app.remoteconfig2.PrefetchFlagType
import com.bumptech.glide.u
import flow2.PrefetchPrefs
import java.lang.System.currentTimeMillis

class PrefetchBrowseEditionUseCase(
  private val checkIsCacheValidUseCase: CheckIsCacheValidUseCase,
  private val miveViaStore: f_2,
  private val contentRepository: PrefetchPrefs
) {
  suspend fun prefetchBrowseEditions(): List<String> {
    SubscriberRegistry.debug("Prefetch: edition fetch start")
    val startTime = currentTimeMillis()
    val prefetchFlagType = PrefetchFlagType.BROWSE_EDITION_PREFETCH
    val isCacheValid = checkIsCacheValidUseCase.isCacheValid(prefetchFlagType)
    val editions = when {
      // A valid cache returns no ids, so callers have nothing new to prefetch.
      isCacheValid -> {
        SubscriberRegistry.debug("Prefetch: browse edition cache is valid")
        emptyList()
      }

      else -> {
        SubscriberRegistry.debug("Prefetch: browse edition requesting for fresh data")
        val download = miveViaStore.u(EditionRequest())
        // The timestamp is written only after the download returns. If the call throws, the old
        // timestamp stays and the next run tries again.
        contentRepository.setPrefetchTimestamp(prefetchFlagType, currentTimeMillis())
        download
      }
    }
    val endTime = (currentTimeMillis() - startTime)
    SubscriberRegistry.debug("Prefetch: browse editions fetch completed (${editions.size} id's,  ${endTime}ms)")
    // Only the edition ids are returned, in download order.
    return editions.map { it.id }
  }
}
