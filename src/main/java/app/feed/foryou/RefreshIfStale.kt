package app.feed.foryou

import app.content.ContentParams
import app.entitlement.ui.LiskovResult
import app.entitlement.ui.Success
import app.error.ErrorType
import sdk.error.TypedException as ApolloFailure

suspend fun refreshIfStale(
    repository: ForYouFeedRepository,
    forceRefresh: Boolean,
    request: ContentParams,
): LiskovResult<Unit> {
  val dao = repository.feedDao
  val isDeviceOnline = repository.deviceStateRepository.isOnline()

  // A forced refresh or an empty cache always goes to the network and returns its result.
  if (forceRefresh || !dao.hasCachedFeed()) {
    // When offline, this fails with NETWORK_OFFLINE without trying the network.
    return if (!isDeviceOnline) {
      val exception = ApolloFailure(ErrorType.NETWORK_OFFLINE)
      LiskovResult.Error(exception)
    } else {
      repository.fetchFeedResponse(request)
    }
  }

  val timestamp = dao.getLastFetchedAt()
  // One hour: 60 × 60 × 1000 = 3,600,000 ms.
  val cacheMaxAge = 3_600_000L
  // A missing timestamp counts as infinitely old, so the cache is stale.
  val cacheAge = timestamp?.let {
    System.currentTimeMillis() - it
  } ?: Long.MAX_VALUE
  // A feed exactly one hour old is already stale.
  val isStale = cacheAge >= cacheMaxAge

  // A cached feed is refreshed in place when online; the caller always gets Success.
  val shouldRefresh = isDeviceOnline && (isStale || repository.isFeedSubscriptionUnchanged(request))
  if (shouldRefresh) {
    repository.fetchFeedResponse(request)
  }
  return Success(Unit)
}
