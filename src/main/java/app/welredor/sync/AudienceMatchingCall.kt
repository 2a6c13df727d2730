/*
 * Picks one audience-matching step by kind. Kind 0 reads the cached matches for the given aliases.
 * Kind 1 builds a live request that falls back to the cache. Any other kind calls the API
 * directly. Only kind 0 returns a plain map; kinds 1 and above return reactive sources, which
 * callers such as Single.defer in ThirdPartyPipeline cast to the source type they need.
 */
package app.welredor.sync

import com.welredor.android.thirdparty.api.model.AudienceMatchingRequestBody
import com.welredor.android.thirdparty.api.model.Identity
import conversions.toPossible
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import optional.Absent
import optional.Possible
import optional.Present

@Suppress("UNCHECKED_CAST")
class AudienceMatchingCall(
    @JvmField val provider: SoltaVanProvider,
    @JvmField val aliases: Map<String, String>,
    @JvmField val kind: Int
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                // The cached pair holds (aliases, matches); it counts only for the same aliases
                var cached: Possible<Any?> = provider.cache.get().toPossible()
                // A cached pair whose first element differs from aliases is treated as a miss; for
                // example, a pair cached for {a=1} is dropped when the call is made with {a=2}.
                cached = when (cached) {
                    is Absent -> cached
                    is Present -> if ((cached.value as Pair<*, *>).first == aliases) Present(cached.value) else Absent
                }
                cached = when (cached) {
                    is Absent -> cached
                    is Present -> Present((cached.value as Pair<*, *>).second)
                }
                // A miss yields an empty map rather than an error, so downstream steps receive a
                // value either way.
                return when (cached) {
                    is Absent -> emptyMap<String, String>()
                    is Present -> cached.value
                }
            }
            1 -> {
                // Live request, falling back to the cached matches on error
                val matching = provider.requestMatching(aliases)
                // The fallback reads the cache through AudienceMatchingSteps kind 2, which ignores
                // its input, so the thrown error passed in by onErrorResumeNext is discarded.
                val fallback = FunctionAdapter(AudienceMatchingSteps(provider, aliases, 2), 5)
                return matching.onErrorResumeNext(
                    fallback as Function<Throwable, SingleSource<Map<String, String>>>
                )
            }
            else -> {
                val api = provider.api
                val apiKey = provider.credentials.apiKey()
                // Each alias entry becomes one Identity built from its key and value, in map
                // iteration order; the list is sized to the map up front.
                val identities = ArrayList<Identity>(aliases.size)
                for (entry in aliases.entries) {
                    val value = entry.value
                    val key = entry.key
                    identities.add(Identity(key, value))
                }
                return api.getAudienceMatching(apiKey, AudienceMatchingRequestBody(identities))
            }
        }
    }
}
