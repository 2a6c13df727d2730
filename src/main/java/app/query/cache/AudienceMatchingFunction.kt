/*
 * Supplies the functions that the audience-matching chains apply, chosen by caseId. Cases 0 and 2
 * are identical: each builds a cache read through AudienceMatchingCallable case 0 and maps it with
 * StateMapper(21). Case 1 ignores its input and starts a fresh fetch from case 3 for every session
 * id after the first. Case 3 fetches, passes the result through the network error handler's token
 * single and falls back to case 0. The default case stores the fetched audiences.
 */
package app.query.cache

import app.playback3.StateMapper

// caseId selects the work: 0 and 2 fall back to the cache, 1 refetches on session changes,
// 3 fetches with error handling, anything else stores the fetched audiences
class AudienceMatchingFunction(val audienceMatchingRepository: AudienceMatchingRepository, val identities: Map<String, String>, val caseId: Int) : Function1<Any?, Any?> {
  override fun invoke(input: Any?): Any? {
    when (caseId) {
      0 -> {
        val cacheReader = AudienceMatchingCallable(audienceMatchingRepository, identities, 0)
        val cacheSingle = io.reactivex.internal.operators.single.c_2(cacheReader, 1)
        val mapper = StateMapper(21)
        val mapFunction = ArticleCardFlyTitleKt(mapper, 13)
        val mapped = io.reactivex.internal.operators.single.f_2(cacheSingle, mapFunction, 1)
        return mapped
      }
      1 -> {
        val sessionIdProvider = audienceMatchingRepository.sessionIdProvider
        // skip(1) drops the first emitted session id, so only later session changes start a
        // refetch.
        val sessionChanges = sessionIdProvider.sessionIdObservable.skip(1)
        val fetchFunction = AudienceMatchingFunction(audienceMatchingRepository, identities, 3)
        // switchMapSingle drops the fetch still running when a newer session id arrives.
        val switched = sessionChanges.switchMapSingle(ArticleCardFlyTitleKt(fetchFunction, 12))
        return switched
      }
      2 -> {
        val cacheReader = AudienceMatchingCallable(audienceMatchingRepository, identities, 0)
        val cacheSingle = io.reactivex.internal.operators.single.c_2(cacheReader, 1)
        val mapper = StateMapper(21)
        val mapFunction = ArticleCardFlyTitleKt(mapper, 13)
        val mapped = io.reactivex.internal.operators.single.f_2(cacheSingle, mapFunction, 1)
        return mapped
      }
      3 -> {
        val fetched = audienceMatchingRepository.fetchAudienceMatching(identities)
        val handled = fetched.c(audienceMatchingRepository.networkErrorHandler.getTokenSingle())
        val fallback = AudienceMatchingFunction(audienceMatchingRepository, identities, 0)
        val fallbackFunction = ArticleCardFlyTitleKt(fallback, 9)
        val resumed = io.reactivex.internal.operators.single.f_2(handled, fallbackFunction, 3)
        return resumed
      }
      else -> {
        // The stored pair keys these audiences by the identities they were fetched for, which is
        // what AudienceMatchingCallable case 0 compares against.
        val audiences = input as Map<String, String>
        audienceMatchingRepository.repository.store(Pair(identities, audiences))
        return Unit
      }
    }
  }
}
