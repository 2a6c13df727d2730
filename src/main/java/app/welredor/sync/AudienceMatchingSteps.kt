/*
 * Provides the reactive steps of audience matching, chosen by kind: a cached read (kinds 0 and 2),
 * re-requesting on state changes (1), a live request with a cache fallback (3), and storing the
 * result (any other kind). Steps link to each other through FunctionAdapter, so kind 1 runs kind 3
 * and kind 3 falls back to kind 0 on error. The stored (aliases, matches) pair is the shape
 * AudienceMatchingCall kind 0 checks when it reads the cache.
 */
package app.welredor.sync

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import mapping.ValueFunction

@Suppress("UNCHECKED_CAST")
class AudienceMatchingSteps(
    @JvmField val provider: SoltaVanProvider,
    @JvmField val aliases: Map<String, String>,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Reads the cached matches
                val fromCache = Single.fromCallable(AudienceMatchingCall(provider, aliases, 0))
                // The cached map is passed through ValueFunction(7), using adapter kind 7, before
                // it is emitted.
                return fromCache.map(FunctionAdapter(ValueFunction(7), 7))
            }
            1 -> {
                // Requests again on every state change after the current one
                val updates = provider.stateProvider.states.skip(1L)
                // switchMapSingle drops the request still in flight when a newer state arrives, so
                // only the latest state's request emits.
                return updates.switchMapSingle(
                    FunctionAdapter(AudienceMatchingSteps(provider, aliases, 3), 6)
                        as Function<Any?, SingleSource<Any?>>
                )
            }
            2 -> {
                // Same as kind 0; this is the kind AudienceMatchingCall kind 1 uses as its error
                // fallback.
                val fromCache = Single.fromCallable(AudienceMatchingCall(provider, aliases, 0))
                return fromCache.map(FunctionAdapter(ValueFunction(7), 7))
            }
            3 -> {
                val matching = provider.requestMatching(aliases).c(provider.networkHandler.handle())
                // The fallback is attached after c is applied, so it catches errors raised by the
                // request or by that stage.
                return matching.onErrorResumeNext(
                    FunctionAdapter(AudienceMatchingSteps(provider, aliases, 0), 3)
                        as Function<Throwable, SingleSource<Map<String, String>>>
                )
            }
            else -> {
                // Stores the matches together with the aliases they were fetched for; an input
                // that is not a map fails the cast.
                provider.cache.store(Pair(aliases, o as Map<String, String>))
                return Unit
            }
        }
    }
}
