/*
 * Reducer that builds the next paywall debug state from the current one by copying in a single
 * field taken from the triggering interaction, leaving every other field unchanged.
 */
package app.paywall.debug

/**
 * Applies the value carried by [interaction] to the paywall debug state; [id] picks the field.
 */
internal class StateUpdateReducer(
    private val interaction: PaywallDebugInteraction,
    private val id: Int,
) : (PaywallDebugUiState) -> PaywallDebugUiState {

    override fun invoke(state: PaywallDebugUiState): PaywallDebugUiState {
        return when (id) {
            // The cast must match id. Any id outside 0 to 4 expects an
            // AccountEntitlementStatusSelected, and a mismatch throws ClassCastException.
            0 -> state.copy(isSimulatedDataChecked = (interaction as SimulatedDataToggled).isChecked)
            1 -> state.copy(isFreeArticlesConsumedChecked = (interaction as FreeArticlesConsumedToggled).isChecked)
            2 -> state.copy(iapSubscriptionStatus = (interaction as IapSubscriptionStatusSelected).status)
            3 -> state.copy(currentActivePaymentTerm = (interaction as PaymentTermSelected).paymentTerm)
            4 -> state.copy(paywallEntitlementPricingOverride = (interaction as PricingOverrideSelected).pricingOverride)
            else -> state.copy(accountEntitlementStatus = (interaction as AccountEntitlementStatusSelected).status)
        }
    }
}
