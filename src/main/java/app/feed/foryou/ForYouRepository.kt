/*
 * Fetches the For You feed on the given I/O dispatcher, passing each argument unchanged to the API
 * service and returning a Result instead of throwing.
 */
package app.feed.foryou

import com.priraro.liskov.core.network.restapi.ForYouApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ForYouRepository(
  private val ioDispatcher: CoroutineDispatcher,
  private val forYouApiService: ForYouApiService,
) {
  suspend fun fetchForYou(
    useCache: Boolean?,
    addDisplayName: Boolean?,
    sortType: String?,
    limitsRelatedContentToEc: Boolean?,
  ): Result<ForYouResponse> =
    withContext(ioDispatcher) {
      // Any exception from the service call becomes a failed Result here.
      runCatching {
        forYouApiService.getForYouSuspend(
          intelligentPersonalisationLive = useCache,
          intelligentPersonalisationComingSoon = addDisplayName,
          sort = sortType,
          relatedContentLinksAreECOnly = limitsRelatedContentToEc,
        )
      }
    }
}
