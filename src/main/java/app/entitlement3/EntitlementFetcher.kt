/*
 * Fetches the current entitlement status, records it in the shared entitlementRef, and chooses the
 * source of states. If the status differs from the one held before and caching is enabled, the
 * source emits one cached state. Otherwise it emits the insider hub data each time it or the
 * refresh trigger emits. Each state then passes through three nested MappingCollector stages
 * before reaching the caller's collector. The Ref keeps its value between calls, so each call
 * compares against the status fetched by the previous one.
 */
package app.entitlement3

import app.components.MultiRoleComponent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import logging.Logger3

/**
 * Fetches entitlement status and merges it with insider hub data.
 */
class EntitlementFetcher(
    private val repository: MultiRoleComponent,
    private val entitlementRef: Ref.ObjectRef<Any?>,
    private val settings: ComponentProvider
) {
    /**
     * Collects entitlement and insider hub data, yielding a combined state.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        item: Any?
    ) {
        // The flag is read once per invocation, so a change in settings takes effect only on the
        // next call.
        val forceRefresh: Boolean = settings.flag
        val latestEntitlement = repository.entitlementStatusUseCase.fetchStatus()
        Logger3.debug(
            "currentEntitlement = $latestEntitlement"
        )
        // Uses equals via !=, so an equal but distinct status object counts as unchanged; on the
        // first call the comparison is against whatever the Ref was created with.
        val entitlementChanged = entitlementRef.element != latestEntitlement
        // Stored before any flow is collected, so the next call compares against this status even
        // if collection below throws.
        entitlementRef.element = latestEntitlement

        val source: Flow<Any?> = if (entitlementChanged && MultiRoleComponent.isCacheEnabled(repository)) {
            flow {
                emit(MultiRoleComponent.loadCachedState(repository))
            }
        } else {
            Logger3.debug(
                "Get Insider Hub data :: force refresh = $forceRefresh"
            )
            val cymeDexFlow = repository.insiderRepository.getCymeDex(forceRefresh)
            val entitlementFlow = repository.refreshTrigger.observe(Unit)
            // combine waits until both flows have emitted once, then re-emits the latest hub on
            // every emission of either; distinctUntilChanged drops a trigger that yields an equal
            // hub.
            combine(cymeDexFlow, entitlementFlow) { hub, _ -> hub }.distinctUntilChanged()
        }

        // Each emitted state passes kind 0, then kind 1, then the final kind before reaching the collector.
        val mapped = object : Flow<Any?> {
            override suspend fun collect(collector: FlowCollector<Any?>) {
                // The outermost wrapper is kind 0, so values enter at kind 0 and leave through the
                // kind 2 stage into collector.
                source.collect(
                    MappingCollector(
                        MappingCollector(
                            MappingCollector(collector, repository, 2),
                            repository,
                            1
                        ),
                        repository,
                        0
                    )
                )
            }
        }
        // Suspends until the source flow completes, forwarding each mapped state to the caller.
        collector.emitAll(mapped)
    }
}
