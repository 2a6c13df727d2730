/*
 * Turns one debug UI state into the next by returning a copy with a single field replaced by the
 * event's value. actionType picks both the field and the event type that payload is cast to.
 */
package app.paywall5

// Applies the change carried by the event to the debug UI state; actionType selects the field.
class PaywallStateReducer(
    private val payload: PaywallDebugEvent,
    private val actionType: Int
) : (PaywallDebugUiState) -> PaywallDebugUiState {
    override fun invoke(state: PaywallDebugUiState): PaywallDebugUiState {
        val appIdsByStatus = PaywallDebugViewModel.APP_IDS_BY_STATUS
        // actionType and payload must agree; for example, 2 needs an IapSubscriptionStatusChanged,
        // or the cast throws. Any value outside 0 to 4 goes to the account entitlement case.
        return when (actionType) {
            0 -> state.copy(isSimulatedDataChecked = (payload as SimulatedDataCheckedChanged).isChecked)
            1 -> state.copy(isFreeArticlesConsumedChecked = (payload as FreeArticlesConsumedCheckedChanged).isChecked)
            2 -> state.copy(iapSubscriptionStatus = (payload as IapSubscriptionStatusChanged).status)
            3 -> state.copy(currentActivePaymentTerm = (payload as ActivePaymentTermChanged).term)
            4 -> state.copy(paywallEntitlementPricingOverride = (payload as PaywallEntitlementOverrideStatusChanged).pricingOverride)
            else -> state.copy(accountEntitlementStatus = (payload as AccountEntitlementStatusChanged).status)
        }
    }
}
