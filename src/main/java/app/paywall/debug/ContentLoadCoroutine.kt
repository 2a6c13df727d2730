/*
 * Runs a paywall simulation on the view model for one content type, picked by id, and passes the
 * result back to it. Each branch reads the current debug state twice. The first read maps the
 * account entitlement status to its key, and the second takes the IAP subscription status. Both
 * values go to the simulator.
 */
package app.paywall.debug

import entitlement.ContentType
import kotlinx.coroutines.CoroutineScope

/**
 * Simulates the paywall for one content type (picked by [id]) with the current debug state
 * and hands the result back to the view model.
 */
internal class ContentLoadCoroutine(
    private val viewModel: PaywallDebugViewModel,
    private val id: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            0 -> {
                // If entitlementStatusKeys has no entry for the status, the simulator receives an
                // empty string instead of null.
                val key = PaywallDebugViewModel.entitlementStatusKeys[viewModel.stateStore().state.value.accountEntitlementStatus]
                val result = viewModel.paywallSimulator.simulate(
                    ContentType.PODCAST,
                    key ?: "",
                    viewModel.stateStore().state.value.iapSubscriptionStatus,
                )
                // This call runs only after the suspending simulate call returns.
                viewModel.onPaywallResult(result)
            }
            1 -> {
                val key = PaywallDebugViewModel.entitlementStatusKeys[viewModel.stateStore().state.value.accountEntitlementStatus]
                val result = viewModel.paywallSimulator.simulate(
                    ContentType.INSIDER,
                    key ?: "",
                    viewModel.stateStore().state.value.iapSubscriptionStatus,
                )
                viewModel.onPaywallResult(result)
            }
            else -> {
                val key = PaywallDebugViewModel.entitlementStatusKeys[viewModel.stateStore().state.value.accountEntitlementStatus]
                val result = viewModel.paywallSimulator.simulate(
                    ContentType.ARTICLE,
                    key ?: "",
                    viewModel.stateStore().state.value.iapSubscriptionStatus,
                )
                viewModel.onPaywallResult(result)
            }
        }
    }
}
