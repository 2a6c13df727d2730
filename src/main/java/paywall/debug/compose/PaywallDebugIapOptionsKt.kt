/*
 * Builds the IAP section of the paywall debug panel: a centred heading, four subscription
 * checkboxes and the subscription-offers control for the pricing override. Each box's checked
 * state is derived from the entitlement result and payment term passed in. A tap reports a new
 * state only through the callbacks. The caller owns that state, so the boxes change only when it
 * feeds the updated values back.
 */
package paywall.debug.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.util.ComfortableMode
import entitlement.IapEntitlementResult
import payment.PaymentTerm
import pricing.EntitlementPricing

@Composable
fun PaywallDebugIapOptions(
    iapSubscriptionStatus: IapEntitlementResult,
    paywallEntitlementOverride: EntitlementPricing,
    currentActivePaymentTerm: PaymentTerm?,
    onIapSubscriptionStatusCheckedChanged: (IapEntitlementResult) -> Unit,
    onCurrentActivePaymentTermChanged: (PaymentTerm?) -> Unit,
    onPaywallPricingOverrideChanged: (EntitlementPricing) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        LiskovText(
            text = AnnotatedString("IAP"),
            style = AppTypography.primarySansLf.heading,
            color = AppTheme.colors.base.textPrimary,
            comfortable = ComfortableMode.title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )

        // This box is checked whenever the status is NONE, whatever the payment term is. A term
        // left over from an earlier choice does not clear it.
        val noIaps = iapSubscriptionStatus == IapEntitlementResult.NONE
        // The tap ignores the Boolean and always reports NONE without resetting the term. Tapping
        // a box that is already checked re-sends the same state instead of unticking it.
        PaywallDebugCheckbox(
            text = "No IAPs (or valid SKUs)",
            checked = noIaps,
            onCheckedChange = { onIapSubscriptionStatusCheckedChanged(IapEntitlementResult.NONE) },
        )

        // A box is checked only when both the status and the term match. For example, PODCAST with
        // YEAR ticks the annual box below and leaves this one clear. At most one of these four
        // boxes can be checked at a time.
        val monthlyPodcastSubscription =
            iapSubscriptionStatus == IapEntitlementResult.PODCAST && currentActivePaymentTerm == PaymentTerm.MONTH
        // Two callbacks fire in order, status first and then term. Between them the caller can
        // briefly hold PODCAST paired with the previous term.
        PaywallDebugCheckbox(
            text = "Podcast monthly subscription",
            checked = monthlyPodcastSubscription,
            onCheckedChange = {
                onIapSubscriptionStatusCheckedChanged(IapEntitlementResult.PODCAST)
                onCurrentActivePaymentTermChanged(PaymentTerm.MONTH)
            },
        )

        val annualPodcastSubscription =
            iapSubscriptionStatus == IapEntitlementResult.PODCAST && currentActivePaymentTerm == PaymentTerm.YEAR
        PaywallDebugCheckbox(
            text = "Podcast annual subscription",
            checked = annualPodcastSubscription,
            onCheckedChange = {
                onIapSubscriptionStatusCheckedChanged(IapEntitlementResult.PODCAST)
                onCurrentActivePaymentTermChanged(PaymentTerm.YEAR)
            },
        )

        val monthlyFullDigitalSubscription =
            iapSubscriptionStatus == IapEntitlementResult.FULL_DIGITAL_ACCESS && currentActivePaymentTerm == PaymentTerm.MONTH
        PaywallDebugCheckbox(
            text = "Full digital monthly subscription",
            checked = monthlyFullDigitalSubscription,
            onCheckedChange = {
                onIapSubscriptionStatusCheckedChanged(IapEntitlementResult.FULL_DIGITAL_ACCESS)
                onCurrentActivePaymentTermChanged(PaymentTerm.MONTH)
            },
        )

        val annualFullDigitalSubscription =
            iapSubscriptionStatus == IapEntitlementResult.FULL_DIGITAL_ACCESS && currentActivePaymentTerm == PaymentTerm.YEAR
        PaywallDebugCheckbox(
            text = "Full digital annual subscription",
            checked = annualFullDigitalSubscription,
            onCheckedChange = {
                onIapSubscriptionStatusCheckedChanged(IapEntitlementResult.FULL_DIGITAL_ACCESS)
                onCurrentActivePaymentTermChanged(PaymentTerm.YEAR)
            },
        )

        // The pricing override is independent of the checkboxes above, and the lambda forwards the
        // chosen value unchanged.
        PaywallDebugSubscriptionOffers(
            entitlementPricing = paywallEntitlementOverride,
            onPaywallPricingOverrideChanged = { onPaywallPricingOverrideChanged(it) },
        )
    }
}

@Composable
private fun PaywallDebugIapOptionsPreview() {
    LiskovTheme {
        // The preview uses NONE with a null term, so only the "No IAPs" box shows as checked.
        PaywallDebugIapOptions(
            iapSubscriptionStatus = IapEntitlementResult.NONE,
            paywallEntitlementOverride = EntitlementPricing.entries.first(),
            currentActivePaymentTerm = null,
            onIapSubscriptionStatusCheckedChanged = {},
            onCurrentActivePaymentTermChanged = {},
            onPaywallPricingOverrideChanged = {},
        )
    }
}
