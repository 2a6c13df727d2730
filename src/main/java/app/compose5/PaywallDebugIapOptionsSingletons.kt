/*
 * Hosts PaywallDebugIapOptions with three independent remembered states: subscription status,
 * starting at NONE; subscription offers, starting at NONE; and payment term, starting at MONTH.
 * Each state is changed only by its own callback, which writes the reported value back so the
 * panel redraws.
 */
package app.compose5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.paywall4.PaymentTerm
import app.iap.IapSubscriptionStatus
import paywall.entitlement.PaywallSubscriptionOffersState

public object PaywallDebugIapOptionsSingletons {
  @Composable
  public fun content() {
    val iapSubscriptionStatus = remember { mutableStateOf(IapSubscriptionStatus.NONE) }
    // This value feeds paywallEntitlementOverride and is updated through
    // onPaywallPricingOverrideChanged.
    val subscriptionOffersStates = remember { mutableStateOf(PaywallSubscriptionOffersState.NONE) }
    val paymentTerm = remember { mutableStateOf(PaymentTerm.MONTH) }

    PaywallDebugIapOptions(
      iapSubscriptionStatus = iapSubscriptionStatus.value,
      paywallEntitlementOverride = subscriptionOffersStates.value,
      activePaymentTerm = paymentTerm.value,
      onIapSubscriptionStatusCheckedChanged = {
        iapSubscriptionStatus.value = it
      },
      onCurrentActivePaymentTermChanged = {
        paymentTerm.value = it
      },
      onPaywallPricingOverrideChanged = {
        subscriptionOffersStates.value = it
      },
    )
  }
}
