/*
 * Dispatches on an integer to build or run one lifecycle piece for a WelredorSdk. The pieces are
 * shutdown, dependency startup, the debug action store, thin wrappers around the owner, and the
 * four audience caches. Branches 1 and 17 onward read owner.runningDependencies.get() when
 * invoked. Any index of 20 or more, or a negative one, takes the activations-cache branch.
 */
package app.sources

import app.sources.ActivationSource
import app.di2.AudienceMatchingCache
import collectors.DebugActionCollector
import concurrency.ScopeFactory
import debug.DebugActionStore
import dispatch.DispatcherLoader
import flowops.CombinedFlow
import flows.Flows
import flows.SharingStart
import lambdas.IndexedFunction
import app.provider2.ConfigProvider
import state.ScopedConfigObserver

// Builds the SDK component selected by [index].
internal class ManagerFactory(private val owner: WelredorSdk, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // On shutdown, sdkScope is cancelled first. Then ReactiveLoopStarter index 1, which
            // closes the closeable config provider, is wrapped and scheduled, and its subscription
            // is registered in owner.disposables.
            0 -> {
                ScopeFactory.cancel(owner.sdkScope, null)

                owner.disposables.a(
                    io.reactivex.rxkotlin.d_2.a(
                        io.reactivex.internal.operators.completable.c_2(ReactiveLoopStarter(owner, 1), 1)
                            .h(io.reactivex.schedulers.e_2.c),
                        SdkStartupStep(owner, 5),
                        io.reactivex.rxkotlin.d_2.c
                    )
                )
            }
            1 -> {
                // On startup, the metric update runs first. The running dependencies are then
                // initialized and the result subscribed with SdkStartupStep index 1, and the
                // returned StartedState holds that subscription.
                owner.metricUpdater.update(IndexedFunction(15))

                val dependencies = owner.runningDependencies.get()
                AudienceMatchingCache(dependencies)
                val startup = dependencies.initialize()
                val disposable = io.reactivex.rxkotlin.d_2.a(
                    AudienceMatchingCache(startup).value,
                    SdkStartupStep(owner, 1),
                    io.reactivex.rxkotlin.d_2.c
                )
                StartedState(owner, disposable)
            }
            2 -> DisposableCloser(owner)
            3 -> ScopeHolder(owner)
            4 -> ScopedConfigObserver(owner.configProvider, owner.sdkScope)
            5 -> {
                val debugActionProvider = owner.debugActionProvider
                val store = DebugActionStore()
                // The collector gets its own scope built from a new supervisor job and the
                // immediate dispatcher, not from sdkScope.
                val scope = ScopeFactory.newScope(
                    kotlin.coroutines.e_2.d(
                        ScopeFactory.newSupervisorJob(),
                        DispatcherLoader.dispatcher.immediate()
                    )
                )
                val state = Flows.mutableState(DebugActionStore.initialState().value)
                val actions = debugActionProvider.actions()
                val collector = DebugActionCollector(store, null, 3)
                // stateIn combines the mutable state, the provider's actions and the collector in
                // that scope, seeded with the store's initial state. The resulting state flow is
                // not kept, and the store itself is returned.
                Flows.stateIn(
                    CombinedFlow(8, state, actions, collector),
                    scope,
                    SharingStart.eagerly,
                    DebugActionStore.initialState()
                )
                store
            }
            6 -> ConfigProvider(owner.configProvider)
            7 -> ReactionSource(owner)
            8 -> ReactionTracker(owner)
            9 -> ComposableWrapperV2(owner)
            // Each argument is read from the owner at build time, with the composable wrapper
            // wrapped in AliasProvider2.
            10 -> ActivationSource(
                AliasProvider2(owner.composableWrapper),
                owner.pageTracker,
                owner.scopeHolder
            )
            11 -> ActivationSegmentsMapper(owner)
            12 -> MediaSource(owner)
            13 -> PlaceholderPainter(owner)
            14 -> CohortSource(owner)
            15 -> Arrangement(owner)
            16 -> ComponentProvider(owner)
            17 -> {
                // Branches 17 to 19 and the final branch share one pattern: each reads the running
                // dependencies and wraps one of their lazy caches, which forces that cache to be
                // created.
                val dependencies = owner.runningDependencies.get()
                AudienceMatchingCache(dependencies)
                AudienceMatchingCache(dependencies.segmentsCache.value)
            }
            18 -> {
                val dependencies = owner.runningDependencies.get()
                AudienceMatchingCache(dependencies)
                AudienceMatchingCache(dependencies.reactionsCache.value)
            }
            19 -> {
                val dependencies = owner.runningDependencies.get()
                AudienceMatchingCache(dependencies)
                AudienceMatchingCache(dependencies.cohortsCache.value)
            }
            else -> {
                val dependencies = owner.runningDependencies.get()
                AudienceMatchingCache(dependencies)
                AudienceMatchingCache(dependencies.activationsCache.value)
            }
        }
    }
}
