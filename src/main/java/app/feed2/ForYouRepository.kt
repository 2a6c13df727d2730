/*
 * Runs each API service feed call on the injected dispatcher and wraps it in a Result, so callers
 * get thrown exceptions as failures rather than propagated errors.
 */
package app.feed2

import com.priraro.liskov.core.network.restapi.ForYouApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ForYouRepository(
  val ioDispatcher: CoroutineDispatcher,
  val apiService: ForYouApiService,
) {
  suspend fun fetchFeed(): Result<FeedEnvelope> = withContext(ioDispatcher) {
    runCatching { apiService.getForYouFeed() }
  }

  suspend fun fetchItemPage(page: Int, pageSize: String, sort: String): Result<FeedEnvelope> =
    withContext(ioDispatcher) {
      runCatching { apiService.getForYouItems(page, pageSize, sort) }
    }

}
