/*
 * Holds a preview body for the purchase options that keeps result, pricing and payment term in
 * remembered state and passes callbacks that overwrite each one, so the previewed controls react
 * to taps.
 */
package paywall.debug.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.iap.IapEntitlementResult
import app.payment.PaymentTerm
import app.pricing.EntitlementPricing

internal object ComposableSingletonsPaywallDebugIapOptions {
  /**
   * Result and pricing start at NONE, and each callback replaces only its own state value, which
   * recomposes the options with the new selection.
   */
  val `iapOptionsContent`: @Composable () -> Unit = {
    var iapEntitlementResult: IapEntitlementResult by
        remember { mutableStateOf(IapEntitlementResult.NONE) }

    var iapEntitlementPricing: EntitlementPricing by
        remember { mutableStateOf(EntitlementPricing.NONE) }

    // Only written by the callback; the options are shown without a selected term.
    var selectedPaymentTerm: PaymentTerm by
        remember { mutableStateOf(PaymentTerm.MONTH) }

    PaywallDebugIapOptions(
      iapEntitlementResult = iapEntitlementResult,
      iapEntitlementPricing = iapEntitlementPricing,
      null,
      onIapEntitlementResultChanged = { iapEntitlementResult = it },
      onPaymentTermSelectedChanged = { selectedPaymentTerm = it },
      onIapEntitlementPricingChanged = { iapEntitlementPricing = it },
    )
  }
}
