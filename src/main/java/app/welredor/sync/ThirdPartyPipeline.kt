/*
 * Builds the third-party sync pipeline for one store, chosen by kind. Kind 0 turns an alias map
 * into an observable of audience matches: the cached or live result from AudienceMatchingCall
 * comes first, then requests driven by state changes. Other kinds take an (aliases, source) pair
 * and publish the aliases. When the source is API, they also start a tracking chain on the tracker
 * and push the aliases to its trackedData.
 */
package app.welredor.sync

import config.DefaultConfigProvider
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import mapping.FunctionWrapper
import mapping.ValueFunction

@Suppress("UNCHECKED_CAST")
class ThirdPartyPipeline(
    @JvmField val owner: SoltaVanStore,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 0 expects an alias map and returns an observable; any other kind expects a (aliases,
     * SoltaVanSource) pair.
     */
    override fun invoke(e: Any?): Any? {
        when (kind) {
            0 -> {
                val aliases = e as Map<String, String>
                val provider = owner.provider
                // Emits the cached match first, then follows with the live requests after a short delay
                val cached = Single.defer(
                    AudienceMatchingCall(provider, aliases, 1) as Callable<SingleSource<Any?>>
                ).toObservable()
                // concatWith subscribes to the timer only after the first single completes. Its
                // value is therefore emitted before any state-driven request, and those requests
                // start at least 100 ms later.
                val delayed = Single.timer(100L, TimeUnit.MILLISECONDS)
                    .flatMapObservable(
                        FunctionAdapter(AudienceMatchingSteps(provider, aliases, 1), 4)
                            as Function<Long, ObservableSource<Any?>>
                    )
                // subscribeOn moves the subscription, including the deferred call inside
                // Single.defer, onto e_2.c.
                return cached.concatWith(delayed).subscribeOn(io.reactivex.schedulers.e_2.c)
            }
            else -> {
                val (first, second) = e as Pair<*, *>
                val aliases = first as Map<String, String>
                val source = second as SoltaVanSource
                // The aliases are published for every source, before the API check.
                owner.aliasesUpdatedStreams.onNext(aliases)
                if (source == SoltaVanSource.API) {
                    val tracker = owner.soltaVanTracker
                    val states = tracker.stateProvider.states
                    val configs = (tracker.configProvider as DefaultConfigProvider).configs
                        .map(FunctionWrapper(ValueFunction(3), 27))
                    // Only the first state and config pair is used; firstOrError emits an error if
                    // the zipped stream completes before emitting.
                    val firstStateAndConfig = Observables.zip(states, configs).firstOrError()
                    val tracking = io.reactivex.internal.operators.single.f_2(
                        firstStateAndConfig,
                        FunctionWrapper(TrackingStep(tracker, aliases, 1), 28),
                        0
                    ).subscribeOn(io.reactivex.schedulers.e_2.c)
                    // The returned subscription is not kept, so nothing here cancels the tracking
                    // chain.
                    tracking.subscribeBy(TrackingCallback(tracker, 1), ValueFunction(4))
                    // trackedData receives the aliases once the tracking subscription has been set
                    // up, whatever the source of the states.
                    tracker.trackedData.onNext(aliases)
                }
                return Unit
            }
        }
    }
}
