/*
 * Builds a debug panel for picking a simulated in-app purchase state: a centred "IAP" title, five
 * checkbox options and the subscription-offers selector below them. Each option shows as checked
 * when the status and payment term passed in match the pair it stands for. Clicking an option
 * reports that pair through the status and term callbacks. The panel keeps no state of its own, so
 * the check mark only moves once the caller passes the chosen values back in.
 */
package app.compose5

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import paywall.entitlement.PaywallSubscriptionOffersState
import app.iap.IapSubscriptionStatus
import app.paywall4.PaymentTerm
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier3Four
import app.ui.text2.LiskovText

@Composable
fun PaywallDebugIapOptions(
   iapSubscriptionStatus: IapSubscriptionStatus,
   paywallEntitlementOverride: PaywallSubscriptionOffersState,
   activePaymentTerm: PaymentTerm?,
   onIapSubscriptionStatusCheckedChanged: (IapSubscriptionStatus) -> Unit,
   onCurrentActivePaymentTermChanged: (PaymentTerm) -> Unit,
   onPaywallPricingOverrideChanged: (PaywallSubscriptionOffersState) -> Unit,
   modifier: Modifier = Modifier,
) {
   Column(modifier = modifier) {
      LiskovText(
         AnnotatedString("IAP"),
         Tier3Four,
         Modifier.fillMaxWidth(),
         TypographyTheme.primarySansLf.title,
         ThemeAccessor.colors.content.primary,
         textAlign = TextAlign.Center,
      )
      // This option is checked whenever the status is NONE, whatever `activePaymentTerm` holds.
      // Clicking it reports only the status and leaves the term callback uncalled, so the last
      // chosen term stays as it was.
      PaywallDebugCheckbox(
         text = "No IAPs (or valid SKUs)",
         checked = iapSubscriptionStatus == IapSubscriptionStatus.NONE,
         onCheckedChange = { onIapSubscriptionStatusCheckedChanged(IapSubscriptionStatus.NONE) },
      )
      // A subscription option is checked only when both status and term match. For example, status
      // PODCAST with term YEAR checks just the annual podcast option, and a null term leaves all
      // four unchecked. The Boolean from the checkbox is ignored, so clicking a checked option
      // reports the same pair again rather than unchecking it. The status callback runs before the
      // term callback.
      PaywallDebugCheckbox(
         text = "Podcast monthly subscription",
         checked = iapSubscriptionStatus == IapSubscriptionStatus.PODCAST && activePaymentTerm == PaymentTerm.MONTH,
         onCheckedChange = {
            onIapSubscriptionStatusCheckedChanged(IapSubscriptionStatus.PODCAST)
            onCurrentActivePaymentTermChanged(PaymentTerm.MONTH)
         },
      )
      PaywallDebugCheckbox(
         text = "Podcast annual subscription",
         checked = iapSubscriptionStatus == IapSubscriptionStatus.PODCAST && activePaymentTerm == PaymentTerm.YEAR,
         onCheckedChange = {
            onIapSubscriptionStatusCheckedChanged(IapSubscriptionStatus.PODCAST)
            onCurrentActivePaymentTermChanged(PaymentTerm.YEAR)
         },
      )
      PaywallDebugCheckbox(
         text = "Full digital monthly subscription",
         checked = iapSubscriptionStatus == IapSubscriptionStatus.FULL_DIGITAL_ACCESS && activePaymentTerm == PaymentTerm.MONTH,
         onCheckedChange = {
            onIapSubscriptionStatusCheckedChanged(IapSubscriptionStatus.FULL_DIGITAL_ACCESS)
            onCurrentActivePaymentTermChanged(PaymentTerm.MONTH)
         },
      )
      PaywallDebugCheckbox(
         text = "Full digital annual subscription",
         checked = iapSubscriptionStatus == IapSubscriptionStatus.FULL_DIGITAL_ACCESS && activePaymentTerm == PaymentTerm.YEAR,
         onCheckedChange = {
            onIapSubscriptionStatusCheckedChanged(IapSubscriptionStatus.FULL_DIGITAL_ACCESS)
            onCurrentActivePaymentTermChanged(PaymentTerm.YEAR)
         },
      )
      // Hands the current offers override to the selector and forwards each change to
      // `onPaywallPricingOverrideChanged` as it is.
      PaywallDebugSubscriptionOffers(
         paywallEntitlementOverride,
         { onPaywallPricingOverrideChanged(it) },
      )
   }
}

@Composable
private fun PaywallDebugIapOptionsPreview() {
   LiskovTheme {
      // With PODCAST and MONTH, this preview shows the monthly podcast option checked, and the
      // selector starts on the first `PaywallSubscriptionOffersState` entry.
      PaywallDebugIapOptions(
         iapSubscriptionStatus = IapSubscriptionStatus.PODCAST,
         paywallEntitlementOverride = PaywallSubscriptionOffersState.entries.first(),
         activePaymentTerm = PaymentTerm.MONTH,
         onIapSubscriptionStatusCheckedChanged = {},
         onCurrentActivePaymentTermChanged = {},
         onPaywallPricingOverrideChanged = {},
      )
   }
}
