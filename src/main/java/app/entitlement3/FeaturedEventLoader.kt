/*
 * Resolves the current entitlement, picks how to build the featured-event stream, and collects it
 * into the receiving collector through a ForwardingCollector. The last entitlement seen lives in
 * the shared Ref, so callers must pass the same Ref on each call for change detection to work.
 */
package app.entitlement3

import app.account.AccountInfo
import app.ads4.AdParamsBuilder
import app.collectors.ForwardingCollector
import app.entitlement.iap.EntitlementStatus
import app.fallback.FallbackFlow
import app.featured.FeaturedEventFlowBlock
import app.flowops.CombinedFlow
import app.logging.Logger
import flow.BlockFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import flow.FlowUtils
import kotlin.jvm.internal.Ref

/**
 * Loads the featured event for the current entitlement and emits the results into this collector.
 */
internal suspend fun FlowCollector<Any?>.loadFeaturedEvent(
    params: AdParamsBuilder,
    accountInfo: AccountInfo,
    currentEntitlementRef: Ref.ObjectRef<EntitlementStatus>,
    refresh: BlockquoteBodyItemContent,
) {

    val currentEntitlement = params.getEntitlementUseCase.invoke()
    Logger.tree.debug("currentEntitlement = $currentEntitlement")

    // Compare before the assignment below overwrites the ref with this entitlement.
    val isNewEntitlement = currentEntitlementRef.element != currentEntitlement
    currentEntitlementRef.element = currentEntitlement

    val eventListFlow: Flow<Any?> = params.observeEventsUseCase.observe(Unit)

    // A failed lookup falls back to a placeholder flow
    val featuredEventFlow: Flow<Any?> =
        params.eventRepository.getFeaturedEvent(true).getOrElse { FallbackFlow(null, 13) }

    // Reload needs both a changed entitlement and shouldReload(); otherwise the two flows are
    // always combined.
    val combineResult: Flow<Any?> =
        if (isNewEntitlement && params.shouldReload()) {
            BlockFlow(FeaturedEventFlowBlock(featuredEventFlow, eventListFlow, params, null, 7))
        } else {
            // refresh is read only here, for logging.
            Logger.tree.debug("Load featured event :: force refresh = ${refresh.forceRefresh}")
            CombinedFlow(8, featuredEventFlow, eventListFlow, FeaturedEventCombiner(params, null, 1))
        }

    FlowUtils.ensureActive(this)
    combineResult.collect(ForwardingCollector(14, this, params))
}
