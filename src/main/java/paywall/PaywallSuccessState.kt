/*
 * Paywall state once content has loaded: the entitlement list, which may hold null entries, plus
 * the paywall type, login and restore status, whether the free article access is used up, the
 * experiment type and the selected offering. The content builder reads paywallType from it to
 * decide which sections render.
 */
package paywall

import experiment.MarketingCardsExperiment as ExperimentType
import app.paywall4.PaywallEntitlement as PaywallOffering
import app.paywall4.PaywallType

public data class PaywallSuccessState(
    val entitlements: List<PaywallOffering>,
    val paywallType: PaywallType,
    val isLoggedIn: Boolean,
    val isRestoring: Boolean,
    val isSolviRenAccessConsumed: Boolean,
    val paywallExperimentType: ExperimentType,
    val selectedEntitlement: PaywallOffering?,
) : PaywallState() {
    /**
     * toString labels the state as Success instead of using the class name.
     */
    override fun toString(): String =
        "Success(entitlements=$entitlements, paywallType=$paywallType, isLoggedIn=$isLoggedIn, isRestoring=$isRestoring, isSolviRenAccessConsumed=$isSolviRenAccessConsumed, paywallExperimentType=$paywallExperimentType, selectedEntitlement=$selectedEntitlement)"
}
