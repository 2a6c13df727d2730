/*
 * What the paywall debug page asks of its view model: a switch or option changed (the IAP status,
 * the pricing override and the account come as IapSubscriptionStatusCheckedChanged,
 * PaywallEntitlementOverrideStatusChanged and AccountEntitlementStatusCheckedChanged), a trigger
 * pressed, or the free-articles gate reset.
 */
package app.paywall5

import app.mvi.UiAction
import app.paywall4.PaymentTerm

abstract class PaywallDebugAction : UiAction {
    data class UseSimulatedData(val isChecked: Boolean) : PaywallDebugAction()

    data class FreeArticlesConsumed(val isChecked: Boolean) : PaywallDebugAction()

    data class PaymentTermChanged(val paymentTerm: PaymentTerm) : PaywallDebugAction()

    /** A trigger of the page's list, by the id of the place in the app that it stands for. */
    data class TriggerButtonClicked(val id: String) : PaywallDebugAction()

    object ResetFreeArticlesGate : PaywallDebugAction()
}
