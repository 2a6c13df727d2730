/*
 * Fetches audience matches for a set of identities and records them in the cache. An empty
 * identity map returns early with a value built from an empty map and BannerAdComponents.CACHE,
 * without any API call. Otherwise the API call from AudienceMatchingCallable case 2 is mapped with
 * StateMapper(22), stored through AudienceMatchingFunction case 4, then mapped with
 * StateMapper(23).
 */
package app.query.cache

import app.analytics6.UserIdProvider
import app.bridge3.SessionTracker
import app.di2.AudienceMatchingCache
import app.playback3.StateMapper
import app.network4.PushGateway
import com.welredor.android.thirdparty.api.AudienceMatchingApi
import io.reactivex.y

/**
 * Holds the collaborators that the audience-matching callables and functions read directly from
 * its fields.
 */
class AudienceMatchingRepository(
  val api: AudienceMatchingApi,
  val sessionIdProvider: SessionTracker,
  val repository: AudienceMatchingCache,
  val networkErrorHandler: PushGateway,
  val userIdProvider: UserIdProvider,
) {
  fun fetchAudienceMatching(map: Map<String, String>): y<*> {
    if (map.isEmpty()) {
      return y.e(emptyMap<String, String>() to BannerAdComponents.CACHE)
    }
    val request = AudienceMatchingCallable(this, map, 2)
    val requestSingle = io.reactivex.internal.operators.single.c_2(request, 0)
    val responseMapper = StateMapper(22)
    val responseFunction = ArticleCardFlyTitleKt(responseMapper, 14)
    val mappedResponse = io.reactivex.internal.operators.single.f_2(requestSingle, responseFunction, 1)
    // Case 4 reaches the default branch, which stores Pair(map, audiences) for later cache reads.
    val storeFunction = AudienceMatchingFunction(this, map, 4)
    val storeConsumer = ArticleCardFlyTitleKt(storeFunction, 15)
    val stored = io.reactivex.internal.operators.single.d_2(mappedResponse, storeConsumer, 1)
    val resultMapper = StateMapper(23)
    val resultFunction = ArticleCardFlyTitleKt(resultMapper, 16)
    val result = io.reactivex.internal.operators.single.f_2(stored, resultFunction, 1)
    return result
  }
}
