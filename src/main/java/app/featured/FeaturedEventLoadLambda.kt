package app.featured

import app.collections3.ForwardingCollector
import combining.CombinedFlow
import app.entitlement.iap.Entitlements
import featured.FeaturedEventLoader
import featuredflow.FeaturedFlowBlock
import flowsupport.FallbackFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import app.logging.Logger
import reload.ReloadEvent

/**
 * Loads the featured event each time the upstream emits. When the entitlement has changed and the
 * loader asks for it, the entitled flow is used instead of the combined one.
 */
class FeaturedEventLoadLambda(
  private val loader: FeaturedEventLoader,
  private val currentEntitlement: Ref.ObjectRef<Entitlements?>,
  private val param: RefreshParam
) : suspend (FlowCollector<Any?>, ReloadEvent) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Any?>, event: ReloadEvent) {
    val entitlement = loader.entitlementsFetcher.getCurrentEntitlements()
    Logger.debug("currentEntitlement = $entitlement")
    // Compare before overwriting, because the ref keeps the value from the previous emission.
    // Storing first would make this always false.
    val entitlementChanged = currentEntitlement.element != entitlement
    currentEntitlement.element = entitlement

    val eventFlow = loader.eventUseCase.execute(Unit)
    // A failed lookup falls back to an empty value flow
    val insiderFlow = loader.insiderRepository.fetchTitles(true).getOrElse { FallbackFlow(null, 11) }

    // If the ref starts as null, any non-null entitlement on the first call counts as a change.
    val source = if (entitlementChanged && loader.shouldReloadForEntitlement()) {
      flow(FeaturedFlowBlock(insiderFlow, eventFlow, loader, null, 18))
    } else {
      Logger.debug("Load featured event :: force refresh = ${param.forceRefresh}")
      CombinedFlow(insiderFlow, eventFlow, FeaturedEventCombiner(loader, null, 1), 6)
    }
    // Both branches feed the same forwarding collector, so the downstream collector sees the same
    // path whichever source was chosen.
    source.collect(ForwardingCollector(7, collector, loader))
  }
}
