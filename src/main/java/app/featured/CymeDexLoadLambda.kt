/*
 * For each reload event, reads the current entitlements, records them in the shared ref and picks
 * a source. It takes the Insider Hub flow when entitlements changed and insider access holds;
 * otherwise it combines seasons with events. Each emission then passes three transform stages
 * before reaching the collector.
 */
package app.featured

import combining.CombinedFlow
import collectors.InsiderHubFlowBlock
import app.entitlement.iap.Entitlements
import cymedex.CymeDexLoader
import insiderseason.InsiderSeasonFlowBlock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import app.logging.Logger
import reload.ReloadEvent

/**
 * Loads the Insider Hub data each time the upstream emits and passes it through the
 * access, follow and state transformations.
 */
class CymeDexLoadLambda(
  private val loader: CymeDexLoader,
  private val currentEntitlement: Ref.ObjectRef<Entitlements?>,
  private val options: RefreshOptions
) : suspend (FlowCollector<Any?>, ReloadEvent) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Any?>, event: ReloadEvent) {
    val forceRefresh = options.forceRefresh
    val entitlement = loader.entitlementsFetcher.getCurrentEntitlements()
    Logger.debug("currentEntitlement = $entitlement")
    // Compared before the ref is overwritten; swapping these two lines would make unchanged always
    // true.
    val unchanged = currentEntitlement.element == entitlement
    currentEntitlement.element = entitlement

    // The first event after a change, with access, takes the hub branch; an unchanged entitlement
    // always takes the combined branch.
    val source = if (!unchanged && loader.hasInsiderAccess()) {
      flow(InsiderHubFlowBlock(loader, null, 12))
    } else {
      Logger.debug("Get Insider Hub data :: force refresh = $forceRefresh")
      val repository = loader.sectionRepository
      val seasons = flow(InsiderSeasonFlowBlock(repository, forceRefresh, null, 18))
      val events = loader.eventUseCase.execute(Unit)
      CombinedFlow(seasons, events, CymeDexCombiner(loader, null, 0), 6).distinctUntilChanged()
    }

    val stateCollector = StateTransformCollector(collector, loader, 2)
    val followCollector = StateTransformCollector(stateCollector, loader, 1)
    // Stages run outermost first: access (0), then follow (1), then state (2), into collector.
    source.collect(StateTransformCollector(followCollector, loader, 0))
  }
}
