/*
 * Runs one of three audience-matching jobs, chosen by caseId. Case 0 reads the cached pair of
 * identities and audiences and returns the audiences only when the cached identities equal this
 * instance's identities. Case 1 wraps the repository fetch so that AudienceMatchingFunction case 2
 * can fall back to the cache. The default case sends the current user id and the identities to the
 * API.
 */
package app.query.cache

import app.bugs.toOptional
import app.errors.NoWhenBranchException
import app.optional.EmptyValue
import app.optional.ErrorHolder
import app.optional.MaybeSome
import com.welredor.android.thirdparty.api.model.AudienceMatchingRequestBody
import com.welredor.android.thirdparty.api.model.Identity
import java.util.concurrent.Callable

// caseId selects the work: 0 reads the cache, 1 fetches with a cache fallback, anything else calls the API
class AudienceMatchingCallable(val audienceMatchingRepository: AudienceMatchingRepository, val identities: Map<String, String>, val caseId: Int) : Callable<Any?> {
  override fun call(): Any? {
    when (caseId) {
      0 -> {
        // Cached audiences are used only when they were stored for the same identities
        var cached: ErrorHolder<*> = audienceMatchingRepository.repository.get().toOptional()
        // An empty cache skips the identity check and falls through to the empty-map result.
        if (cached !is EmptyValue) {
          if (cached !is MaybeSome<*>) {
            throw NoWhenBranchException(0)
          }
          val entry = cached.value
          // The comparison uses map equality, so a cached {email=a} matches a requested {email=a},
          // but a requested {email=a, id=b} does not and becomes a miss.
          cached = if ((entry as Pair<*, *>).first == identities) MaybeSome(entry) else EmptyValue
        }
        if (cached !is EmptyValue) {
          if (cached !is MaybeSome<*>) {
            throw NoWhenBranchException(0)
          }
          // Only the audiences half of the stored pair is kept.
          val audiences = (cached.value as Pair<*, *>).second as Map<*, *>
          cached = MaybeSome(audiences)
        }
        val result: Any?
        if (cached is EmptyValue) {
          // A cache miss and an identity mismatch both give an empty map, not an error.
          result = emptyMap<Any?, Any?>()
        } else {
          if (cached !is MaybeSome<*>) {
            throw NoWhenBranchException(0)
          }
          result = cached.value
        }
        return result as Map<*, *>
      }
      1 -> {
        val fetched = audienceMatchingRepository.fetchAudienceMatching(identities)
        // Fallback case 2 reads the cache again for the same identities.
        val fallback = AudienceMatchingFunction(audienceMatchingRepository, identities, 2)
        val resumed = io.reactivex.internal.operators.single.f_2(fetched, ArticleCardFlyTitleKt(fallback, 11), 3)
        return resumed
      }
      else -> {
        val api = audienceMatchingRepository.api
        val userId = audienceMatchingRepository.userIdProvider.userId()
        // Each entry becomes one Identity, so {email=x} gives Identity(email, x). The repository
        // never builds this case for an empty map.
        val identityList = identities.entries.map { (key, value) -> Identity(key, value) }
        val response = api.getAudienceMatching(userId, AudienceMatchingRequestBody(identityList))
        return response
      }
    }
  }
}
