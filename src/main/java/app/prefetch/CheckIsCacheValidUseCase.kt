/*
 * Decides whether one prefetch kind's data is still fresh by comparing the time since its stored
 * prefetch timestamp with a duration taken from remote config.
 */
package app.prefetch

import app.remoteconfig2.RemoteConfigSource
import app.content.status.ContentPlatformPrefs
import app.remoteconfig4.PrefetchFlagType
import java.lang.System.currentTimeMillis

class CheckIsCacheValidUseCase(
  private val contentRepository: ContentPlatformPrefs,
  private val configRepository: RemoteConfigSource
) {
  fun isCacheValid(prefetchFlagType: PrefetchFlagType): Boolean {
    val lastPrefetchTs = contentRepository.sharedPrefsHelper.getLong(
        CACHE_KEY + prefetchFlagType.key, 0L
    )
    // A missing timestamp reads as 0, so the elapsed time is the whole clock value and the cache
    // counts as stale. Example: now 10000, stored 4000, limit 6000 gives 6000 <= 6000, which is
    // valid.
    return currentTimeMillis() - lastPrefetchTs <= configRepository.getLastUpdateMillis()
  }

  private companion object {
    const val CACHE_KEY = "lastPrefetchTs-"
  }
}
